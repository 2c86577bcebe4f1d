/*
 * Draws a balance scale from two comma-separated integer lists in the scan data. It parses each
 * side, tilts the scale by which side has more entries and places the numbers on the pans. All of
 * the work happens in onViewCreated, after onCreateView has read the arguments and found the view.
 */
package com.brarofen.januspro.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.brarofen.januspro.Base.BaseFragment;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Views.BalanceView;

public class InnerFragment_Balance extends BaseFragment {

    public View v;
    public BalanceView balanceView;

    public Gson_data data;
    public int[] leftPans,rightPans;

    /**
     * The three rotation codes are handed to BalanceView, which decides how each one is drawn.
     */
    public static final int ROTATE_NONE = 0;
    public static final int ROTATE_LEFT = 1;
    public static final int ROTATE_RIGHT = 2;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        data = (Gson_data) getArguments().getSerializable("data");
        v = inflater.inflate(R.layout.inner_fragment_balance, container, false);
        balanceView = v.findViewById(R.id.balanceView);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty string becomes null, because splitting "" gives one empty token that
        // Integer.valueOf would reject.
        data.Balance_Left = (data.Balance_Left!=null && !data.Balance_Left.equals("")) ? data.Balance_Left : null;
        data.Balance_Right = (data.Balance_Right!=null && !data.Balance_Right.equals("")) ? data.Balance_Right : null;


        String[] tempLeft = (data.Balance_Left!=null) ? data.Balance_Left.split(",") : null;
        String[] tempRight = (data.Balance_Right!=null) ? data.Balance_Right.split(",") : null;


        leftPans = stringArrayToIntegerArray(tempLeft);
        rightPans = stringArrayToIntegerArray(tempRight);

        int sumLeft = (leftPans==null) ? 0 : leftPans.length;
        int sumRight = (rightPans==null) ? 0 : rightPans.length;

        // The tilt depends only on how many entries each side has, not on their values. For
        // example, left "3,5" and right "1,2,4" give 3 − 2 = 1, so the scale gets ROTATE_LEFT.
        int sum = sumRight - sumLeft;

        setBalanceRotate(sum);

        setUpPans(leftPans,rightPans);
    }

    private void setUpPans(int[] leftPans, int[] rightPans) {
        if (leftPans!=null){
            // The left list goes to the view's right pan and the right list to its left pan. A
            // side with no data is skipped, so its pan is never set.
            balanceView.setUpRightPan(leftPans);
        }

        if (rightPans!=null){
            balanceView.setUpLeftPan(rightPans);
        }

    }

    private void setBalanceRotate(int sum) {
        if (sum==0){
            balanceView.setBalanceRotate(ROTATE_NONE);
        }else if (sum > 0){
            balanceView.setBalanceRotate(ROTATE_LEFT);
        }else {
            balanceView.setBalanceRotate(ROTATE_RIGHT);
        }

    }

    private int[] stringArrayToIntegerArray(String[] strArr){

        // A null input stays null, so the callers treat a missing side as zero entries.
        if (strArr==null){
            return null;
        }

        int[] intArr = new int[strArr.length];

        for (int i =0 ; i < intArr.length ; i++){
            // Each token must be a plain integer, with no spaces. A token such as " 4" or ""
            // throws NumberFormatException and stops the whole view setup.
            intArr[i] = Integer.valueOf(strArr[i]);
        }
        return intArr;
    }
}
