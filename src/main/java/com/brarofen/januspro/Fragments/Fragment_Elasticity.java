/*
 * Shows the elasticity result of one analysis: the Gson_data record passed in the fragment
 * arguments feeds a face diagram, an average graph, a region graph and a decrypted zoom image.
 * onCreateView reads the record and looks up the views, then onViewCreated fills each view, so
 * every set* method relies on both having run. Each view switches on FACE_NO: 1 uses the paired
 * readings with suffixes 7 and 8, while 2 or 3 use the single reading with suffix 5. Any other
 * value leaves the value lists empty and the zone average at 0.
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

import java.math.BigDecimal;
import java.util.ArrayList;

public class Fragment_Elasticity extends BaseFragment implements View.OnClickListener {
    public View v;
    public ZoomImageView zoomView;
    public FaceView faceView;
    public RegionGraphView regionGraphView;
    public AVGGraphView avgGraphView;
    public ImageButton btn_faceConverter, btn_question;
    public Gson_data data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The fragment must be created with arguments holding the record under "data", because
        // every set* method reads this field.
        data = (Gson_data) bundle.getSerializable("data");

        v = inflater.inflate(R.layout.fragment_elasticity, container, false);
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

    private void setFaceView() {
        faceView.setFaceAndArea(FaceView.ELASTICITY, data.FACE_NO);
        ArrayList<Float> floats = new ArrayList<>();
        switch (data.FACE_NO) {
            case 1:
                //LEFT RIGHT
                BigDecimal elLeft = new BigDecimal(String.valueOf(data.EL_ANGLE_8));
                BigDecimal elRight = new BigDecimal(String.valueOf(data.EL_ANGLE_7));

                BigDecimal cutElLeft = elLeft.setScale(1, BigDecimal.ROUND_HALF_UP);
                BigDecimal cutElRight = elRight.setScale(1, BigDecimal.ROUND_HALF_UP);

                // The average is taken from the already rounded sides and is rounded again to one
                // decimal. For example, 12.4 and 13.1 sum to 25.5, and halving gives 12.75, which
                // becomes 12.8.
                BigDecimal elAvg = cutElLeft.add(cutElRight).divide(new BigDecimal(String.valueOf(2)), 1, BigDecimal.ROUND_HALF_UP);

                BigDecimal chinLeft = new BigDecimal(String.valueOf(data.CHIN_ANGLE_L));
                BigDecimal chinRight = new BigDecimal(String.valueOf(data.CHIN_ANGLE_R));

                BigDecimal cutChinLeft = chinLeft.setScale(1, BigDecimal.ROUND_HALF_UP);
                BigDecimal cutChinRight = chinRight.setScale(1, BigDecimal.ROUND_HALF_UP);

                BigDecimal chinAvg = cutChinLeft.add(cutChinRight).divide(new BigDecimal(String.valueOf(2)), 1, BigDecimal.ROUND_HALF_UP);

                // The list order is right, left, average for the elasticity angles, then the same
                // order for the chin angles. That gives six entries here against one for FACE_NO 2
                // and 3.
                floats.add(cutElRight.floatValue());
                floats.add(cutElLeft.floatValue());
                floats.add(elAvg.floatValue());
                floats.add(cutChinRight.floatValue());
                floats.add(cutChinLeft.floatValue());
                floats.add(chinAvg.floatValue());
                break;
            case 2:
            case 3:
                // Front-type faces have a single elasticity angle, rounded the same way to one
                // decimal.
                BigDecimal cutEl = new BigDecimal(String.valueOf(data.EL_ANGLE_5)).setScale(1, BigDecimal.ROUND_HALF_UP);
                floats.add(cutEl.floatValue());
                break;
        }
        faceView.setValuesElasticity(floats);
        // Forces a redraw so the view shows the list just passed in.
        faceView.invalidate();
    }

    private void setAvgGraphView() {
        int avgZoneRight = 0;
        switch (data.FACE_NO) {
            case 1:
                // Float division keeps the half before rounding. For example, 61 and 64 average to
                // 62.5, and Math.round gives 63.
                avgZoneRight = Math.round((data.Elasticity_7 + data.Elasticity_8) / 2.0F);
                break;
            case 2:
            case 3:
                avgZoneRight = Math.round(data.Elasticity_5);
                break;
        }
        // The first value is the rounded overall average and the second is the zone average chosen
        // above.
        avgGraphView.setValues(Math.round(data.EL_AVG), avgZoneRight);
    }

    private void setRegionGraphView() {
        ArrayList<RegionGraphHolder> arrRegionHolders = new ArrayList<>();
        switch (data.FACE_NO) {
            case 1:
                // The point labels and the two int arrays are parallel by index: A pairs EL_7 with
                // Elasticity_7, and B pairs EL_8 with Elasticity_8.
                arrRegionHolders.add(new RegionGraphHolder("", new String[]{"A", "B"}, new int[]{Math.round(data.EL_7), Math.round(data.EL_8)}, new int[]{Math.round(data.Elasticity_7), Math.round(data.Elasticity_8)}));
                break;
            case 2:
            case 3:
                arrRegionHolders.add(new RegionGraphHolder("", new String[]{"A"}, new int[]{Math.round(data.EL_5)}, new int[]{Math.round(data.Elasticity_5)}));
                break;
        }

        regionGraphView.setArrRegionHolders(arrRegionHolders);
    }

    private void setButtons() {
        btn_faceConverter.setOnClickListener(this);
        btn_question.setOnClickListener(this);
    }

    private void setZoomView() {
        EncryptUtil encryptUtil = new EncryptUtil();
        // The path is the app files directory plus ServerTime and a fixed suffix, and data.Token
        // is the key. BitmapFactory returns null when the bytes are not a decodable image.
        byte[] decodeByte = encryptUtil.decryptFile(getContext().getFilesDir().getPath() + "/" + data.ServerTime + "FM_WH_E_Crop.jpie", data.Token);
        Bitmap bm = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
        zoomView.setImageBitmap(bm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_face_converter:
                // INVISIBLE keeps the image's layout space, so toggling does not shift the other
                // views. Any state other than VISIBLE, including GONE, turns the image back on.
                if (zoomView.getVisibility() == View.VISIBLE)
                    zoomView.setVisibility(View.INVISIBLE);
                else
                    zoomView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_question:
                // Hands the elasticity comment text to the base fragment's goAdviceAvtivity.
                goAdviceAvtivity(data.Comment_Elasticity);
                break;
        }
    }
}
