/*
 * Shows porphyrin results as an average bar graph and a per-region graph, and adds a help button.
 * onCreateView reads the Gson_data argument, then onViewCreated binds the views, fills both graphs
 * and wires the button. FACE_NO chooses the numbered fields. For 1, regions 1, 2, 7 and 8 appear
 * as two zones of two points. For 2 or 3, regions 1, 2 and 5 appear as zones of two points and one
 * point. The question button opens advice with Comment_Porphyrin.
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

/**
 * Porphyrin Ratio 페이지
 */
public class InnerFragment_Porphyrin extends BaseFragment implements View.OnClickListener {


    public AVGGraphView avgGraphView;
    public RegionGraphView regionGraphView;

    public ImageButton btn_question;

    public Gson_data data;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // data is read here so it is set before onViewCreated runs the graph setters that use it.
        data = (Gson_data) getArguments().getSerializable("data");

        View v = inflater.inflate(R.layout.inner_fragment_porphyrin_ratio, container, false);
        return v;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findId must run before the set* calls, which use the view fields it assigns.
        findId(view);


        setAvgGraphView();
        setRegionGraphView();
        setBtns();
    }


    private void setBtns(){
        btn_question.setOnClickListener(this);
    }

    private void findId(View v){
        avgGraphView = (AVGGraphView) v.findViewById(R.id.avgView);
        regionGraphView = (RegionGraphView) v.findViewById(R.id.regionView);

        btn_question = (ImageButton) v.findViewById(R.id.btn_question);
    }

    /**
     * 상단 막대 그래프 세팅
     */
    private void setAvgGraphView(){
        ///Porphyrin Ratio
        avgGraphView.setAreaRatioText(getString(R.string.region_PorphyrinRatio));


        // Averages the PorphyrinRatio fields of the regions that are shown. For FACE_NO 1, values
        // 10, 20, 30 and 41 give 101/4 = 25.25, which becomes 25. Any FACE_NO other than 1, 2 or 3
        // leaves 0.
        int avgPorphyrinRatio = 0;
        switch (data.FACE_NO){
            case 1:
                avgPorphyrinRatio = Math.round((
                        data.PorphyrinRatio_1 +
                        data.PorphyrinRatio_2 +
                        data.PorphyrinRatio_7 +
                        data.PorphyrinRatio_8) / 4f);
                break;
            case 2: case 3:
                avgPorphyrinRatio = Math.round((
                        data.PorphyrinRatio_1 +
                        data.PorphyrinRatio_2 +
                        data.PorphyrinRatio_5) / 3f);
                break;
        }
        // PP_RATIO_AVG arrives precomputed and is only rounded here. The second value is the
        // average computed above.
        avgGraphView.setValues(Math.round(data.PP_RATIO_AVG), avgPorphyrinRatio);


    }


    private void setRegionGraphView(){

        // Each holder pairs a zone label with point labels and two int arrays aligned index by
        // index with those labels. The PP_RATIO values come first and the PorphyrinRatio values
        // second.
        ArrayList<RegionGraphHolder> arrRegionHolders = new ArrayList<>();

        switch (data.FACE_NO){
            case 1:
                arrRegionHolders.add(new RegionGraphHolder(
                        getString(R.string.region_T_Zone),

                        new String[]{"A", "B"},
                        new int[]{
                                Math.round(data.PP_RATIO_1),
                                Math.round(data.PP_RATIO_2),
                        },

                        new int[]{
                                Math.round(data.PorphyrinRatio_1),
                                Math.round(data.PorphyrinRatio_2),
                        }
                ));


                // For FACE_NO 1, the U zone points C and D come from regions 7 and 8, matching the
                // four-way average above.
                arrRegionHolders.add(new RegionGraphHolder(
                        getString(R.string.region_U_Zone),
                        new String[]{"C", "D"},
                        new int[]{Math.round(
                                        data.PP_RATIO_7),
                                Math.round(data.PP_RATIO_8),
                        },
                        new int[]{
                                Math.round(data.PorphyrinRatio_7),
                                Math.round(data.PorphyrinRatio_8),
                        }

                ));
                break;

            case 2:case 3:
                arrRegionHolders.add(new RegionGraphHolder(
                        getString(R.string.region_T_Zone),

                        new String[]{"A", "B"},
                        new int[]{
                                Math.round(data.PP_RATIO_1),
                                Math.round(data.PP_RATIO_2),
                        },

                        new int[]{
                                Math.round(data.PorphyrinRatio_1),
                                Math.round(data.PorphyrinRatio_2),
                        }
                ));


                // For FACE_NO 2 or 3, the U zone has one point, C, from region 5, matching the
                // three-way average.
                arrRegionHolders.add(new RegionGraphHolder(
                        getString(R.string.region_U_Zone),
                        new String[]{"C"},
                        new int[]{Math.round(
                                        data.PP_RATIO_5),
                        },
                        new int[]{
                                Math.round(data.PorphyrinRatio_5),
                        }
                ));

                break;
        }


        // For an unmatched FACE_NO the list is passed in empty.
        regionGraphView.setArrRegionHolders(arrRegionHolders);
    }




    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()){
            case R.id.btn_question:
                goAdviceAvtivity(data.Comment_Porphyrin);
                break;
        }
    }


}
