package com.brarofen.januspro.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List whose height fits PICTURE_VISIBLE_COUNT pictures with a 4:5 aspect ratio stacked at the
 * list's width.
 */
public class PictureListRecyclerView extends RecyclerView {
    public static final int PICTURE_VISIBLE_COUNT = 3;
    public static final float PICTURE_WIDTH_RATIO = 4;
    public static final float PICTURE_HEIGHT_RATIO = 5;
    public static final float PICTURE_RATIO = PICTURE_HEIGHT_RATIO / PICTURE_WIDTH_RATIO;

    public PictureListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {

        int width = MeasureSpec.getSize(widthSpec);

        // height of PICTURE_VISIBLE_COUNT pictures in the given width
        float listHeight = (width * PICTURE_RATIO) * PICTURE_VISIBLE_COUNT;

        // Fixed only when the width is EXACTLY; otherwise heightSpec's size is used. For a width
        // of 400, each picture is 500 tall, so the height is 1500.
        setMeasuredDimension(width,
                MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY
                ? (int) listHeight : MeasureSpec.getSize(heightSpec));
    }
}
