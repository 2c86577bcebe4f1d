/*
 * Shows a skin-tone result screen built from one serialized Gson_data record passed in the
 * fragment arguments under "data". onCreateView reads the record and finds the graph view and the
 * image view, and onViewCreated then fills them. setSktView gives the graph one averaged colour
 * with the rounded LAB values, then a list of per-region holders; which colour samples it reads
 * depends on FACE_NO. setSensitiveImage picks one of ten drawables from Sensitivity_UV and loads
 * it with Glide.
 */
package com.brarofen.januspro.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brarofen.januspro.Base.BaseFragment;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.Holders.SkinToneGraphHolder;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Views.SkinToneGraphView;

import java.util.ArrayList;

public class InnerFragment_SkinTone extends BaseFragment {
    public View v;
    /**
     * Record read from the arguments in onCreateView; both setters read it, so it must be assigned
     * before onViewCreated runs.
     */
    public Gson_data data;
    public SkinToneGraphView sktView;
    public ImageView sensitiveImage;


    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires an arguments bundle holding a Gson_data under "data"; if there is no bundle,
        // getArguments() returns null and this line throws.
        data = (Gson_data)getArguments().getSerializable("data");
        v= inflater.inflate(R.layout.inner_fragment_skintone, container, false);

        sktView = v.findViewById(R.id.sktView);
        sensitiveImage = v.findViewById(R.id.iv_sensitive);

