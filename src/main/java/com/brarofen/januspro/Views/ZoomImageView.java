package com.brarofen.januspro.Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Face image of a result page that zooms by pinch and by double tap. The first zoom takes over
 * the image matrix of the layout's scale type; zooming back to 1 (or a double tap while zoomed)
 * restores that scale type.
 */
public class ZoomImageView extends AppCompatImageView {
    public static final float MAX_SCALE = 4f;
    public static final float DOUBLE_TAP_SCALE = 2f;

    public ScaleType baseScaleType;
    public Matrix matrix = new Matrix();
    // Zoom relative to the image as the layout's scale type shows it.
    public float scale = 1f;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public ZoomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        baseScaleType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Keeps the result pager from taking the pinch as a page swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * Scales the image around (focusX, focusY) to newScale, kept within 1 and MAX_SCALE.
     */
    private void zoomTo(float newScale, float focusX, float focusY) {
        if (getDrawable() == null) return;
        if (newScale <= 1f) {
            scale = 1f;
            setScaleType(baseScaleType);
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        newScale = Math.min(newScale, MAX_SCALE);
        matrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        scale = newScale;
        setImageMatrix(matrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
