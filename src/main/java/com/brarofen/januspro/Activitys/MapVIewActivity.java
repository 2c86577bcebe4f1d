/*
 * Shows only the activity_mapview layout; ReservationActivity starts it for a result under
 * REQUEST_CODE_MAP.
 */
package com.brarofen.januspro.Activitys;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brarofen.januspro.R;

public class MapVIewActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mapview);
    }
}
