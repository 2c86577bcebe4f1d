/*
 * Shows a block of text handed over in the launching intent under KEY_CONTENT, on the default
 * background, with two image buttons. Back only closes the screen, while home sets the GO_HOME
 * result before closing so the caller can close too. onCreate binds views first, then reads the
 * extra, then fills the text and wires the clicks.
 */
package com.brarofen.januspro.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brarofen.januspro.Base.BaseActivity;
import com.brarofen.januspro.R;

public class AdviceActivity extends BaseActivity implements View.OnClickListener {
    public final static String KEY_CONTENT = "content";

    public LinearLayout wraper;
    public ImageView btn_home;
    public ImageView btn_back;

    public TextView tv_content;

    public String content;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advice);

        findId();

        setBackGround();
        // Must run before setContent, which shows whatever content holds at that moment.
        getData();
        setContent();
        setBtns();
    }

    private void setBackGround() {
        wraper.setBackground(getDrawable(R.drawable.bg_default));
    }

    private void setBtns() {
        btn_home.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    private void setContent() {
        tv_content.setText(content);
    }

    private void findId() {
        tv_content = findViewById(R.id.tv_content);
        wraper = findViewById(R.id.ll_wraper);
        btn_home = findViewById(R.id.btn_go_home);
        btn_back = findViewById(R.id.btn_go_back);
    }

    private void getData() {
        String str = getIntent().getStringExtra(KEY_CONTENT);
        // A missing extra leaves content at its previous value, which on a fresh screen is null.
        if (str != null) {
            this.content = str;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_back:
                finish();
                break;
            case R.id.btn_go_home:
                // The launching activity reads this code; a caller that finishes on GO_HOME, as
                // ResultListActivity does, passes the trip home further down the stack.
                setResult(GO_HOME);
                finish();
                break;
        }
    }
}