        return v;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setSktView();
        setSensitiveImage(data.Sensitivity_UV);
    }





    /**
     * For a FACE_NO other than 1, 2 or 3, neither the switch nor the if chain matches, so setLab
     * is never called and an empty list is passed to the graph.
     */
    private void setSktView(){
        int totalR =0   ,   totalG = 0  ,   totalB = 0  ;
        //average the sampled region colours into a single colour
        switch (data.FACE_NO){
            // Uses float division before rounding. For example, red values 200, 210, 190 and 205
            // sum to 805, and 805 / 4f = 201.25, which rounds to 201.
            case 1 :
                totalR = Math.round((data.SK_R_1 + data.SK_R_2 + data.SK_R_7    +   data.SK_R_8)    /   4f);
                totalG = Math.round((data.SK_G_1 + data.SK_G_2 + data.SK_G_7    +   data.SK_G_8)    /   4f);
                totalB = Math.round((data.SK_B_1 + data.SK_B_2 + data.SK_B_7    +   data.SK_B_8)    /   4f);

                // The LAB values are rounded one by one and passed alongside the averaged colour;
                // they are not computed from it.
                sktView.setLab(Color.rgb(totalR, totalG, totalB) ,  Math.round(data.LAB_L)  ,   Math.round(data.LAB_A)    ,   Math.round(data.LAB_B)    );
                break;

            // Cases 2 and 3 share one path that averages only samples 1, 2 and 5; samples 7 and 8
            // are not read here.
            case 2 :
            case 3 :
                totalR = Math.round((data.SK_R_1 + data.SK_R_2 + data.SK_R_5)    /   3f);
                totalG = Math.round((data.SK_G_1 + data.SK_G_2 + data.SK_G_5)    /   3f);
                totalB = Math.round((data.SK_B_1 + data.SK_B_2 + data.SK_B_5)    /   3f);

                sktView.setLab(Color.rgb(totalR, totalG, totalB) ,  Math.round(data.LAB_L)  ,   Math.round(data.LAB_A)    ,   Math.round(data.LAB_B)    );
                break;
        }

        // Gets three holders in the order T zone, U zone, eye rims. Within each holder the label,
        // value and colour arrays are built to the same length, so index i in each describes the
        // same sample.
        ArrayList<SkinToneGraphHolder>  arr = new ArrayList<>();


        if(data.FACE_NO==1){
            String region;

            String[] arrAlphabet;
            int[]   arrValues;
            int[]   arrColors;

            region = getString(R.string.region_T_Zone);

            // Labels run on across regions rather than restarting, so FACE_NO 1 labels its six
            // samples A to F.
            arrAlphabet = new   String[]{"A"    ,   "B"};
            arrValues = new int[]{Math.round(data.SK_C_1),Math.round(data.SK_C_2)};
            arrColors = new int[]{Color.rgb(data.SK_R_1 , data.SK_G_1   ,   data.SK_B_1    ),    Color.rgb(data.SK_R_2 , data.SK_G_2   ,   data.SK_B_2)};

            SkinToneGraphHolder st1 = new SkinToneGraphHolder(region,   arrAlphabet ,   arrValues    ,   arrColors    );
            arr.add(st1);


            region = getString(R.string.region_U_Zone);

            arrAlphabet = new   String[]{"C" ,"D"};
            arrValues = new int[]{Math.round(data.SK_C_7),Math.round(data.SK_C_8)};
            arrColors = new int[]{Color.rgb(data.SK_R_7 , data.SK_G_7   ,   data.SK_B_7    ),    Color.rgb(data.SK_R_8 , data.SK_G_8   ,   data.SK_B_8)};

            SkinToneGraphHolder st2 = new SkinToneGraphHolder(region,   arrAlphabet ,   arrValues    ,   arrColors    );
            arr.add(st2);


            region = getString(R.string.region_EyeRims);

            // This region pairs samples 4 and 6, so sample 5 is not shown for FACE_NO 1.
            arrAlphabet = new   String[]{"E" ,"F"};
            arrValues = new int[]{Math.round(data.SK_C_4),Math.round(data.SK_C_6)};
            arrColors = new int[]{Color.rgb(data.SK_R_4 , data.SK_G_4   ,   data.SK_B_4    ),    Color.rgb(data.SK_R_6 , data.SK_G_6   ,   data.SK_B_6)};

            SkinToneGraphHolder st3 = new SkinToneGraphHolder(region,   arrAlphabet ,   arrValues    ,   arrColors    );
            arr.add(st3);
        }





        else if(data.FACE_NO==2||data.FACE_NO==3){
            String region;

            String[] arrAlphabet;
            int[]   arrValues;
            int[]   arrColors;

            region = getString(R.string.region_T_Zone);

            arrAlphabet = new   String[]{"A"    ,   "B"};
            arrValues = new int[]{Math.round(data.SK_C_1),Math.round(data.SK_C_2)};
            arrColors = new int[]{Color.rgb(data.SK_R_1 , data.SK_G_1   ,   data.SK_B_1    ),    Color.rgb(data.SK_R_2 , data.SK_G_2   ,   data.SK_B_2)};

            SkinToneGraphHolder st1 = new SkinToneGraphHolder(region,   arrAlphabet ,   arrValues    ,   arrColors    );
            arr.add(st1);


            region = getString(R.string.region_U_Zone);

            // In this layout the U zone and the eye rims have one sample each, so labels end at D;
            // sample 5 takes the place that samples 7 and 8 fill for FACE_NO 1.
            arrAlphabet = new   String[]{"C"};
            arrValues = new int[]{Math.round(data.SK_C_5)};
            arrColors = new int[]{Color.rgb(data.SK_R_5 , data.SK_G_5   ,   data.SK_B_5)};

            SkinToneGraphHolder st2 = new SkinToneGraphHolder(region,   arrAlphabet ,   arrValues    ,   arrColors    );
            arr.add(st2);


            region = getString(R.string.region_EyeRims);

            arrAlphabet = new   String[]{"D"};
            arrValues = new int[]{Math.round(data.SK_C_4)};
            arrColors = new int[]{Color.rgb(data.SK_R_4 , data.SK_G_4   ,   data.SK_B_4)};

            SkinToneGraphHolder st3 = new SkinToneGraphHolder(region,   arrAlphabet ,   arrValues    ,   arrColors    );
            arr.add(st3);
        }

        // Hands the finished list over in one call after every region has been added.
        sktView.setArrSkintoneHolders(arr);
    }

    /**
     * Maps Sensitivity_UV values 1 to 10 onto sun_sensitive_1 to sun_sensitive_10. Any other value
     * matches no case, so nothing is loaded and the image view keeps what it already showed.
     */
    private void setSensitiveImage(int sensitive_index){
        // Glide.with(this) ties these loads to this fragment's lifecycle.
        RequestManager glide = Glide.with(this);
        switch (sensitive_index){
            case 1:
                glide.load(R.drawable.sun_sensitive_1).into(sensitiveImage);
                break;

            case 2:
                glide.load(R.drawable.sun_sensitive_2).into(sensitiveImage);
                break;

            case 3:
                glide.load(R.drawable.sun_sensitive_3).into(sensitiveImage);
                break;
            case 4:
                glide.load(R.drawable.sun_sensitive_4).into(sensitiveImage);
                break;
            case 5:
                glide.load(R.drawable.sun_sensitive_5).into(sensitiveImage);
                break;

            case 6:
                glide.load(R.drawable.sun_sensitive_6).into(sensitiveImage);
                break;

            case 7:
                glide.load(R.drawable.sun_sensitive_7).into(sensitiveImage);
                break;

            case 8:
                glide.load(R.drawable.sun_sensitive_8).into(sensitiveImage);
                break;

            case 9:
                glide.load(R.drawable.sun_sensitive_9).into(sensitiveImage);
                break;

            case 10:
                glide.load(R.drawable.sun_sensitive_10).into(sensitiveImage);
                break;
        }
    }
}
