/*
 * Shows a balance scale whose beam tilts while its two pans move up or down, and fills the pans
 * with stacked text labels for region indexes. All child views come from the inflated layout.
 * setBalanceRotate rotates the beam and shifts the two wrappers' top margins in opposite
 * directions, and the setUp methods add one TextView per index. Label heights come from the
 * per-pan heights worked out once in the constructor from the wrappers' measured heights.
 */
package com.brarofen.januspro.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brarofen.januspro.Base.BaseView;
import com.brarofen.januspro.R;

public class BalanceView extends BaseView {
    /**
     * Beam tilt in degrees and pan shift in pixels, applied on each call to setBalanceRotate.
     */
    public static final int ROTATE_ANGLE = 7;
    public static final int PAN_MOVE = 25;
    public static final int PAN_BOTTOM_MARGIN = 10;
    public static final int PAN_REMAIN_HEIGHT = 50;

    public ImageView balanceLine;
    public RelativeLayout rightWraper;
    public RelativeLayout leftWraper;
    public LinearLayout rightPan;
    public LinearLayout leftPan;

    /**
     * The height of one label: a quarter of the wrapper's usable height, less the bottom margin,
     * so four labels and their margins fill the space.
     */
    public int leftPanPerHeight = 0;
    public int rightPanPerHeight = 0;

    public BalanceView(Context context) {
        this(context, null);
    }

    public BalanceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.layout.cv_balance);
        balanceLine = (ImageView) v.findViewById(R.id.balance_line);
        rightWraper = (RelativeLayout) v.findViewById(R.id.balance_right_wraper);
        leftWraper = (RelativeLayout) v.findViewById(R.id.balance_left_wraper);

        rightPan = (LinearLayout) v.findViewById(R.id.balance_lin_right);
        leftPan = (LinearLayout) v.findViewById(R.id.balance_lin_left);

        // For example, a measured height of 450 with no padding gives (450 - 50) / 4 - 10 = 90.
        rightPanPerHeight = ((rightWraper.getMeasuredHeight() - PAN_REMAIN_HEIGHT - rightWraper.getPaddingTop() - rightWraper.getPaddingBottom()) / 4) - PAN_BOTTOM_MARGIN;
        leftPanPerHeight = ((leftWraper.getMeasuredHeight() - PAN_REMAIN_HEIGHT - leftWraper.getPaddingTop() - leftWraper.getPaddingBottom()) / 4) - PAN_BOTTOM_MARGIN;
    }

    /**
     * 참고 : balance 회전시키는 함수
     */
    public void setBalanceRotate(int direction) {
        // The casts need the wrappers' parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams paramRight = (FrameLayout.LayoutParams) rightWraper.getLayoutParams();
        FrameLayout.LayoutParams paramLeft = (FrameLayout.LayoutParams) leftWraper.getLayoutParams();

        // Direction 1 tilts the beam by -7 degrees, lowers the right pan by 25 pixels and raises
        // the left one; direction 2 does the reverse, and any other value changes nothing. Margins
        // add up across calls, so calling twice with 1 moves each pan 50 pixels.
        switch (direction) {
            case 1:
                balanceLine.setRotation(ROTATE_ANGLE * -1);
                paramRight.topMargin += PAN_MOVE;
                rightWraper.setLayoutParams(paramRight);
                paramLeft.topMargin -= PAN_MOVE;
                leftWraper.setLayoutParams(paramLeft);
                break;
            case 2:
                balanceLine.setRotation(ROTATE_ANGLE);
                paramRight.topMargin -= PAN_MOVE;
                rightWraper.setLayoutParams(paramRight);
                paramLeft.topMargin += PAN_MOVE;
                leftWraper.setLayoutParams(paramLeft);
            // Case 2 falls through into default, which only breaks.
            default:
                break;
        }
    }

    public void setUpLeftPan(int[] indexes) {
        // Fills the view held in rightPan and sizes each label by rightPanPerHeight.
        for (int i = 0; i < indexes.length; i++) {
            TextView tv = new TextView(getContext());
            tv.getPaint().setAntiAlias(true);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rightPanPerHeight);
            param.bottomMargin = PAN_BOTTOM_MARGIN;
            tv.setLayoutParams(param);
            tv.setBackgroundResource(R.drawable.bg_balance_pan);
            tv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            tv.setGravity(Gravity.CENTER);
            // An unknown index gives null text, which the TextView shows as empty.
            tv.setText(getIdxToString(indexes[i]));
            // The unit is pixels because getDimension already returns a pixel value.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.balance_tv_pans_ts));
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
            // Inserting at index 0 puts each new label on top, so the array is shown in reverse
            // order: for [1, 3], the Spot label sits above the Wrinkle label.
            rightPan.addView(tv, 0);
        }
    }

    public void setUpRightPan(int[] indexes) {
        // Fills the view held in leftPan and sizes each label by leftPanPerHeight.
        for (int i = 0; i < indexes.length; i++) {
            TextView tv = new TextView(getContext());
            tv.getPaint().setAntiAlias(true);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, leftPanPerHeight);
            param.bottomMargin = PAN_BOTTOM_MARGIN;
            tv.setLayoutParams(param);
            tv.setBackgroundResource(R.drawable.bg_balance_pan);
            tv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            tv.setGravity(Gravity.CENTER);
            tv.setText(getIdxToString(indexes[i]));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.balance_tv_pans_ts));
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
            // As in setUpLeftPan, the last index ends up at the top.
            leftPan.addView(tv, 0);
        }
    }

    public String getIdxToString(int idx) {
        // Maps 1 to 4 to region string resources; any other value returns null.
        switch (idx) {
            case 1:
                return getContext().getResources().getString(R.string.region_Wrinkle);
            case 2:
                return getContext().getResources().getString(R.string.region_Elasticity);
            case 3:
                return getContext().getResources().getString(R.string.region_Spot);
            case 4:
                return getContext().getResources().getString(R.string.region_SkinTone);
        }
        return null;
    }
}
