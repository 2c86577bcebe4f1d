/*
 * Fills the nasolabial-fold graphs shown inside the wrinkle screen: an average gauge and one
 * two-bar region entry built from the WR_9/WR_10 scores and the Wrinkle_9/Wrinkle_10 raw readings.
 * Only face type 1 produces values. For other types the gauge is never set and the region graph
 * gets an empty list. onCreateView reads the arguments and finds the views, and onViewCreated
 * fills them.
 */
package com.brarofen.januspro.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.brarofen.januspro.Base.BaseFragment;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.Holders.RegionGraphHolder;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Views.AVGGraphView;
import com.brarofen.januspro.Views.RegionGraphView;

import java.util.ArrayList;

public class InnerFragment_Nasolabial extends BaseFragment implements View.OnClickListener{

    public RegionGraphView regionGraphView;
    public AVGGraphView avgGraphView;

    public ImageButton btn_question;
    public View v;
    public Gson_data data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        data = (Gson_data) getArguments().getSerializable("data");
        v = inflater.inflate(R.layout.inner_fragment_nasolabial, container, false);
        avgGraphView = v.findViewById(R.id.avgView);
        regionGraphView = v.findViewById(R.id.regionView);
        btn_question = v.findViewById(R.id.btn_question);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setAvgGraphView();
        setRegionGraphView();
        setBtns();
    }


    private void setBtns() {
        btn_question.setOnClickListener(this);
    }

    private void setAvgGraphView() {
        int avg_actual, avg;
        if (data.FACE_NO==1){
            // The scores and raw readings are each averaged in float and rounded. For example,
            // WR_9 = 40 and WR_10 = 45 give 42.5, which rounds to 43. The score average is passed
            // first.
            avg = Math.round((data.WR_9+data.WR_10)/2.0F);
            avg_actual = Math.round((data.Wrinkle_9+data.Wrinkle_10)/2.0F);
            avgGraphView.setValues(avg,avg_actual);
        }
    }

    private void setRegionGraphView() {
        ArrayList<RegionGraphHolder> arr_regionHolder;
        arr_regionHolder = new ArrayList<>();
        if (data.FACE_NO==1){
            arr_regionHolder.add(new RegionGraphHolder(getString(R.string.region_Nasolabialfold_graph),new String[]{"A","B"},new int[] {Math.round(data.WR_9), Math.round(data.WR_10)},new int[]{Math.round(data.Wrinkle_9), Math.round(data.Wrinkle_10)}));
        }
        // The list is set even when empty, so the graph always receives a list rather than being
        // left untouched.
        regionGraphView.setArrRegionHolders(arr_regionHolder);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_question:

                goAdviceAvtivity(data.Comment_Wrinkle);
                break;
        }

    }
}
