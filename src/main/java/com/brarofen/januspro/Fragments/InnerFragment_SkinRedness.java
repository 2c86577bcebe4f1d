/*
 * Shows skin redness as a reference-versus-average view plus a single-series region graph, and
 * adds a help button. onCreateView reads the Gson_data argument and binds all views. onViewCreated
 * then fills RednessView from GB_FLUSH_REF and GB_FLUSH_AVG, builds region holders from the FLUSH
 * fields chosen by FACE_NO, and wires the button. The button opens advice with
 * Comment_SkinBrightness.
 */
package com.brarofen.januspro.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brarofen.januspro.Base.BaseFragment;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.Holders.RegionGraphHolder;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Views.RednessView;
import com.brarofen.januspro.Views.RegionGraphView;

import java.util.ArrayList;

/**
 * 피부 민감도 페이지
 */
public class InnerFragment_SkinRedness extends BaseFragment implements View.OnClickListener {

    public RednessView rednessView;
    public RegionGraphView regionGraphView;

    public ImageButton btn_question;

    public View v;

    public Gson_data data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the views are bound so that data is set when onViewCreated uses it.
        data = (Gson_data) getArguments().getSerializable("data");

        v = inflater.inflate(R.layout.inner_fragment_redness, container, false);

        rednessView = (RednessView) v.findViewById(R.id.rednessView);
        regionGraphView = (RegionGraphView) v.findViewById(R.id.regionView);

        btn_question = (ImageButton) v.findViewById(R.id.btn_question);

        return v;
    }

    private void setRednessView() {
        // Both values are passed unrounded, whereas the region graph values below are rounded to
        // int.
        rednessView.setValues(data.GB_FLUSH_REF, data.GB_FLUSH_AVG);
    }

    private void setBtns() {
        btn_question.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are already bound in onCreateView, so no separate lookup step is needed before
        // these calls.
        setRednessView();
        setRegionGraphView();
        setBtns();

    }


    private void setRegionGraphView() {

        // Single mode and the bar color are set before the holders are supplied. Each holder
        // passes null for its second array because there is only one series.
        regionGraphView.setGraphMode(RegionGraphView.MODE_SINGLE);
        regionGraphView.setGraphBarColor(ContextCompat.getColor(getContext(), R.color.colorRednessDefalut));

        ArrayList<RegionGraphHolder> arrRegionHolders = new ArrayList<>();

        switch (data.FACE_NO){
            case 1:
                // For FACE_NO 1, the T zone uses regions 1 and 2 and the U zone uses regions 7 and
                // 8, each value rounded half up.
                arrRegionHolders.add(new RegionGraphHolder(
                        getString(R.string.region_T_Zone),
                        new String[]{"A", "B"},
                        new int[]{
                                Math.round(data.FLUSH_1),
                                Math.round(data.FLUSH_2),
                        },
                        null
                ));

                arrRegionHolders.add(new RegionGraphHolder(
                        getString(R.string.region_U_Zone),
                        new String[]{"C", "D"},
                        new int[]{
                                Math.round(data.FLUSH_7),
                                Math.round(data.FLUSH_8),
                        },
                        null
                ));
                break;

            case 2: case 3:
                arrRegionHolders.add(new RegionGraphHolder(
                        getString(R.string.region_T_Zone),
                        new String[]{"A", "B"},
                        new int[]{
                                Math.round(data.FLUSH_1),
                                Math.round(data.FLUSH_2),
                        },
                        null
                ));

                // For FACE_NO 2 and 3, the U zone has a single point, C, taken from region 5.
                arrRegionHolders.add(new RegionGraphHolder(
                        getString(R.string.region_U_Zone),
                        new String[]{"C"},
                        new int[]{
                                Math.round(data.FLUSH_5),
                        },
                        null
                ));
                break;
        }


        // For an unmatched FACE_NO the list is passed in empty.
        regionGraphView.setArrRegionHolders(arrRegionHolders);
    }


    @Override
    public void onClick(View v) {
        // Only btn_question is handled, and clicks from other ids do nothing.
        switch (v.getId()){
            case R.id.btn_question:
                goAdviceAvtivity(data.Comment_SkinBrightness);
                break;
        }
    }
}
