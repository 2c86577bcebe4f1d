/*
 * Reads the current display metrics from the context's resources to give screen size in pixels or
 * dp and to convert between the two.
 */
package com.brarofen.januspro.Util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    public Context context;

    public DisplayUtil(Context context) {
        this.context = context;
    }

    public int getDeviceWidthPX(){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getDeviceHeightPX(){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public float getDPtoPixel(float dp_size){
        // densityDpi over 160 gives the scale: 10 dp at 480 dpi is 30 px.
        return dp_size * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public float getPXtoDP(float px_size){
        return px_size / context.getResources().getDisplayMetrics().density;
    }

    public int getDeviceWidthDP(){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Truncates: 1080 px at density 2.625 is 411.4, returned as 411.
        return (int) (getDeviceWidthPX() / scale);
    }

    public int getDevuceHeightDP(){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (getDeviceHeightPX() / scale);
    }

    public float getDeviceRatioStandradWidth(){
        // Height over width in pixels, e.g. 2340 / 1080 gives about 2.17.
        return getDeviceHeightPX() / (float) getDeviceWidthPX();
    }

}
