/*
 * Shows wrinkle results from a serialized Gson_data record passed in the fragment arguments under
 * "data". onCreateView stores the record and finds an average graph, a region graph and a question
 * button; onViewCreated then fills both graphs and attaches the click listener. Each graph gets
 * two values per sample, taken from the WR_n and Wrinkle_n fields, and FACE_NO decides which
 * samples are read. Tapping the question button passes Comment_Wrinkle to goAdviceAvtivity.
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

public class InnerFragment_Wrinkle extends BaseFragment implements View.OnClickListener {

    public View v;

    public RegionGraphView regionGraphView;
    public AVGGraphView avgGraphView;
    public ImageButton btn_question;

    public Gson_data data;




    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires an arguments bundle holding a Gson_data under "data"; if there is no bundle,
        // getArguments() returns null and this line throws.
        data = (Gson_data)getArguments().getSerializable("data");
        v= inflater.inflate(R.layout.inner_fragment_wrinkle, container, false);

        avgGraphView = (AVGGraphView)v.findViewById(R.id.avgView);
        regionGraphView = (RegionGraphView)v.findViewById(R.id.regionView);
        btn_question = v.findViewById(R.id.btn_question);

        return v;
    }
    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setAvgGraphView();
        setRegionGraphView();
        setBtns();
    }

    private void setBtns(){
        btn_question.setOnClickListener(this);
    }

    /**
     * Averages WR and Wrinkle over the same samples, using float division and then rounding. For
     * example, WR values 10, 20, 30, 40 and 51 give 151 / 5F = 30.2, which rounds to 30. For a
     * FACE_NO outside 1 to 3, setValues is never called.
     */
    private void setAvgGraphView(){
        int avg_wr = 0;
        int avg_wrinkle = 0;
        switch (data.FACE_NO){
            case 1 :
                // Sample 2 is left out of both averages.
                avg_wr = Math.round((data.WR_1 + data.WR_3 + data.WR_4 + data.WR_5 + data.WR_6) / 5F);
                avg_wrinkle = Math.round((data.Wrinkle_1 + data.Wrinkle_3 + data.Wrinkle_4 + data.Wrinkle_5 + data.Wrinkle_6 )/  5F);
                avgGraphView.setValues(avg_wr,avg_wrinkle);
                break;

            case 2 :

            case 3 :
                // Cases 2 and 3 average only samples 1, 3 and 4.
                avg_wr = Math.round((data.WR_1 + data.WR_3 + data.WR_4 )  / 3F);
                avg_wrinkle = Math.round((data.Wrinkle_1 + data.Wrinkle_3 + data.Wrinkle_4)  / 3F);
                avgGraphView.setValues(avg_wr,avg_wrinkle);
                break;
        }
    }



    private void setRegionGraphView(){


        // Gets three holders, Forehead, under-eye and eye rims, each pairing rounded WR values
        // with the rounded Wrinkle values at the same index. The list stays empty if FACE_NO is
        // not 1, 2 or 3.
        ArrayList<RegionGraphHolder> arr = new ArrayList<>();
        switch (data.FACE_NO){
            case 1:
                String region;

                String[] arrAlphabet;
                int[]   arrValues;
                int[]   arrValues_orig;

                region = getString(R.string.region_Forehead);

                arrAlphabet = new   String[]{"A"};
                arrValues = new int[]{Math.round(data.WR_1)};
                arrValues_orig = new int[]{Math.round(data.Wrinkle_1)};

                RegionGraphHolder rh2 = new RegionGraphHolder(region, arrAlphabet ,   arrValues    ,   arrValues_orig);
                arr.add(rh2);


                // For FACE_NO 1 the under-eye region reads samples 4 and 6, and the eye rims read
                // samples 3 and 5.
                region = getString(R.string.region_UnderEye_graph);

                arrAlphabet = new   String[]{"B","C"};
                arrValues = new int[]{Math.round(data.WR_4),Math.round(data.WR_6)};
                arrValues_orig = new int[]{Math.round(data.Wrinkle_4),Math.round(data.Wrinkle_6)};

                 // rh2 is reassigned for each new holder; the list already holds the earlier
                 // objects, so reassigning the variable does not change them.
                 rh2 = new RegionGraphHolder(region, arrAlphabet ,   arrValues    ,   arrValues_orig);
                arr.add(rh2);

                region = getString(R.string.region_EyeRims);

                arrAlphabet = new   String[]{"D" ,"E"};
                arrValues = new int[]{Math.round(data.WR_3),Math.round(data.WR_5)};
                arrValues_orig = new int[]{Math.round(data.Wrinkle_3),Math.round(data.Wrinkle_5)};

                 rh2 = new RegionGraphHolder(region, arrAlphabet ,   arrValues    ,   arrValues_orig);
                arr.add(rh2);


                break;

            case 2:
            case 3:
                // These locals are declared under case 1 but share the scope of the whole switch
                // block, so cases 2 and 3 can use them. Each is assigned before it is read, which
                // Java requires when case 1 is skipped.
                region = getString(R.string.region_Forehead);

                arrAlphabet = new   String[]{"A"};
                arrValues = new int[]{Math.round(data.WR_1)};
                arrValues_orig = new int[]{Math.round(data.Wrinkle_1)};

                rh2 = new RegionGraphHolder(region, arrAlphabet ,   arrValues    ,   arrValues_orig);
                arr.add(rh2);


                region = getString(R.string.region_UnderEye_graph);

                // In this layout the under-eye region reads sample 3 and the eye rims read sample
                // 4, one sample each, so labels end at C.
                arrAlphabet = new   String[]{"B"};
                arrValues = new int[]{Math.round(data.WR_3)};
                arrValues_orig = new int[]{Math.round(data.Wrinkle_3)};

                rh2 = new RegionGraphHolder(region, arrAlphabet ,   arrValues    ,   arrValues_orig);
                arr.add(rh2);


                region = getString(R.string.region_EyeRims);

                arrAlphabet = new   String[]{"C"};
                arrValues = new int[]{Math.round(data.WR_4)};
                arrValues_orig = new int[]{Math.round(data.Wrinkle_4)};

                rh2 = new RegionGraphHolder(region, arrAlphabet ,   arrValues    ,   arrValues_orig);
                arr.add(rh2);
                break;



        }


        regionGraphView.setArrRegionHolders(arr);
    }


    /**
     * Inside this method the parameter v is the clicked view and hides the field of the same name.
     */
    @Override
    public void onClick(View v) {
        //전문가 어드바이스
        switch (v.getId()){
            case R.id.btn_question: goAdviceAvtivity(data.Comment_Wrinkle);break;
        }
    }
}
