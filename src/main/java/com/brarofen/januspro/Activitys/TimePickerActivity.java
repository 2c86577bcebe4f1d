/*
 * Shows the activity_timepicker layout, with no state, listeners or logic beyond what
 * AppCompatActivity already provides.
 */
package com.brarofen.januspro.Activitys;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brarofen.januspro.R;

public class TimePickerActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timepicker);
    }
}
