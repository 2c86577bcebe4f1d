/*
 * Shows only the activity_reservation_my layout; ReservationActivity opens it from its my button.
 */
package com.brarofen.januspro.Activitys;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brarofen.januspro.Base.BaseActivity;
import com.brarofen.januspro.R;

public class MyReservationActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reservation_my);
    }
}
