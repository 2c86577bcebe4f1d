/*
 * Detail screen for one shop. It sets its layout and keeps the Gson_ShopInfo that
 * ReservationActivity put in the intent under KEY_SHOPINFO.
 */
package com.brarofen.januspro.Activitys;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brarofen.januspro.Base.BaseActivity;
import com.brarofen.januspro.Gsons.Gson_ShopInfo;
import com.brarofen.januspro.R;

public class ReservationDetailActivity extends BaseActivity {

    public Gson_ShopInfo info;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reservation_detail);

        getShopIntent();
    }

    /**
     * The extra must be a serialized Gson_ShopInfo, or the cast fails.
     */
    private void getShopIntent() {
        Intent intent = getIntent();
        info = (Gson_ShopInfo) intent.getSerializableExtra(KEY_SHOPINFO);
    }
}
