/*
 * Shows the skin tone screen. It reads a Gson_data from the arguments under "data", draws rounded
 * per-area values on a FaceView, overlays a decrypted image, and hosts two child pages swapped by
 * a RadioGroup. All setup happens in onCreateView, in an order where findId binds the views before
 * anything uses them. setInnerPage runs last and sets manager and bundle, which onCheckedChanged
 * relies on. Switching tabs redraws the map, reloads the overlay image from a different file and
 * replaces the child page.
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

public class Fragment_SkinTone extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Root of the inflated layout; findId searches it, so it is assigned right after inflation.
     */
    public View v;
    public Gson_data data;

    public FaceView fv;
    public RadioGroup rgView;
    public RadioButton btn_skinTone;
    public RadioButton btn_skinRedness;
    public ImageButton btn_faceConverter;

    public ZoomImageView zoomView;
    public InnerFragment_SkinTone skinTone;
    public InnerFragment_SkinRedness redness;

    public FragmentManager manager;
    /**
     * Kept as a field so onCheckedChanged can hand the same arguments to a page again on each
     * switch.
     */
    public Bundle bundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Arguments must carry a Serializable Gson_data under "data"; every later step reads this
        // field.
        data = (Gson_data) getArguments().getSerializable("data");
        v = inflater.inflate(R.layout.fragment_skinbrightness,container,false);
        findId();
        setFaceView(FaceView.SKIN_TONE,data.FACE_NO);
        setZoomView("FM_WH.jpie");
        setButtons();
        setButtonState();
        setInnerPage();
        return v;
    }

    /**
     * Only the face converter button is wired; it shows or hides the image overlay.
     */
    private void setButtons() {
        btn_faceConverter.setOnClickListener(this);
    }

    /**
     * The path is filesDir + "/" + data.ServerTime + Path, with no separator between time and
     * name. The file is decrypted with data.Token and decoded into the bitmap shown in zoomView.
     * Each tab switch calls this again, so the file is decrypted anew each time.
     */
    private void setZoomView(String Path){
        EncryptUtil en = new EncryptUtil();
        String FILE_PATH = getContext().getFilesDir().getPath()+"/"+data.ServerTime+Path;
        byte[] Decrypted = en.decryptFile(FILE_PATH,data.Token);
        Bitmap bitmap = BitmapFactory.decodeByteArray(Decrypted,0,Decrypted.length);
        zoomView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_face_converter:
                if (zoomView.getVisibility() == View.VISIBLE){
                    zoomView.setVisibility(View.INVISIBLE);
                }else {
                    zoomView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Both pages receive the same Bundle and data. The skin tone page is shown first to match the
     * SKIN_TONE map drawn earlier in onCreateView.
     */
    private void setInnerPage() {
        manager = getChildFragmentManager();
        redness = new InnerFragment_SkinRedness();
        skinTone = new InnerFragment_SkinTone();
        bundle = new Bundle();
        bundle.putSerializable("data",data);
        skinTone.setArguments(bundle);
        redness.setArguments(bundle);
        manager.beginTransaction().replace(R.id.frag_container,skinTone).commit();
    }

    private void findId() {
        fv = v.findViewById(R.id.faceView);
        rgView = v.findViewById(R.id.rg_view);
        btn_skinTone = v.findViewById(R.id.btn_buttons_1);
        btn_skinRedness = v.findViewById(R.id.btn_buttons_2);
        zoomView = v.findViewById(R.id.zoomView);
        btn_faceConverter = v.findViewById(R.id.btn_face_converter);
    }

    /**
     * The labels and text sizes are set in code. The listener registered here lets the tabs
     * respond as soon as the view is shown.
     */
    private void setButtonState() {
        btn_skinTone.setText(R.string.region_SkinTone);
        btn_skinRedness.setText(R.string.region_Redness);
        // Pixels, which matches what getDimension returns.
        btn_skinTone.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.skintone_radio_left));
        btn_skinRedness.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.skintone_radio_right));
        rgView.setOnCheckedChangeListener(this);
    }

    /**
     * Tells fv the map type and face layout, then adds the rounded float values in a fixed area
     * order. SKIN_TONE with face 1 gives six values, from areas 1, 2, 7, 8, 4 and 6; faces 2 and 3
     * give four, from areas 1, 2, 5 and 4. REDNESS gives four values from areas 1, 2, 7 and 8 for
     * face 1, and three from areas 1, 2 and 5 otherwise. For example, FLUSH_1 = 41.6 adds 42. An
     * unmatched face number leaves the list empty.
     */
    private void setFaceView(int faceViewType,int faceType) {
        fv.setFaceAndArea(faceViewType,faceType);
        ArrayList<Integer> values = new ArrayList<>();
        switch (faceViewType) {
            case FaceView.SKIN_TONE:
                switch (faceType) {
                    case 1:
                        values.add(Math.round(data.SK_C_1));
                        values.add(Math.round(data.SK_C_2));
                        values.add(Math.round(data.SK_C_7));
                        values.add(Math.round(data.SK_C_8));
                        values.add(Math.round(data.SK_C_4));
                        values.add(Math.round(data.SK_C_6));
                        break;
                    case 2:
                    case 3:
                        values.add(Math.round(data.SK_C_1));
                        values.add(Math.round(data.SK_C_2));
                        values.add(Math.round(data.SK_C_5));
                        values.add(Math.round(data.SK_C_4));
                        break;
                }
                break;
            case FaceView.REDNESS:
                switch (faceType) {
                    case 1:
                        values.add(Math.round(data.FLUSH_1));
                        values.add(Math.round(data.FLUSH_2));
                        values.add(Math.round(data.FLUSH_7));
                        values.add(Math.round(data.FLUSH_8));
                        break;
                    case 2:
                    case 3:
                        values.add(Math.round(data.FLUSH_1));
                        values.add(Math.round(data.FLUSH_2));
                        values.add(Math.round(data.FLUSH_5));
                }
                break;
        }
        // Setting the values and then invalidating makes the change visible when tabs switch after
        // the first draw.
        fv.setValuesInt(values);
        fv.invalidate();
    }



    /**
     * Only defers to the base class, because onCreateView already did all setup.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i){
            case R.id.btn_buttons_1:
                btn_skinTone.setTextColor(ContextCompat.getColor(getContext(),R.color.colorWhite));
                btn_skinRedness.setTextColor(ContextCompat.getColor(getContext(),R.color.colorBlack));
                setFaceView(FaceView.SKIN_TONE,data.FACE_NO);
                setZoomView("FM_WH.jpie");
                skinTone.setArguments(bundle);
                manager.beginTransaction().replace(R.id.frag_container, skinTone).commit();
                break;
            case R. id.btn_buttons_2:
                btn_skinTone.setTextColor(ContextCompat.getColor(getContext(),R.color.colorBlack));
                btn_skinRedness.setTextColor(ContextCompat.getColor(getContext(),R.color.colorWhite));
                setFaceView(FaceView.REDNESS,data.FACE_NO);
                setZoomView("FM_PL_FLC.jpie");
                redness.setArguments(bundle);
                manager.beginTransaction().replace(R.id.frag_container, redness).commit();
                break;
        }
    }
}
