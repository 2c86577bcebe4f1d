/*
 * Shows a normal and a redness reading as percentages, their difference, and two colour swatches
 * built from the raw inputs. setValues does all of the work. It converts each input into a
 * percentage with 255 as zero, writes the three numbers, and colours the centre circle by whether
 * the difference exceeds MAX_DIVIDER. It then tints the left and right squares from the inputs.
 */
package com.brarofen.januspro.Views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.brarofen.januspro.Base.BaseView;
import com.brarofen.januspro.R;

public class RednessView extends BaseView {

    public static final int MAX_DIVIDER = 10;
    public static final int FIX_COLOR = 255 ;
    public static final float REVERSE = 255f;
    public TextView tvNomal, tvRedness,tvDistance;
    public CardView circle, squareLeft, squareRight;
    public float numNomal = 0, numRedness = 0,numDistance = 0;
    public int positiveColor;
    public int negativeColor;


    public RednessView(Context context) {
        this(context, null);
    }

    public RednessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.layout.cv_redness);

        tvNomal = v.findViewById(R.id.numNomal);
        tvRedness = v.findViewById(R.id.numRedness);
        tvDistance = v.findViewById(R.id.numDistance);

        circle = v.findViewById(R.id.circle_center);
        squareLeft = v.findViewById(R.id.square_left);
        squareRight = v.findViewById(R.id.square_right);

        positiveColor = ContextCompat.getColor(context,R.color.colorPositive);
        negativeColor = ContextCompat.getColor(context,R.color.colorNegative);
    }

    public void setValues(float nomal, float redness) {
        numNomal = nomal;
        numRedness = redness;

        // A lower input gives a higher percentage: 204 gives round(51 / 255 * 100) = 20, 153 gives
        // 40, and 0 gives 100.
        int int_nomal = Math.round(((REVERSE - nomal) / REVERSE) * 100);
        int int_redness = Math.round(((REVERSE - redness) / REVERSE) * 100);

        int int_distance = int_redness - int_nomal;

        tvNomal.setText(String.valueOf(int_nomal));
        tvRedness.setText(String.valueOf(int_redness));
        tvDistance.setText(String.valueOf(int_distance));


        // With those numbers the distance is 40 - 20 = 20, which is above 10, so the circle gets
        // negativeColor; a distance of exactly 10 keeps positiveColor.
        if(int_distance>MAX_DIVIDER){
            circle.setCardBackgroundColor(negativeColor);
        }else {
            circle.setCardBackgroundColor(positiveColor);
        }


        // Red is fixed at 255 while green and blue take the rounded input, so smaller inputs give
        // a stronger red; 153 yields rgb(255, 153, 153).
        int rgb_nomal = Color.rgb(FIX_COLOR,Math.round(nomal),Math.round(nomal));

        int rgb_redness = Color.rgb(FIX_COLOR, Math.round(redness),Math.round(redness));


        squareLeft.setCardBackgroundColor(rgb_nomal);
        squareRight.setCardBackgroundColor(rgb_redness);

    }



}
