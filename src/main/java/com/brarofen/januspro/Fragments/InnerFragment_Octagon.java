/*
 * Inflates the octagon layout, then in onViewCreated reads a serialized Gson_data from the "data"
 * argument and feeds its values to the OctagonView. It passes eight rounded octagon values and an
 * integer array parsed from the comma-separated Skin_Warning text, then shows an average whose
 * source and label depend on Octagon_Flag. onCreateView must run before onViewCreated because it
 * assigns every view field that onViewCreated uses.
 */
package com.brarofen.januspro.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brarofen.januspro.Base.BaseFragment;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Views.OctagonView;

public class InnerFragment_Octagon extends BaseFragment {

    public View v;
    public OctagonView octagonView;

    public Gson_data data;

    public TextView tv_average;
    public TextView tv_Total_SkinAge;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.inner_fragment_octagon, container, false);
        octagonView = (OctagonView) v.findViewById(R.id.octagonView);

        tv_average = (TextView) v.findViewById(R.id.tv_octagon_average);
        tv_Total_SkinAge = (TextView) v.findViewById(R.id.tv_total_age);


        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must hold a serializable Gson_data under "data". Nothing here checks for
        // null, so missing arguments fail at this line.
        data = (Gson_data) getArguments().getSerializable("data");

        // halfupValue rounds the magnitude and then restores the sign, so -2.5 becomes -3 instead
        // of the -2 that Math.round gives alone.
        octagonView.setValueTotal(
                halfupValue(data.Octagon_1),
                halfupValue(data.Octagon_2),
                halfupValue(data.Octagon_3),
                halfupValue(data.Octagon_4),
                halfupValue(data.Octagon_5),
                halfupValue(data.Octagon_6),
                halfupValue(data.Octagon_7),
                halfupValue(data.Octagon_8)
        );
        // Each comma-separated piece goes to Integer.parseInt. Any piece that is not a plain
        // integer, including one with spaces around it, throws NumberFormatException.
        String[] strWarning = data.Skin_Warning.split(",");


        int[] resultWarning = new int[strWarning.length];
        for(int i = 0; i < strWarning.length; i++)
            resultWarning[i] = Integer.parseInt(strWarning[i]);
        octagonView.setWarnings(resultWarning);


        // AVG stays 0 for any Octagon_Flag other than 1 or 2, and the total label is then left as
        // the layout set it.
        int AVG = 0;
        switch (data.Octagon_Flag){ // 1:Octagon, 2:SkinAge
            case 1:
                // Each value is clamped to [-100, 100] and truncated before summing. For example,
                // 150 becomes 100 and -120.7 becomes -100. The sum is divided by 8 and rounded
                // half away from zero.
                AVG = halfupValue((
                        setValueMaxMin(data.Octagon_1) +
                                setValueMaxMin(data.Octagon_2) +
                                setValueMaxMin(data.Octagon_3) +
                                setValueMaxMin(data.Octagon_4) +
                                setValueMaxMin(data.Octagon_5) +
                                setValueMaxMin(data.Octagon_6) +
                                setValueMaxMin(data.Octagon_7) +
                                setValueMaxMin(data.Octagon_8))
                        / 8.0f);

                tv_Total_SkinAge.setText(getString(R.string.totalResult_Total));
                break;
            case 2: // SkinAge
                octagonView.setValueSkinAge(
                        data.SkinAge_1,
                        data.SkinAge_2,
                        data.SkinAge_3,
                        data.SkinAge_4,

                        data.SkinAge_5,
                        data.SkinAge_6,
                        data.SkinAge_7,
                        data.SkinAge_8
                );

                // Math.round rounds half up: eight ages summing to 300 give 37.5, which becomes
                // 38.
                AVG = Math.round((
                        data.SkinAge_1 +
                        data.SkinAge_2 +
                        data.SkinAge_3 +
                        data.SkinAge_4 +
                        data.SkinAge_5 +
                        data.SkinAge_6 +
                        data.SkinAge_7 +
                        data.SkinAge_8)
                        / 8f);
                tv_Total_SkinAge.setText(getString(R.string.totalResult_SkinAge));

                break;

        }
        tv_average.setText(String.valueOf(AVG));

    }

    /**
     * Rounds half away from zero: 2.5 gives 3 and -2.5 gives -3. Zero takes the else branch and
     * still yields 0.
     */
    private int halfupValue(float fValue){
        if(fValue > 0){
            return Math.round(Math.abs(fValue));
        } else {
            return Math.round(Math.abs(fValue)) * -1;
        }
    }


    /**
     * Clamps to [-100, 100], then the int cast drops the fraction toward zero (45.9 gives 45,
     * -45.9 gives -45). The result is returned widened back to float.
     */
    private float setValueMaxMin(float value){
        if(value > 100){
            value = 100;
        }
        if(value < -100){
            value = -100;
        }
        return (int) value;
    }




}
