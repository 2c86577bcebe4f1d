/*
 * Shows the sebum screen. It reads a Gson_data from the arguments under "data", draws per-area
 * values on a FaceView, hosts two child pages that a RadioGroup swaps, and overlays a decrypted
 * image that a button shows or hides. onCreateView must bind the views through findId before
 * setFaceView, setInnerPage and setButtonState touch them. onViewCreated then loads the image and
 * wires the button. Every method reads the shared data field, so it is set first.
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

public class Fragment_Sebum extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Root of the inflated layout; findId looks every view up inside it, so it must be assigned
     * before findId runs.
     */
    public View v;
    public Gson_data data;

    public FaceView faceView;
    public RadioGroup rgView;
    public ImageButton btn_faceConverter;
    public RadioButton btn_sebum;
    public RadioButton btn_porphyrin;

    public ZoomImageView zoomView;
    /**
     * Both child pages are created once in setInnerPage and reused on every tab switch rather than
     * rebuilt.
     */
    public InnerFragment_Sebum sebum;
    public InnerFragment_Porphyrin porphyrin;
    /**
     * The child manager scopes the inner pages to this fragment's frag_container instead of the
     * activity.
     */
    public FragmentManager manager;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The caller must supply arguments holding a Serializable Gson_data under "data", because
        // every later step reads this field.
        data = (Gson_data) getArguments().getSerializable("data");
        v = inflater.inflate(R.layout.fragment_sebum, container, false);
        findId();
        setFaceView(FaceView.SEBUM,data.FACE_NO);
        setInnerPage();
        setButtonState();
        return v;
    }

    /**
     * Tells faceView which map and face layout to draw, then builds the values in the order they
     * are added. For SEBUM each value sums the sebum and porphyrin counts of one area: SB_CNT_1 =
     * 3 and PP_CNT_1 = 2 give 5. For PORPHYRIN each float ratio is rounded, so 2.5 becomes 3 and
     * 2.4 becomes 2. Face number 1 gives four values from areas 1, 2, 7 and 8. Numbers 2 and 3
     * give three values from areas 1, 2 and 5. Any other number leaves the list empty.
     */
    private void setFaceView(int faceViewType,int faceType){
        faceView.setFaceAndArea(faceViewType,faceType);
        ArrayList<Integer> values = new ArrayList<>();
        switch (faceViewType){
            case FaceView.SEBUM:
                switch (faceType){
                    case 1:
                        values.add(data.SB_CNT_1+data.PP_CNT_1);
                        values.add(data.SB_CNT_2+data.PP_CNT_2);
                        values.add(data.SB_CNT_7+data.PP_CNT_7);
                        values.add(data.SB_CNT_8+data.PP_CNT_8);
                        break;
                    case 2:
                    case 3:
                        values.add(data.SB_CNT_1 + data.PP_CNT_1);
                        values.add(data.SB_CNT_2 + data.PP_CNT_2);
                        values.add(data.SB_CNT_5 + data.PP_CNT_5);
                        break;
                }
                break;
            case FaceView.PORPHYRIN:
                switch (faceType){
                    case 1:
                        values.add(Math.round(data.PP_RATIO_1));
                        values.add(Math.round(data.PP_RATIO_2));
                        values.add(Math.round(data.PP_RATIO_7));
                        values.add(Math.round(data.PP_RATIO_8));
                        break;
                    case 2:
                    case 3:
                        values.add(Math.round(data.PP_RATIO_1));
                        values.add(Math.round(data.PP_RATIO_2));
                        values.add(Math.round(data.PP_RATIO_5));
                        break;
                }
                break;
        }
        faceView.setValuesInt(values);
        // Forces a redraw so the new values appear when the tab changes after the first layout
        // pass.
        faceView.invalidate();
    }

    /**
     * Both pages share one Bundle holding the same data object. The sebum page is shown first to
     * match the FaceView.SEBUM map drawn in onCreateView.
     */
    private void setInnerPage(){
        sebum = new InnerFragment_Sebum();
        porphyrin = new InnerFragment_Porphyrin();
        manager = getChildFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);
        sebum.setArguments(bundle);
        porphyrin.setArguments(bundle);
        manager.beginTransaction().replace(R.id.frag_container,sebum).commit();
    }

    /**
     * Registering the listener here, during onCreateView, means the tabs respond from the first
     * display on.
     */
    private void setButtonState(){
        btn_sebum.setText(R.string.region_Sebum);
        btn_porphyrin.setText(R.string.region_PorphyrinRatio);
        // Pixels match getDimension's pixel result, so the size is not scaled a second time.
        btn_sebum.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sebum_radio_left));
        btn_porphyrin.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sebum_radio_right));
        rgView.setOnCheckedChangeListener(this);
    }

    private void findId() {
        faceView = v.findViewById(R.id.faceView);
        rgView = v.findViewById(R.id.rg_view);
        btn_sebum = v.findViewById(R.id.btn_buttons_1);
        btn_porphyrin = v.findViewById(R.id.btn_buttons_2);
        zoomView = v.findViewById(R.id.zoomView);
        btn_faceConverter = v.findViewById(R.id.btn_face_converter);

    }

    /**
     * Only the face converter button gets this fragment as its click listener; onViewCreated calls
     * this once the views are bound.
     */
    private void setButtons() {
        btn_faceConverter.setOnClickListener(this);
    }

    /**
     * The path joins the app files directory, data.ServerTime and the given name with no separator
     * between the last two. ServerTime "123" and Path "A.jpie" give filesDir + "/123A.jpie". The
     * file is decrypted with data.Token, and the bytes are decoded into the bitmap shown by
     * zoomView.
     */
    private void setZoomView(String Path){
        EncryptUtil en = new EncryptUtil();
        String FILE_PATH = getContext().getFilesDir().getPath()+"/"+data.ServerTime+Path;
        byte[] Decrypted = en.decryptFile(FILE_PATH,data.Token);
        Bitmap bitmap = BitmapFactory.decodeByteArray(Decrypted,0,Decrypted.length);
        zoomView.setImageBitmap(bitmap);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // zoomView was bound in onCreateView, so the image can be loaded here.
        setZoomView("FM_UV_SBW.jpie");
        setButtons();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i){
            case R.id.btn_buttons_1:
                btn_sebum.setTextColor(ContextCompat.getColor(getContext(),R.color.colorWhite));
                btn_porphyrin.setTextColor(ContextCompat.getColor(getContext(),R.color.colorBlack));
                setFaceView(FaceView.SEBUM,data.FACE_NO);
                manager.beginTransaction().replace(R.id.frag_container,sebum).commit();
                break;
            case R.id. btn_buttons_2:
                btn_sebum.setTextColor(ContextCompat.getColor(getContext(),R.color.colorBlack));
                btn_porphyrin.setTextColor(ContextCompat.getColor(getContext(),R.color.colorWhite));
                setFaceView(FaceView.PORPHYRIN,data.FACE_NO);
                manager.beginTransaction().replace(R.id.frag_container,porphyrin).commit();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_face_converter:
                if (zoomView.getVisibility()== View.VISIBLE){
                    zoomView.setVisibility(View.INVISIBLE);
                }else {
                    zoomView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
