/*
 * Shows the spot screen, which has no tabs. onCreateView only inflates and binds views.
 * onViewCreated then fills a FaceView with rounded per-area values, gives an average graph one
 * overall value and one computed mean, builds letter-labelled region groups for a RegionGraphView,
 * loads a decrypted overlay image, and wires two buttons. All of these read the Gson_data passed
 * under "data" in the arguments. The area order for each face number is the same in setFaceView
 * and setRegionGraphView, so the letters A, B, C and so on line up with the map values.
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

public class Fragment_SpotPL extends BaseFragment implements View.OnClickListener {

    public View v;
    /**
     * Set first in onCreateView; every setter called from onViewCreated reads it.
     */
    public Gson_data data;

    public FaceView faceView;
    public AVGGraphView avgGraphView;
    public RegionGraphView regionGraphView;
    public ZoomImageView zoomView;
    public ImageButton btn_question;
    public ImageButton btn_faceConverter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The caller must put a Serializable Gson_data under "data", or the later setters have
        // nothing to read.
        data = (Gson_data) getArguments().getSerializable("data");
        v = inflater.inflate(R.layout.fragment_spotpl, container, false);
        faceView = v.findViewById(R.id.faceView);
        avgGraphView = v.findViewById(R.id.avgView);
        regionGraphView = v.findViewById(R.id.regionView);
        zoomView = v.findViewById(R.id.zoomView);
        btn_faceConverter = v.findViewById(R.id.btn_face_converter);
        btn_question = v.findViewById(R.id.btn_question);
        return v;
    }

    /**
     * Filling the views here is safe because onCreateView has already bound each field.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFaceView();
        setAvgGraphView();
        setRegionGraphView();
        setZoomView();
        setButtons();
    }

    private void setButtons() {
        btn_faceConverter.setOnClickListener(this);
        btn_question.setOnClickListener(this);
    }

    /**
     * Face 1 adds eight rounded values in the area order 1, 2, 7, 8, 4, 6, 3, 5. Faces 2 and 3 add
     * five, in the order 1, 2, 5, 4, 3. This ordering matches the letters assigned in
     * setRegionGraphView. Any other face number passes an empty list.
     */
    private void setFaceView() {
        faceView.setFaceAndArea(FaceView.SPOT_PL, data.FACE_NO);
        ArrayList<Integer> values = new ArrayList<>();
        switch (data.FACE_NO) {
            case 1:
                values.add(Math.round(data.SP_PL_1));
                values.add(Math.round(data.SP_PL_2));
                values.add(Math.round(data.SP_PL_7));
                values.add(Math.round(data.SP_PL_8));
                values.add(Math.round(data.SP_PL_4));
                values.add(Math.round(data.SP_PL_6));
                values.add(Math.round(data.SP_PL_3));
                values.add(Math.round(data.SP_PL_5));
                break;
            case 2:
            case 3:
                values.add(Math.round(data.SP_PL_1));
                values.add(Math.round(data.SP_PL_2));
                values.add(Math.round(data.SP_PL_5));
                values.add(Math.round(data.SP_PL_4));
                values.add(Math.round(data.SP_PL_3));
                break;
        }
        faceView.setValuesInt(values);
    }

    /**
     * The first value is the rounded SP_PL_AVG. The second is the rounded mean of the SpotPL
     * fields: eight areas for face 1 and five for faces 2 and 3. For example, a face 1 total of 84
     * gives 84 / 8 = 10.5, which rounds to 11. For any other face number the graph receives no
     * values.
     */
    private void setAvgGraphView() {
        switch (data.FACE_NO) {
            case 1:
                float totalSpotPL1 = data.SpotPL_1 + data.SpotPL_2 + data.SpotPL_3 + data.SpotPL_4 + data.SpotPL_5 + data.SpotPL_6 + data.SpotPL_7 + data.SpotPL_8;
                int Average = Math.round(totalSpotPL1/8f);
                avgGraphView.setValues(Math.round(data.SP_PL_AVG), Average);
                break;
            case 2:
            case 3:
                float totalSpotPL23 = data.SpotPL_1 + data.SpotPL_2 + data.SpotPL_3 + data.SpotPL_4 + data.SpotPL_5;
                int _Average = Math.round(totalSpotPL23/5f);
                avgGraphView.setValues(Math.round(data.SP_PL_AVG), _Average);
                break;
        }
    }

    /**
     * Each holder pairs a region label with letters and two value arrays, matched by index: the
     * rounded SP_PL score and the rounded SpotPL value of each area. Letters run on across groups
     * rather than restarting. Face 1 has four groups of two areas, A through H. Faces 2 and 3 have
     * a two-area T zone and then single-area groups, A through E. In both cases the order is the
     * same as in setFaceView.
     */
    private void setRegionGraphView() {
        ArrayList<RegionGraphHolder> holders = new ArrayList<>();
        switch (data.FACE_NO) {
            case 1:
                holders.add(new RegionGraphHolder(getString(R.string.region_T_Zone)
                        , new String[]{"A", "B"}
                        , new int[]{Math.round(data.SP_PL_1), Math.round(data.SP_PL_2)}
                        , new int[]{Math.round(data.SpotPL_1), Math.round(data.SpotPL_2)}));
                holders.add(new RegionGraphHolder(getString(R.string.region_U_Zone)
                        , new String[]{"C", "D"}
                        , new int[]{Math.round(data.SP_PL_7), Math.round(data.SP_PL_8)}
                        , new int[]{Math.round(data.SpotPL_7), Math.round(data.SpotPL_8)}));
                holders.add(new RegionGraphHolder(getString(R.string.region_UnderEye_graph)
                        , new String[]{"E", "F"}
                        , new int[]{Math.round(data.SP_PL_4), Math.round(data.SP_PL_6)}
                        , new int[]{Math.round(data.SpotPL_4), Math.round(data.SpotPL_6)}));
                holders.add(new RegionGraphHolder(getString(R.string.region_EyeRims)
                        , new String[]{"G", "H"}
                        , new int[]{Math.round(data.SP_PL_3), Math.round(data.SP_PL_5)}
                        , new int[]{Math.round(data.SpotPL_3), Math.round(data.SpotPL_5)}));
                break;
            case 2:
            case 3:
                holders.add(new RegionGraphHolder(getString(R.string.region_T_Zone)
                        , new String[]{"A", "B"}
                        , new int[]{Math.round(data.SP_PL_1), Math.round(data.SP_PL_2)}
                        , new int[]{Math.round(data.SpotPL_1), Math.round(data.SpotPL_2)}));
                holders.add(new RegionGraphHolder(getString(R.string.region_U_Zone),
                        new String[]{"C"},
                        new int[]{Math.round(data.SP_PL_5)},
                        new int[]{Math.round(data.SpotPL_5)}));
                holders.add(new RegionGraphHolder(getString(R.string.region_UnderEye_graph),
                        new String[]{"D"},
                        new int[]{Math.round(data.SP_PL_4)},
                        new int[]{Math.round(data.SpotPL_4)}));
                holders.add(new RegionGraphHolder(getString(R.string.region_EyeRims),
                        new String[]{"E"},
                        new int[]{Math.round(data.SP_PL_3)},
                        new int[]{Math.round(data.SpotPL_3)}));
                break;

        }
        regionGraphView.setArrRegionHolders(holders);
    }

    /**
     * The overlay file is filesDir + "/" + data.ServerTime + "FM_PL_PLC.jpie", decrypted with
     * data.Token and then decoded into a bitmap.
     */
    private void setZoomView() {
        EncryptUtil en = new EncryptUtil();
        String FILE_PATH = getContext().getFilesDir().getPath()+"/"+data.ServerTime+"FM_PL_PLC.jpie";
        byte[] Decrypted = en.decryptFile(FILE_PATH,data.Token);
        Bitmap bitmap = BitmapFactory.decodeByteArray(Decrypted,0,Decrypted.length);
        zoomView.setImageBitmap(bitmap);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_face_converter:
                if (zoomView.getVisibility() == View.VISIBLE) {
                    zoomView.setVisibility(View.INVISIBLE);
                } else {
                    zoomView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_question:
                goAdviceAvtivity(data.Comment_SpotPL);
                break;
        }
    }
}
