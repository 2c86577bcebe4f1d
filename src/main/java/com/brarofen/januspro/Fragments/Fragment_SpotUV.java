/*
 * Shows the UV spot results for one scan held in the "data" argument: a face diagram, an average
 * gauge, per-region bars and a decrypted UV photo. onCreateView reads the arguments and finds
 * every view, and onViewCreated then fills them, so the fill steps depend on both having run.
 * FACE_NO picks the layout: 1 uses eight regions, while 2 and 3 use five. The face diagram and the
 * region graph take the SP_UV values in the same order, so the letters A–H (or A–E) line up with
 * the diagram's areas.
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

public class Fragment_SpotUV extends BaseFragment implements View.OnClickListener{

    public ZoomImageView zoomView;
    public ImageButton btn_faceConverter, btn_question;
    public FaceView faceView;

    public View v;

    public RegionGraphView regionGraphView;
    public AVGGraphView avgGraphView;

    public Gson_data data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The fragment must be created with a Serializable Gson_data under "data"; every later
        // step reads this field.
        data = (Gson_data) getArguments().getSerializable("data");

        v = inflater.inflate(R.layout.fragment_spotuv, container, false);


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
        setAvgGraphView();
        setRegionGraphView();
        setZoomView();
        setButtons();
    }

    private void setButtons() {
        btn_faceConverter.setOnClickListener(this);
        btn_question.setOnClickListener(this);
    }

    private void setFaceView() {
        // The area type is set before the values so the view knows how many areas the list below
        // must fill.
        faceView.setFaceAndArea(FaceView.SPOT_UV,data.FACE_NO);

        ArrayList<Integer> arr_valuesFace;

        arr_valuesFace = new ArrayList<>();

        // Values are added in area order, not index order. Face 1 order is 1,2,7,8,4,6,3,5, which
        // matches pairs A/B, C/D, E/F, G/H in setRegionGraphView. Any FACE_NO other than 1–3
        // leaves the list empty.
        switch (data.FACE_NO){

            case 1:

                arr_valuesFace.add(Math.round(data.SP_UV_1));
                arr_valuesFace.add(Math.round(data.SP_UV_2));
                arr_valuesFace.add(Math.round(data.SP_UV_7));
                arr_valuesFace.add(Math.round(data.SP_UV_8));
                arr_valuesFace.add(Math.round(data.SP_UV_4));
                arr_valuesFace.add(Math.round(data.SP_UV_6));
                arr_valuesFace.add(Math.round(data.SP_UV_3));
                arr_valuesFace.add(Math.round(data.SP_UV_5));
                break;

            case 2:
            case 3:
                arr_valuesFace.add(Math.round(data.SP_UV_1));
                arr_valuesFace.add(Math.round(data.SP_UV_2));
                arr_valuesFace.add(Math.round(data.SP_UV_5));
                arr_valuesFace.add(Math.round(data.SP_UV_4));
                arr_valuesFace.add(Math.round(data.SP_UV_3));
                break;
        }

        // The list is passed even when empty, so an unknown face type gives the view no values
        // rather than skipping the call.
        faceView.setValuesInt(arr_valuesFace);
    }

    private void setAvgGraphView() {

        int avg;
        switch (data.FACE_NO){
            case 1:

                // The raw SpotUV_* readings are averaged in float and then rounded. For example,
                // eight readings summing to 100 give 12.5, which rounds to 13. The stored score
                // SP_UV_AVG goes first and this raw mean second.
                avg = Math.round((data.SpotUV_1+ data.SpotUV_2+ data.SpotUV_3+ data.SpotUV_4+ data.SpotUV_5+ data.SpotUV_6+ data.SpotUV_7+ data.SpotUV_8)/8.0F);
                avgGraphView.setValues(Math.round(data.SP_UV_AVG),avg);
                break;

            // Types 2 and 3 have only five regions, so the divisor matches that count. For any
            // other type, setValues is never called.
            case 3:
            case 2:

                avg = Math.round((data.SpotUV_1+ data.SpotUV_2+ data.SpotUV_3+ data.SpotUV_4+ data.SpotUV_5)/5.0F);
                avgGraphView.setValues(Math.round(data.SP_UV_AVG),avg);
                break;
            
        }
    }

    
    private void setRegionGraphView() {

        ArrayList<RegionGraphHolder> arr_regionHolder;

        arr_regionHolder = new ArrayList<>();

        switch (data.FACE_NO){
            case 1:
                // Each holder gets a label, letters, rounded scores (SP_UV_*) and rounded raw
                // readings (SpotUV_*), all in the same index pairs used for the face diagram.
                arr_regionHolder.add(new RegionGraphHolder(getString(R.string.region_T_Zone),new String[]{"A","B"},new int[] {Math.round(data.SP_UV_1), Math.round(data.SP_UV_2)},new int[]{Math.round(data.SpotUV_1), Math.round(data.SpotUV_2)}));
                arr_regionHolder.add(new RegionGraphHolder(getString(R.string.region_U_Zone),new String[]{"C","D"},new int[] {Math.round(data.SP_UV_7), Math.round(data.SP_UV_8)},new int[]{Math.round(data.SpotUV_7), Math.round(data.SpotUV_8)}));
                arr_regionHolder.add(new RegionGraphHolder(getString(R.string.region_UnderEye_graph),new String[]{"E","F"},new int[] {Math.round(data.SP_UV_4), Math.round(data.SP_UV_6)},new int[]{Math.round(data.SpotUV_4), Math.round(data.SpotUV_6)}));
                arr_regionHolder.add(new RegionGraphHolder(getString(R.string.region_EyeRims),new String[]{"G","H"},new int[] {Math.round(data.SP_UV_3), Math.round(data.SP_UV_5)},new int[]{Math.round(data.SpotUV_3), Math.round(data.SpotUV_5)}));
                break;

            case 2:
            case 3:
                arr_regionHolder.add(new RegionGraphHolder(getString(R.string.region_T_Zone),new String[]{"A","B"},new int[] {Math.round(data.SP_UV_1), Math.round(data.SP_UV_2)},new int[]{Math.round(data.SpotUV_1), Math.round(data.SpotUV_2)}));
                // With five regions, the U zone, under-eye and eye rims each hold one value, so
                // the letters run C, D, E after the A/B pair.
                arr_regionHolder.add(new RegionGraphHolder(getString(R.string.region_U_Zone),new String[]{"C"},new int[] {Math.round(data.SP_UV_5)},new int[]{Math.round(data.SpotUV_5)}));
                arr_regionHolder.add(new RegionGraphHolder(getString(R.string.region_UnderEye_graph),new String[]{"D"},new int[] {Math.round(data.SP_UV_4)},new int[]{Math.round(data.SpotUV_4)}));
                arr_regionHolder.add(new RegionGraphHolder(getString(R.string.region_EyeRims),new String[]{"E"},new int[] {Math.round(data.SP_UV_3)},new int[]{Math.round(data.SpotUV_3)}));

                break;
        }
        regionGraphView.setArrRegionHolders(arr_regionHolder);
    }

    private void setZoomView() {

        EncryptUtil encryptUtil = new EncryptUtil();
        // The photo file name is the scan's ServerTime followed by a fixed suffix in the app's
        // files directory, and data.Token is passed to decryptFile as the key. decodeByte must be
        // non-null for the next line.
        byte[] decodeByte = encryptUtil.decryptFile(getContext().getFilesDir().getPath() + "/" + data.ServerTime + "FM_UV_UVC.jpie", data.Token);
        // decodeByteArray gives null if the bytes are not a valid image, which leaves the zoom
        // view without a picture.
        Bitmap bm = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
        zoomView.setImageBitmap(bm);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_question:
                goAdviceAvtivity(data.Comment_SpotUV);
                break;

            case R.id.btn_face_converter:
                // INVISIBLE rather than GONE keeps the zoom view's layout space, so the views
                // around it do not shift when the photo is toggled.
                if (zoomView.getVisibility() == View.VISIBLE){
                    zoomView.setVisibility(View.INVISIBLE);
                }else {
                    zoomView.setVisibility(View.VISIBLE);
                }

                break;
        }
    }
}
