package com.brarofen.januspro.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The result pager of activity_total_result. TotalResultActivity drives it with ViewPager's own
 * methods only.
 */
public class NewPager extends ViewPager {

    public NewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
