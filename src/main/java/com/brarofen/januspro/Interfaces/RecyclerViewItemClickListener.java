/*
 * Turns taps on RecyclerView rows into onItemClick calls carrying the row view and its adapter
 * position. A GestureDetector sees every touch event passed to onInterceptTouchEvent; its
 * onSingleTapUp finds the child under the finger and reports it. onInterceptTouchEvent also calls
 * the listener, and claims the event only when the detector says it handled it.
 */
package com.brarofen.januspro.Interfaces;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {

    public GestureDetector detector;
    public OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(RecyclerView recyclerView, View view, int position);
    }

    public RecyclerViewItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {

        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){

            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                // A tap between rows finds no child and is dropped.
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null){
                    listener.onItemClick(recyclerView, view, recyclerView.getChildAdapterPosition(view));
                }
                // Returning false leaves the event unclaimed by this callback.
                return false;
            }
        });

        this.listener = listener;
    }


    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View view = rv.findChildViewUnder(e.getX(), e.getY());
        // Returning true makes RecyclerView send the rest of the gesture to onTouchEvent, which is
        // empty, so the rows themselves get no further events.
        if (view != null && listener != null && detector.onTouchEvent(e)){
            listener.onItemClick(rv, view, rv.getChildAdapterPosition(view));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
