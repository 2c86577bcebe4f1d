/*
 * Hosts the overall-result screen: a radio group switches a child container between an octagon
 * chart fragment and a balance fragment. Both children are built once in onViewCreated with the
 * same "data" bundle and are swapped in with replace, so the group's current choice decides which
 * one is attached. The product button opens the shop screen with the same data.
 */
package com.brarofen.januspro.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.brarofen.januspro.Activitys.ShopActivity;
import com.brarofen.januspro.Base.BaseFragment;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.R;

public class Fragment_Total extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    public RadioGroup rg;
    public ImageButton iv_product;

    public View v;
    public Gson_data data;

    public InnerFragment_Octagon octagon;
    public InnerFragment_Balance balance;
    public FragmentManager fmManager;

    public static final int REQUEST_SHOP = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Arguments must carry Gson_data under "data", because setButtonState reads FACE_NO
        // straight away.
        data = (Gson_data)   getArguments().getSerializable("data");
        v = inflater.inflate(R.layout.fragment_total, container, false);
        findId();
        setButtonState();
        return v;
    }

    private void findId() {
        rg = v.findViewById(R.id.rg_total);
        iv_product = v.findViewById(R.id.btn_total_product);
    }

    private void setButtonState() {

        // For face types other than 1, the first two radio buttons are hidden by child position.
        // The layout's button order must therefore stay fixed.
        if (data.FACE_NO!=1){
            rg.getChildAt(0).setVisibility(View.GONE);
            rg.getChildAt(1).setVisibility(View.GONE);
        }

        rg.setOnCheckedChangeListener(this);
        iv_product.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);

        // Both children share one Bundle instance, so they read the same Gson_data object.
        octagon = new InnerFragment_Octagon();
        balance = new InnerFragment_Balance();

        octagon.setArguments(bundle);
        balance.setArguments(bundle);

        fmManager = getChildFragmentManager();
        // The octagon chart is shown first without any radio event. Switching only reattaches the
        // existing instances, so a child's fields survive until its view is rebuilt.
        fmManager.beginTransaction().replace(R.id.container_total_fragment,octagon).commit();


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId){

            case R.id.radio_total_octagon:
                fmManager.beginTransaction().replace(R.id.container_total_fragment,octagon).commit();
                break;

            case R.id.radio_total_balance:
                fmManager.beginTransaction().replace(R.id.container_total_fragment,balance).commit();
                break;
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_total_product:

                Intent intent = new Intent(getContext(), ShopActivity.class);
                intent.putExtra("data",data);
                // REQUEST_SHOP (0) tags the request so a result from the shop can be matched to
                // it.
                startActivityForResult(intent,REQUEST_SHOP);


                break;

        }

    }
}
