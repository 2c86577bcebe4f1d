/*
 * Lists shops for reservation. On creation it reads the user info passed in the intent, sets up a
 * vertical RecyclerView with an empty adapter, and requests shop infos for the user's last shop ID
 * and stored ISO country. The WebConnectUtil callback finish parses the JSON array into the
 * adapter, or shows a toast on a non-200 status. Clicks on the home and my buttons and on card
 * buttons inside the adapter's rows all reach onClick. A row tap opens ReservationDetailActivity
 * with the chosen shop.
 */
package com.brarofen.januspro.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarofen.januspro.Adapters.ShopInfosRecyclerAdapter;
import com.brarofen.januspro.Base.BaseActivity;
import com.brarofen.januspro.Gsons.Gson_ShopInfo;
import com.brarofen.januspro.Gsons.Gson_UserInfo;
import com.brarofen.januspro.Help.RecyclerLineDecoration;
import com.brarofen.januspro.Interfaces.RecyclerViewItemClickListener;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Util.PreferenceUtil;
import com.brarofen.januspro.Util.WebConnectUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ReservationActivity extends BaseActivity implements View.OnClickListener, WebConnectUtil.WebConnectCallBacks, RecyclerViewItemClickListener.OnItemClickListener {
    public static final int REQUEST_CODE_MAP = 501;
    public static final int REQUEST_CODE_TIME_START = 502;
    public static final int REQUEST_CODE_TIME_END = 503;

    public ImageButton btn_home;
    public ImageButton btn_my;

    public PreferenceUtil preferenceUtil;
    public Gson gson;

    public Gson_UserInfo userinfo;
    public Gson_ShopInfo[] shopInfos;

    public RecyclerView rcv_reservation;
    public ShopInfosRecyclerAdapter shopInfosAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reservation);

        // Must precede requestShopInfos, which reads userinfo.lastShopID. setReservationView must
        // also come first so the adapter exists when the response is applied.
        getIntentUserInfos();
        findId();
        setAddListener();

        setReservationView();
        requestShopInfos();
    }

    /**
     * PreferenceUtil is created lazily on first use and reused afterwards.
     */
    private String getCountry() {
        if (preferenceUtil == null)
            preferenceUtil = new PreferenceUtil(this);
        return preferenceUtil.getISOCountry();
    }

    private void requestShopInfos() {
        getShopInfos(this, userinfo.lastShopID, getCountry());
    }

    @Override
    public void finish(String address, int responseCode, String response) {
        if (gson == null)
            gson = new Gson();

        String finishAddress = replaceAddress(address);
        if (responseCode == 200) {
            switch (finishAddress) {
                case REQUEST_RESERVATION_SHOPINFOS:
                    shopInfos = gson.fromJson(response, Gson_ShopInfo[].class);
                    setAdapterShopInfos(shopInfos);
                    break;
            }
        } else {
            switch (finishAddress) {
                case REQUEST_RESERVATION_SHOPINFOS:
                    makeToast(this, "예약 정보를 받아오지 못하였습니다.");
                    break;
            }
        }
    }

    private void setAdapterShopInfos(Gson_ShopInfo[] shopInfos) {
        // The array is copied into a new ArrayList, which the adapter then receives.
        ArrayList<Gson_ShopInfo> items = new ArrayList<>(Arrays.asList(shopInfos));
        shopInfosAdapter.setShopInfos(items);
    }

    private void getIntentUserInfos() {
        Intent intent = getIntent();
        userinfo = (Gson_UserInfo) intent.getSerializableExtra(KEY_USERINFO);
    }

    private void findId() {
        btn_home = findViewById(R.id.btn_home);
        btn_my = findViewById(R.id.btn_my);

        rcv_reservation = findViewById(R.id.rcv_reservation);
    }

    private void setReservationView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcv_reservation.setLayoutManager(layoutManager);
        // Created with a null list; rows appear only after setAdapterShopInfos hands it the parsed
        // shops.
        shopInfosAdapter = new ShopInfosRecyclerAdapter(this, null);
        rcv_reservation.setAdapter(shopInfosAdapter);
        // The adapter forwards clicks on its card buttons to this activity, which is why onClick
        // handles btn_card_map and the time start and end buttons.
        shopInfosAdapter.setOnClickListener(this);
        rcv_reservation.addOnItemTouchListener(new RecyclerViewItemClickListener(this, rcv_reservation, this));
        rcv_reservation.addItemDecoration(new RecyclerLineDecoration(this));

    }

    private void setAddListener() {
        btn_home.setOnClickListener(this);
        btn_my.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                finish();
                break;
            case R.id.btn_my:
                goActivity(this, MyReservationActivity.class);
                break;
            // The map and time picker screens are started with the distinct request codes 501, 502
            // and 503 so their results can be told apart.
            case R.id.btn_card_map:
                startActivityForResult(new Intent(this, MapVIewActivity.class), REQUEST_CODE_MAP);
                break;
            case R.id.btn_card_timeStart:
                startActivityForResult(new Intent(this, TimePickerActivity.class), REQUEST_CODE_TIME_START);
                break;
            case R.id.btn_card_timeEnd:
                startActivityForResult(new Intent(this, TimePickerActivity.class), REQUEST_CODE_TIME_END);
                break;
        }
    }

    @Override
    public void onError(int errorCode, Exception e) {

    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // Adapter positions are shifted by two before lookup. Positions 0 and 1 open nothing,
        // position 2 opens shop index 0, and position 5 opens index 3.
        position -= 2;
        if (position < 0)
            return;
        Gson_ShopInfo shopInfo = shopInfosAdapter.getShopInfoByIndex(position);
        Intent intent = new Intent();
        intent.putExtra(KEY_SHOPINFO, shopInfo);
        goActivity(this, ReservationDetailActivity.class, intent);
    }
}
