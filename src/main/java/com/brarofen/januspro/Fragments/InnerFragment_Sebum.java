/*
 * Shows count results as an average bar graph and a per-region graph, and adds a help button, in
 * the same order as the porphyrin page. onCreateView reads the Gson_data argument, then
 * onViewCreated binds the views, computes averages, builds region holders and wires the button.
 * FACE_NO picks regions 1, 2, 7 and 8 for 1, or regions 1, 2 and 5 for 2 or 3. In the region
 * graph, each point's first value is SB_CNT plus PP_CNT for that region and its second value is
 * SebumCnt.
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
 * PP Count 페이지
 */
public class InnerFragment_Sebum extends BaseFragment implements View.OnClickListener {


    public AVGGraphView avgGraphView;
    public RegionGraphView regionGraphView;

    public ImageButton btn_question;

    public Gson_data data;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // data must be set here because every setter called from onViewCreated reads it.
        data = (Gson_data) getArguments().getSerializable("data");

        View v = inflater.inflate(R.layout.inner_fragment_sebum, container, false);
        return v;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findId runs first because the setters below use the view fields it assigns.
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

        // PP Count avg
        avgGraphView.setAreaRatioText(getString(R.string.avg_Count));

        // Both averages stay 0 when FACE_NO is not 1, 2 or 3.
        int nPPCount = 0;
        int nSebumCount = 0;
        switch (data.FACE_NO){
            case 1:
                // nPPCount is the mean over four regions of SB_CNT plus PP_CNT. The sum is
                // converted to float by the /4f division, so region totals 3, 5, 2 and 7 give 17/4
                // = 4.25, which becomes 4.
                nPPCount = Math.round((
                            data.SB_CNT_1 +
                            data.PP_CNT_1 +
                            data.SB_CNT_2 +
                            data.PP_CNT_2 +
                            data.SB_CNT_7 +
                            data.PP_CNT_7 +
                            data.SB_CNT_8 +
                            data.PP_CNT_8) / 4f);
                // SebumCnt values are averaged and rounded over the same four regions, so both
                // bars cover the same area.
                nSebumCount = Math.round((
                        data.SebumCnt_1 +
                        data.SebumCnt_2 +
                        data.SebumCnt_7 +
                        data.SebumCnt_8
                        ) / 4f);

                break;
            case 2: case 3:
                // Regions 1, 2 and 5 are divided by 3. A combined total of 10 gives 3.33, which
                // becomes 3.
                nPPCount = Math.round((
                        data.SB_CNT_1 +
                        data.PP_CNT_1 +
                        data.SB_CNT_2 +
                        data.PP_CNT_2 +
                        data.SB_CNT_5 +
                        data.PP_CNT_5) / 3f);
                nSebumCount = Math.round((
                        data.SebumCnt_1 +
                        data.SebumCnt_2 +
                        data.SebumCnt_5) / 3f);

                break;
        }
        // The first value is the rounded combined count and the second is the rounded SebumCnt
        // average.
        avgGraphView.setValues(nPPCount, nSebumCount);
    }


    private void setRegionGraphView(){

        ArrayList<RegionGraphHolder> arrRegionHolders = new ArrayList<>();
        switch (data.FACE_NO){
            case 1:
                // The first array sums the two count fields as whole numbers without rounding. The
                // second rounds each SebumCnt value. Both arrays line up with the A and B labels.
                arrRegionHolders.add(new RegionGraphHolder(
                        getString(R.string.region_T_Zone),
                        new String[]{"A", "B"},
                        new int[]{
                                data.SB_CNT_1 +
                                        data.PP_CNT_1,
                                data.SB_CNT_2 +
                                        data.PP_CNT_2,
                        },
                        new int[]{
                                Math.round(data.SebumCnt_1),
                                Math.round(data.SebumCnt_2),
                        }
                ));

                arrRegionHolders.add(new RegionGraphHolder(
                        getString(R.string.region_U_Zone),
                        new String[]{"C", "D"},
                        new int[]{
                                data.SB_CNT_7 +
                                        data.PP_CNT_7,
                                data.SB_CNT_8 +
                                        data.PP_CNT_8,
                        },
                        new int[]{
                                Math.round(data.SebumCnt_7),
                                Math.round(data.SebumCnt_8),
                        }
                ));
                break;

            case 2: case 3:
                arrRegionHolders.add(new RegionGraphHolder(
                        getString(R.string.region_T_Zone),
                        new String[]{"A", "B"},
                        new int[]{
                                data.SB_CNT_1 +
                                        data.PP_CNT_1,
                                data.SB_CNT_2 +
                                        data.PP_CNT_2,
                        },
                        new int[]{
                                Math.round(data.SebumCnt_1),
                                Math.round(data.SebumCnt_2),
                        }
                ));

                // For FACE_NO 2 and 3, the U zone holds only point C from region 5, consistent
                // with the three-region averages.
                arrRegionHolders.add(new RegionGraphHolder(
                        getString(R.string.region_U_Zone),
                        new String[]{"C"},
                        new int[]{
                                data.SB_CNT_5 +
                                        data.PP_CNT_5,
                        },
                        new int[]{
                                Math.round(data.SebumCnt_5),
                        }
                ));
                break;

        }
        // For an unmatched FACE_NO this receives an empty list.
        regionGraphView.setArrRegionHolders(arrRegionHolders);
    }



    @Override
    public void onClick(View v) {
        // Only the question button is handled; it opens advice with data.Comment_Sebum.
        switch (v.getId()){
            case R.id.btn_question:
                goAdviceAvtivity(data.Comment_Sebum);
                break;
        }
    }

}
