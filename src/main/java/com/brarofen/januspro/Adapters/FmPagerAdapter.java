/*
 * Builds the result-page fragments for the endless pager. Every position maps, by index modulo the
 * title count, to one of nine fragment types, and each new fragment gets the same Gson_data under
 * the "data" key. getCount reports Integer.MAX_VALUE so the pager can start at a large index and
 * swipe both ways. destroyItem removes a fragment from its manager instead of leaving it detached,
 * so coming back to a position builds a new fragment through getItem.
 */
package com.brarofen.januspro.Adapters;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.brarofen.januspro.Fragments.Fragment_Elasticity;
import com.brarofen.januspro.Fragments.Fragment_Moisture;
import com.brarofen.januspro.Fragments.Fragment_Pore;
import com.brarofen.januspro.Fragments.Fragment_Sebum;
import com.brarofen.januspro.Fragments.Fragment_SkinTone;
import com.brarofen.januspro.Fragments.Fragment_SpotPL;
import com.brarofen.januspro.Fragments.Fragment_SpotUV;
import com.brarofen.januspro.Fragments.Fragment_Total;
import com.brarofen.januspro.Fragments.Fragment_Wrinkle;
import com.brarofen.januspro.Gsons.Gson_data;

public class FmPagerAdapter extends FragmentPagerAdapter {

    public Gson_data data;

    /**
     * Only the length of this array is used here, as the modulus that maps pager positions to page
     * types.
     */
    public String[] list;

    public static final int MULTIPLE = 3;

    public FmPagerAdapter(FragmentManager fm, Gson_data data, String[] list) {
        super(fm);
        this.data = data;
        this.list = list;
    }

    @Nullable
    @Override
    public Fragment getItem(int i) {

        Bundle bundle = new Bundle();
        // Storing the record as a Serializable copies it into every fragment's arguments, so
        // Gson_data must be Serializable.
        bundle.putSerializable("data", data);

        // For example, with 9 titles position 270001 gives remainder 1 and the pore page. With
        // more than nine titles, remainders of 9 or more fall to the default case and return null;
        // with fewer, the later cases are never reached.
        switch (i % list.length) {
            case 0:
                Fragment_Total totalFm = new Fragment_Total();
                totalFm.setArguments(bundle);
                return totalFm;

            case 1:
                Fragment_Pore poreFm = new Fragment_Pore();
                poreFm.setArguments(bundle);
                return poreFm;

            case 2:
                Fragment_Wrinkle wrinkleFm = new Fragment_Wrinkle();
                wrinkleFm.setArguments(bundle);
                return wrinkleFm;

            case 3:
                Fragment_Elasticity elasticityFm = new Fragment_Elasticity();
                elasticityFm.setArguments(bundle);
                return elasticityFm;

            case 4:
                Fragment_SpotPL spotPlFm = new Fragment_SpotPL();
                spotPlFm.setArguments(bundle);
                return spotPlFm;

            case 5:
                Fragment_SpotUV spotUVFm = new Fragment_SpotUV();
                spotUVFm.setArguments(bundle);
                return spotUVFm;

            case 6:
                Fragment_SkinTone skinToneFm = new Fragment_SkinTone();
                skinToneFm.setArguments(bundle);
                return skinToneFm;

            case 7:
                Fragment_Sebum sebumFm = new Fragment_Sebum();
                sebumFm.setArguments(bundle);
                return sebumFm;

            case 8:
                Fragment_Moisture moistureFm = new Fragment_Moisture();
                moistureFm.setArguments(bundle);
                return moistureFm;

            default:
                return null;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // A fragment no longer attached has no manager, and in that case nothing is removed.
        FragmentManager fm = fragment.getFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            // The removal is committed asynchronously, so the fragment is gone only after the
            // manager runs the transaction.
            ft.commit();
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
