/*
 * Shows the wrinkle results, with a face diagram, a decrypted close-up photo and a child fragment
 * holding the graphs. The radio pair switches all three between the general wrinkle view and the
 * nasolabial view. onCreateView finds views, loads the wrinkle photo and attaches
 * InnerFragment_Wrinkle, and onViewCreated then draws the first face diagram. The nasolabial child
 * exists only for FACE_NO 1, and for other types the button group that reaches it is hidden.
 */
package com.brarofen.januspro.Fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.brarofen.januspro.Base.BaseFragment;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Util.EncryptUtil;
import com.brarofen.januspro.Views.FaceView;
import com.brarofen.januspro.Views.ZoomImageView;

import java.util.ArrayList;

public class Fragment_Wrinkle extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    public FaceView fv;
    public ZoomImageView zoomView;

    public RelativeLayout partBtns;
    public RadioGroup rgView;
    public RadioButton btn_wrinkle, btn_nasolabial;
    public ImageButton btn_faceConverter;

    public InnerFragment_Wrinkle innerWrinkle;
    public InnerFragment_Nasolabial innerNasolabial;
    public FragmentManager manager;

    public View v;
    public Bundle bundle;
    public Gson_data data;
    public EncryptUtil encryptUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        data = (Gson_data) getArguments().getSerializable("data");
        v = inflater.inflate(R.layout.fragment_wrinkle, container, false);
        findId();
        setButtonState();
        setZoomView("FM_WH_PWC_W_Crop.jpie");
        setInit();

        return v;
    }


    /**
     * The type chooses both the diagram shape and which WR_* scores fill it. The call is repeated
     * on every radio switch, which is why invalidate follows.
     */
    private void setFaceView(int faceViewType, int faceType) {

        fv.setFaceAndArea(faceViewType, faceType);
        ArrayList<Integer> arr_valuesFace = new ArrayList<>();

        switch (faceViewType){

            case FaceView.WRINKLE:
                // Face 1 lists WR 1,4,6,3,5 and faces 2–3 list WR 1,4,3. An unknown face type
                // yields an empty list.
                switch (faceType){
                    case 1:
                        arr_valuesFace.add(Math.round(data.WR_1));
                        arr_valuesFace.add(Math.round(data.WR_4));
                        arr_valuesFace.add(Math.round(data.WR_6));
                        arr_valuesFace.add(Math.round(data.WR_3));
                        arr_valuesFace.add(Math.round(data.WR_5));
                        break;

                    case 2:
                    case 3:

                        arr_valuesFace.add(Math.round(data.WR_1));
                        arr_valuesFace.add(Math.round(data.WR_4));
                        arr_valuesFace.add(Math.round(data.WR_3));
                        break;

                }
                break;

            case FaceView.WRINLE_8SHAPE:

                switch (faceType){
                    case 1:
                    case 2:
                    case 3:

                        // The nasolabial shape always has two areas, WR_9 and WR_10, whatever the
                        // face type in 1–3.
                        arr_valuesFace.add(Math.round(data.WR_9));
                        arr_valuesFace.add(Math.round(data.WR_10));

                        break;
                }
                break;
        }

        fv.setValuesInt(arr_valuesFace);
        // invalidate forces a redraw, because the view was already drawn before a radio change
        // replaced its values.
        fv.invalidate();
    }

    private void setInit() {
        manager = this.getChildFragmentManager();
        bundle = new Bundle();
        bundle.putSerializable("data",data);

        innerWrinkle = new InnerFragment_Wrinkle();
        innerWrinkle.setArguments(bundle);

        // The nasolabial child is built only for face 1. The radio branch that uses it is
        // reachable only when setButtonState leaves the buttons visible, which also happens only
        // for face 1.
        if (data.FACE_NO==1){
            innerNasolabial = new InnerFragment_Nasolabial();
            innerNasolabial.setArguments(bundle);
        }

        manager.beginTransaction().replace(R.id.frag_container,innerWrinkle).commit();
    }

    private void setZoomView(String setImagePath) {

        // One EncryptUtil is created on first use and reused for every later photo switch.
        if (encryptUtil==null){
            encryptUtil = new EncryptUtil();
        }
        // The path is files directory + "/" + ServerTime + the suffix passed in, and data.Token is
        // the key. The result must be non-null before its length is read.
        byte[] decodeByte = encryptUtil.decryptFile(getContext().getFilesDir().getPath() + "/" + data.ServerTime+setImagePath, data.Token);
        Bitmap bm = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
        zoomView.setImageBitmap(bm);

    }

    private void findId() {

        fv = v.findViewById(R.id.faceView);

        partBtns = v.findViewById(R.id.include_btns);
        rgView = v.findViewById(R.id.rg_view);
        btn_wrinkle = v.findViewById(R.id.btn_buttons_1);
        btn_nasolabial = v.findViewById(R.id.btn_buttons_2);

        zoomView = v.findViewById(R.id.zoomView);

        btn_faceConverter = v.findViewById(R.id.btn_face_converter);
    }

    private void setButtonState() {
        btn_wrinkle.setText(R.string.region_Wrinkle);
        btn_nasolabial.setText(R.string.region_Nasolabialfold);

        // getDimension already returns pixels, so the size is not scaled a second time.
        btn_wrinkle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.wrinkle_radio_left));
        btn_nasolabial.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.wrinkle_radio_right));

        // Hiding the whole button group for other face types means onCheckedChanged can never
        // reach the nasolabial branch for them.
        if (data.FACE_NO!=1){
            partBtns.setVisibility(View.GONE);
        }

        rgView.setOnCheckedChangeListener(this);
        btn_faceConverter.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFaceView(FaceView.WRINKLE, data.FACE_NO);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {

            case R.id.btn_buttons_1:
                // The selected button's text turns white and the other turns black, so the text
                // colours always show which view is active.
                btn_wrinkle.setTextColor(ContextCompat.getColor(getContext(),R.color.colorWhite));
                btn_nasolabial.setTextColor(ContextCompat.getColor(getContext(),R.color.colorBlack));
                setFaceView(FaceView.WRINKLE, data.FACE_NO);
                setZoomView("FM_WH_PWC_W_Crop.jpie");
                // Arguments are set again from the same bundle before the child is swapped back
                // in. replace then detaches whichever child was shown.
                innerWrinkle.setArguments(bundle);
                manager.beginTransaction().replace(R.id.frag_container,innerWrinkle).commit();

                break;


            case R.id.btn_buttons_2:

                btn_wrinkle.setTextColor(ContextCompat.getColor(getContext(),R.color.colorBlack));
                btn_nasolabial.setTextColor(ContextCompat.getColor(getContext(),R.color.colorWhite));
                setFaceView(FaceView.WRINLE_8SHAPE, data.FACE_NO);
                setZoomView("FM_WH_WFD_Crop.jpie");
                // innerNasolabial is non-null here only because this button is visible just for
                // FACE_NO 1.
                innerNasolabial.setArguments(bundle);
                manager.beginTransaction().replace(R.id.frag_container,innerNasolabial).commit();
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_face_converter:
                if (zoomView.getVisibility() == View.VISIBLE){
                    zoomView.setVisibility(View.INVISIBLE);
                }else {
                    zoomView.setVisibility(View.VISIBLE);
                }
                break;
        }

    }


}
