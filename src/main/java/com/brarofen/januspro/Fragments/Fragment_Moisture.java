/*
 * Shows the moisture result of one analysis from the Gson_data record in the fragment arguments,
 * filling a face diagram, an average graph and a region graph. onCreateView reads the record and
 * looks up the views, and onViewCreated then fills them. FACE_NO 1 takes its pair of reference
 * levels from Moi_11 and Moi_12, while 2 and 3 take them from Moi_6 and Moi_7. The per-point
 * readings MOISTURE_1, 7 and 8 are the same in every case. There is no zoom image in this
 * fragment, so only the question button stays active.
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
import com.brarofen.januspro.Views.FaceView;
import com.brarofen.januspro.Views.MoistureAvgGraphView;
import com.brarofen.januspro.Views.MoistureRegionGraphView;

import java.util.ArrayList;

public class Fragment_Moisture extends BaseFragment implements View.OnClickListener {
    public View v;
    public FaceView faceView;
    public MoistureAvgGraphView avgGraphView;
    public MoistureRegionGraphView regionGraphView;
    public ImageButton btn_faceConverter, btn_question;
    public Gson_data data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        data = (Gson_data) bundle.getSerializable("data");

        v = inflater.inflate(R.layout.fragment_moisture, container, false);

        faceView = v.findViewById(R.id.faceView);
        avgGraphView = v.findViewById(R.id.avgView);
        regionGraphView = v.findViewById(R.id.regionView);
        btn_faceConverter = v.findViewById(R.id.btn_face_converter);
        btn_question = v.findViewById(R.id.btn_question);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFaceView();
        setAvgGraphView();
        setRegionGraphView();
        setButtons();
    }

    private void setButtons() {
        // GONE removes the button from the layout, and it gets no listener, so onClick only ever
        // sees the question button.
        btn_faceConverter.setVisibility(View.GONE);
        btn_question.setOnClickListener(this);
    }

    private void setFaceView() {
        faceView.setFaceAndArea(FaceView.MOISTURE, data.FACE_NO);
        // The readings are added in the fixed order MOISTURE_1, 7, 8. For a FACE_NO outside 1 to 3
        // the list stays empty and no levels are set.
        ArrayList<Integer> values = new ArrayList<>();
        switch (data.FACE_NO) {
            case 1:
                faceView.setMoistureLevels(Math.round(data.Moi_11), Math.round(data.Moi_12));
                values.add(Math.round(data.MOISTURE_1));
                values.add(Math.round(data.MOISTURE_7));
                values.add(Math.round(data.MOISTURE_8));
                break;
            case 2:
            case 3:
                faceView.setMoistureLevels(Math.round(data.Moi_6), Math.round(data.Moi_7));
                values.add(Math.round(data.MOISTURE_1));
                values.add(Math.round(data.MOISTURE_7));
                values.add(Math.round(data.MOISTURE_8));
                break;
        }
        faceView.setValuesInt(values);

    }

    private void setAvgGraphView() {
        switch (data.FACE_NO) {
            case 1:
                // Passes the rounded overall average followed by the same reference pair that the
                // face diagram gets.
                avgGraphView.setValues(Math.round(data.MOISTURE_AVG), Math.round(data.Moi_11), Math.round(data.Moi_12));
                break;
            case 2:
            case 3:
                avgGraphView.setValues(Math.round(data.MOISTURE_AVG), Math.round(data.Moi_6), Math.round(data.Moi_7));
                break;
        }
    }

    private void setRegionGraphView() {
        ArrayList<RegionGraphHolder> arrRegionHolders = new ArrayList<>();
        switch (data.FACE_NO) {
            case 1:
                regionGraphView.setLowAndHighValue(Math.round(data.Moi_11), Math.round(data.Moi_12));
                // The forehead holder has one point, A, checked against the first reference level.
                arrRegionHolders.add(new RegionGraphHolder(getString(R.string.region_Forehead), new String[]{"A"}, new int[]{Math.round(data.MOISTURE_1)}, new int[]{Math.round(data.Moi_11)}));
                // Both U-zone points use the same reference level, which is repeated so the array
                // length matches the two labels B and C.
                arrRegionHolders.add(new RegionGraphHolder(getString(R.string.region_U_Zone), new String[]{"B", "C"}, new int[]{Math.round(data.MOISTURE_7), Math.round(data.MOISTURE_8)}, new int[]{Math.round(data.Moi_11), Math.round(data.Moi_11)}));
                break;
            case 2:
            case 3:
                regionGraphView.setLowAndHighValue(Math.round(data.Moi_6), Math.round(data.Moi_7));
                arrRegionHolders.add(new RegionGraphHolder(getString(R.string.region_Forehead), new String[]{"A"}, new int[]{Math.round(data.MOISTURE_1)}, new int[]{Math.round(data.Moi_6)}));
                arrRegionHolders.add(new RegionGraphHolder(getString(R.string.region_U_Zone), new String[]{"B", "C"}, new int[]{Math.round(data.MOISTURE_7), Math.round(data.MOISTURE_8)}, new int[]{Math.round(data.Moi_6), Math.round(data.Moi_6)}));
                break;
        }
        // The list is empty when FACE_NO is not 1, 2 or 3.
        regionGraphView.setArrRegionHolders(arrRegionHolders);
    }

    @Override
    public void onClick(View v) {
        // Only the question button is registered, so this is the only branch that can fire.
        switch (v.getId()) {
            case R.id.btn_question:
                goAdviceAvtivity(data.Comment_Moisture);
                break;
        }
    }
}
