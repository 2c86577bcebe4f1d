/*
 * Shows the pore result of one analysis from the Gson_data record in the fragment arguments,
 * filling a face diagram, an average graph, a region graph and a decrypted zoom image.
 * onCreateView reads the record and looks up the views before onViewCreated fills them. FACE_NO 1
 * uses four points (suffixes 1, 2, 7, 8), and 2 or 3 use three points (1, 2, 5). Any other value
 * leaves the diagram and region lists empty and never calls setValues on the average graph. The
 * converter button toggles the zoom image, and the question button passes on the pore comment.
 */
package com.brarofen.januspro.Fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.brarofen.januspro.Util.EncryptUtil;
import com.brarofen.januspro.Views.AVGGraphView;
import com.brarofen.januspro.Views.FaceView;
import com.brarofen.januspro.Views.RegionGraphView;
import com.brarofen.januspro.Views.ZoomImageView;

import java.util.ArrayList;

public class Fragment_Pore extends BaseFragment implements View.OnClickListener {
    public View v;
    public Gson_data data;
    public FaceView faceView;
    public RegionGraphView regionGraphView;
    public AVGGraphView avgGraphView;
    public ZoomImageView zoomView;
    public ImageButton btn_faceConverter, btn_question;
    /**
     * The decryptor is kept in a field and created on first use in setZoomView.
     */
    public EncryptUtil encryptUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        data = (Gson_data) bundle.getSerializable("data");

        v = inflater.inflate(R.layout.fragment_pore, container, false);
        faceView = v.findViewById(R.id.faceView);
        avgGraphView = v.findViewById(R.id.avgView);
        regionGraphView = v.findViewById(R.id.regionView);
        zoomView = v.findViewById(R.id.zoomView);
        btn_faceConverter = v.findViewById(R.id.btn_face_converter);
        btn_question = v.findViewById(R.id.btn_question);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFaceView();
        setAvgView();
        setRgView();
        setZoomView();
        setButtons();
    }

    private void setButtons() {
        btn_faceConverter.setOnClickListener(this);
        btn_question.setOnClickListener(this);
    }

    private void setAvgView() {
        int avgZoneRight = 0;
        switch (data.FACE_NO) {
            case 1:
                // Averages the four zone scores with float division. For example, 40, 42, 55 and
                // 50 give 187 / 4 = 46.75, which rounds to 47.
                avgZoneRight = Math.round((data.Pore_1 + data.Pore_2 + data.Pore_7 + data.Pore_8) / 4.0F);
                // setValues sits inside each case, so an unexpected FACE_NO leaves the graph
                // untouched rather than passing a 0 zone value.
                avgGraphView.setValues(Math.round(data.PR_AVG), avgZoneRight);
                break;
            case 2:
            case 3:
                // With three points, 40, 42 and 51 give 133 / 3 ≈ 44.33, which rounds to 44.
                avgZoneRight = Math.round((data.Pore_1 + data.Pore_2 + data.Pore_5) / 3.0F);
                avgGraphView.setValues(Math.round(data.PR_AVG), avgZoneRight);
                break;
        }
    }

    private void setZoomView() {
            if (encryptUtil == null) encryptUtil = new EncryptUtil();
            // Uses the same path scheme as the other zoom images but with this fragment's own file
            // suffix. A null bitmap from an undecodable byte array is passed to the view as is.
            byte[] decodeByte = encryptUtil.decryptFile(getContext().getFilesDir().getPath() + "/" + data.ServerTime + "FM_WH_PWC.jpie", data.Token);
            Bitmap bm = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
            zoomView.setImageBitmap(bm);
    }

    private void setFaceView() {
        faceView.setFaceAndArea(FaceView.PORE, data.FACE_NO);
        ArrayList<Integer> values = new ArrayList<>();
        switch (data.FACE_NO) {
            case 1:

                // Values go in the same order as the region labels A to D: PR_1, PR_2, PR_7, PR_8.
                values.add(Math.round(data.PR_1));
                values.add(Math.round(data.PR_2));
                values.add(Math.round(data.PR_7));
                values.add(Math.round(data.PR_8));
                break;
            case 2:
            case 3:
                values.add(Math.round(data.PR_1));
                values.add(Math.round(data.PR_2));
                values.add(Math.round(data.PR_5));
                break;
        }

        faceView.setValuesInt(values);
    }

    private void setRgView() {
        ArrayList<RegionGraphHolder> arrRegionHolders = new ArrayList<>();
        switch (data.FACE_NO) {
            case 1:
                // The T-zone holder pairs points A and B with PR_1/Pore_1 and PR_2/Pore_2 by
                // index, and the U-zone holder does the same for C and D with suffixes 7 and 8.
                arrRegionHolders.add(new RegionGraphHolder(getString(R.string.region_T_Zone), new String[]{"A", "B"}, new int[]{Math.round(data.PR_1), Math.round(data.PR_2)}, new int[]{Math.round(data.Pore_1), Math.round(data.Pore_2)}));
                arrRegionHolders.add(new RegionGraphHolder(getString(R.string.region_U_Zone), new String[]{"C", "D"}, new int[]{Math.round(data.PR_7), Math.round(data.PR_8)}, new int[]{Math.round(data.Pore_7), Math.round(data.Pore_8)}));
                break;
            case 2:
            case 3:
                arrRegionHolders.add(new RegionGraphHolder(getString(R.string.region_T_Zone), new String[]{"A", "B"}, new int[]{Math.round(data.PR_1), Math.round(data.PR_2)}, new int[]{Math.round(data.Pore_1), Math.round(data.Pore_2)}));
                // On front-type faces the U zone has the single point C, taken from suffix 5.
                arrRegionHolders.add(new RegionGraphHolder(getString(R.string.region_U_Zone), new String[]{"C"}, new int[]{Math.round(data.PR_5)}, new int[]{Math.round(data.Pore_5)}));
                break;
        }
        regionGraphView.setArrRegionHolders(arrRegionHolders);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_face_converter:
                // Flips between VISIBLE and INVISIBLE, and any other state becomes VISIBLE.
                if (zoomView.getVisibility() == View.VISIBLE)
                    zoomView.setVisibility(View.INVISIBLE);
                else
                    zoomView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_question:
                // Hands the pore comment text to the base fragment's goAdviceAvtivity.
                goAdviceAvtivity(data.Comment_Pore);
                break;
        }
    }
}
