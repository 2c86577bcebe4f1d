/*
 * Adds a fixed vertical gap below every RecyclerView item except the adapter's last one, so no
 * trailing space follows the list.
 */
package com.brarofen.januspro.Help;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceDecoration extends RecyclerView.ItemDecoration {

    public float heightSize;

    public SpaceDecoration(float heightSize) {
        this.heightSize = heightSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount()-1){
            // The float is truncated, so a heightSize of 12.7 gives a 12 px gap.
            outRect.bottom = (int) heightSize;
        }
    }
}
