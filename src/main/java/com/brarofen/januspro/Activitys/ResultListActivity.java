/*
 * Lists stored results read from DBUtil in a divided vertical RecyclerView; tapping a row opens
 * TotalResultActivity for that result's En_ServerTime. When launched with an En_ServerTime extra,
 * it forwards that same intent to TotalResultActivity at once, so the list sits beneath the result
 * screen. A child result of GO_HOME closes this screen as well, carrying the home request down the
 * stack.
 */
package com.brarofen.januspro.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.januspro.Adapters.ResultListAdapter;
import com.brarofen.januspro.Base.BaseActivity;
import com.brarofen.januspro.Holders.TimeFaceHolder;
import com.brarofen.januspro.Interfaces.RecyclerViewItemClickListener;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Util.DBUtil;

import java.util.ArrayList;

public class ResultListActivity extends BaseActivity implements View.OnClickListener, RecyclerViewItemClickListener.OnItemClickListener {

    /**
     * Request code for both TotalResultActivity launches: the row tap and the incoming
     * En_ServerTime extra.
     */
    public static final int REQUEST_FROM_DOWNLOAD = 8888;
    public LinearLayout linear_resultlist_bg;
    public ImageView btn_home;
    public RecyclerView rcv_resultList;

    public ResultListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resultlist);

        findId();
        setListeners();
        setBackGround();
        setItemList();

        // Runs after setItemList so the list is already built behind the result screen that may
        // open here.
        confirmIntent();
    }

    private void setBackGround() {
        linear_resultlist_bg.setBackgroundResource(R.drawable.bg_default);
    }

    private void confirmIntent(){
        Intent intent = getIntent();
        String en_ServerTime = intent.getStringExtra("En_ServerTime");
        if(en_ServerTime != null){
            // The received intent is passed on with all its extras, rather than a new one holding
            // only En_ServerTime.
            goActivityForResult(this, TotalResultActivity.class, intent, REQUEST_FROM_DOWNLOAD);
        }
    }

    private void setListeners() {
        btn_home.setOnClickListener(this);
    }

    private void setItemList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DBUtil dbUtil = new DBUtil(this);

        // Items are read from DBUtil once at creation; nothing here reloads them after returning
        // from TotalResultActivity.
        ArrayList<TimeFaceHolder> items = dbUtil.getResultList();

        adapter = new ResultListAdapter(this, items);

        DividerItemDecoration DI = new DividerItemDecoration(this, LinearLayout.VERTICAL);
        DI.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_divider_line));
        rcv_resultList.addItemDecoration(DI);
        rcv_resultList.setLayoutManager(manager);
        rcv_resultList.setAdapter(adapter);
        rcv_resultList.addOnItemTouchListener(new RecyclerViewItemClickListener(this, rcv_resultList, this));
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // Unlike the reservation list, the tapped position maps straight to the adapter item with
        // no offset.
        TimeFaceHolder item = adapter.getTimeFaceItem(position);
        Intent intent = new Intent();
        String en_ServerTime = item.getEn_ServerTime();
        intent.putExtra("En_ServerTime", en_ServerTime);
        goActivityForResult(this, TotalResultActivity.class, intent,REQUEST_FROM_DOWNLOAD);
    }

    private void findId() {
        linear_resultlist_bg = findViewById(R.id.linear_resultList_bg);
        btn_home = findViewById(R.id.btn_home);
        rcv_resultList = findViewById(R.id.rcv_analysis_list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so GO_HOME from any child closes this screen whatever
        // request code started that child; other codes leave it open.
        switch (resultCode) {
            case GO_HOME:
                finish();
                break;
        }
    }
}
