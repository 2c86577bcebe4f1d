/*
 * Draws a divider drawable beneath each RecyclerView item from adapter position 2 on, leaving the
 * first two positions without space or line. getItemOffsets reserves the drawable's intrinsic
 * height below each such item, and onDrawOver paints the divider into that gap after the items are
 * drawn, so both methods must keep the same position < 2 rule.
 */
package com.brarofen.januspro.Help;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.januspro.R;

public class RecyclerLineDecoration extends RecyclerView.ItemDecoration {

    public Drawable drawable;

    public RecyclerLineDecoration(Context context) {
        drawable = ContextCompat.getDrawable(context, R.drawable.recycler_divider_line_shop);
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Positions 0 and 1 get no offset, and so does NO_POSITION (-1), which is returned for
        // views being removed.
        if (position < 2){
            outRect.setEmpty();
        } else {
            outRect.bottom = drawable.getIntrinsicHeight();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int right = parent.getWidth();
        int childsCount = parent.getChildCount();

        for (int i = 0; i < childsCount; i++){
            View child                      = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < 2) continue;
            RecyclerView.LayoutParams params= (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: child bottom 300, bottomMargin 8 and intrinsic height 2 give a line from y
            // 308 to 310, spanning the parent's full width.
            int top     = child.getBottom()+params.bottomMargin;
            int bottom  = top + drawable.getIntrinsicHeight();

            drawable.setBounds(0, top, right, bottom);
            drawable.draw(c);
        }
    }
}
