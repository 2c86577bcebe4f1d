/*
 * Custom view that draws an inflated layout as a bitmap, scaled to the view's own width. The
 * three-argument constructor inflates the layout and measures it unconstrained to record its
 * natural size. onMeasure uses that size to choose a height that keeps the aspect ratio when the
 * height is not fixed. onDraw snapshots the layout into a bitmap and draws it scaled, so it needs
 * v, which only the three-argument constructor sets. The remaining helpers take a width and height
 * rather than right and bottom coordinates.
 */
package com.brarofen.januspro.Base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

public class BaseView extends View {

	public View v;
	public int vWidth;
	public int vHeight;

	public BaseView(Context context) {
		super(context);
	}

	public BaseView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseView(Context context, @Nullable AttributeSet attrs, int resId) {
		super(context, attrs);
		v = LayoutInflater.from(context).inflate(resId,null);
		// An unconstrained measure gives the layout's natural size, which is the reference for
		// every later scale ratio.
		v.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		vWidth = v.getMeasuredWidth();
		vHeight = v.getMeasuredHeight();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		// The full height spec is kept, not just its size, because isNeedResize reads its mode.
		int h = heightMeasureSpec;
		if(isNeedResize(h)){
			float ratioF = getRatioBaseWidth(w, vWidth);
			// For example, a layout whose natural size is 200x100, shown 600 wide, gives ratio 3
			// and an exact height of 300.
			h = MeasureSpec.makeMeasureSpec((int)(vHeight * ratioF ), MeasureSpec.EXACTLY);
		}
		// When the parent fixes the height exactly, that size is used unchanged.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(h));
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Bitmap bitmap = getViewToBitmap(v);
		float vWidth = v.getMeasuredWidth();
		float vHeight = v.getMeasuredHeight();
		// Uses the same width ratio as onMeasure, so the drawn bitmap's height matches the height
		// that was measured.
		float ratioF = getRatioBaseWidth(getMeasuredWidth(), vWidth);
		float drawHeight =  vHeight *ratioF;

		canvas.drawBitmap(bitmap, null, new RectF(0,0,getMeasuredWidth(),drawHeight),null);

		drawBitmap(canvas,bitmap,0,0,getWidth(),drawHeight,null);

	}

	public void drawBitmap(Canvas canvas, Bitmap source, float leftOffset, float topOffset, float drawWidth, float drawHeight, Paint paint){
		canvas.drawBitmap(source,null,new RectF(leftOffset,topOffset,leftOffset+drawWidth,topOffset+drawHeight),paint);
	}


	public boolean isNeedResize(int heightMeasureSpec){
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		return (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED);
	}

	public Bitmap getViewToBitmap(View view){
		view.measure(view.getMeasuredWidth(), view.getMeasuredHeight());
		// RGB_565 has no alpha channel, so the canvas is filled white first to give the snapshot a
		// defined background.
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		// The view is laid out at its measured size so that draw places its children before
		// rendering.
		view.layout(0,0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.draw(canvas);

		return bitmap;
	}

	public void drawLine(Canvas canvas, float startX , float startY, float endX, float endY ,Paint paint){
		// The end arguments are offsets from the start point: start (1,2) with end (3,4) draws a
		// line to (4,6).
		canvas.drawLine(startX, startY, startX+endX, startY + endY, paint);
	}
	public void drawOval(Canvas canvas, float left, float top, float Width, float Height, Paint paint){
		// Width and height are added to left and top to get the oval's right and bottom edges.
		canvas.drawOval(left, top, left+ Width, top + Height, paint);
	}
	/**
	 * Draws a circle centred on (centerX, centerY). Centre (10,20) with diameter 4 fills
	 * the box 8..12 by 18..22.
	 */
	public void drawOvalPoint(Canvas canvas, float centerX, float centerY, float diameter, Paint paint){
		float radius = diameter/2;
		float left = centerX - radius;
		float top = centerY - radius;
		float right = centerX +radius;
		float bottom = centerY + radius;
		canvas.drawOval(left,top,right,bottom, paint);
	}

	public void drawRectF(Canvas canvas, float left, float top, float width, float height, Paint paint){
		canvas.drawRect(new RectF(left,top,left+width,top+height),paint);
	}

	/**
	 * The bounds start at the offsets and extend by width and height. The arc is closed through
	 * the centre.
	 */
	public void drawArc(Canvas canvas, float leftOffset , float topOffset , float width, float height, float startAngle,float sweepAngle, Paint paint){
		float left = leftOffset;
		float top = topOffset;
		float right = leftOffset + width;
		float bottom = topOffset + height;
		canvas.drawArc(left, top, right, bottom,startAngle,sweepAngle,true,paint);
	}

	public int getBaseViewHeight (){
		return vHeight;
	}
	public int getBaseViewWidth (){
		return vWidth;
	}
	public float getFontHeight(Paint paint){
			Paint.FontMetrics metrics = paint.getFontMetrics();
			// Ascent is negative, so subtracting it gives the full line height from the top of
			// tall glyphs to the bottom of descenders.
			return metrics.descent - metrics.ascent;
	}
	public float getFontCenterOffset(Paint paint){
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Half of the top-to-bottom extent plus leading; callers use it to centre text vertically.
		return(metrics.bottom-metrics.top+metrics.leading)/2;
	}

	public float getRatioBaseWidth(float w1, float w2){
		// Float division, so a zero reference width yields Infinity or NaN rather than throwing.
		return w1/w2;
	}
}
