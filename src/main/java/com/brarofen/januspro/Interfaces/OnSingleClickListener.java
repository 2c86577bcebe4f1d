/*
 * Click listener that forwards to onSingleClick only when its object is null or isTogle is true;
 * otherwise clicks are ignored.
 */
package com.brarofen.januspro.Interfaces;

import android.content.Context;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

    public Context context;
    public Object  object;
    /**
     * Public, so callers can change it later to allow or block forwarding when object is set.
     */
    public boolean isTogle;

    public abstract void onSingleClick(Context mContext, View v);

    public OnSingleClickListener(Context context, Object object, boolean isTogle) {
        this.context = context;
        this.object  = object;
        this.isTogle = isTogle;
    }


    @Override
    public void onClick(View v) {
        if (object == null || isTogle){
            onSingleClick(context, v);
        }
    }
}
