/*
 * Draws two integers, myValue and avgValue, as horizontal bars on a scaled axis, beside an oval
 * that shows their difference. The drawing is done into a bitmap at a fixed 1280 by 320 pixel
 * design size, which onDraw then scales by ratio and places below the inflated layout's base
 * height. onMeasure sets ratio when isNeedResize allows; until then ratio is 0 and the bitmap is
 * drawn with zero height. setValues and setGraphMoisture only store state that the next draw
 * reads, and isMoisture swaps the oval's red and blue colors.
 */
package com.brarofen.januspro.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brarofen.januspro.Base.BaseView;
import com.brarofen.januspro.R;

public class AVGGraphView extends BaseView {
    /**
     * Size of the bitmap that is drawn into; the other layout constants are measured in these
     * bitmap pixels, not screen pixels.
     */
    public static final int BASE_WIDTH = 1280;
    public static final int BASE_HEIGHT = 320;

    public static final int GRAPH_WIDTH = 810;
    public static final int GRAPH_HEIGHT = 240;

    public static final int OVAL_SIZE = 240;

    public static final int GRAPH_TOP_BOTTOM_MARGIN = 55;
    public static final int GRAPH_MIDDLE_MARGIN = 30;
    public static final int GRAPH_MARGIN_LEFT_FOR_OVAL = 60;
    public static final int GRAPH_WIDTH_REMAIN_X = 100;
    public static final int START_GRAPH_X = 40;
    public static final int VALUE_TEXT_TOP_MARGIN = 30;
    public static final int GRAPH_BAR_TEXT_MARGIN_LEFT = 10;

    public static final int BAR_SIZE = 50;

    public static final float GRAPH_BOTTOM_TEXT_SIZE = 36f;
    public static final float VALUE_BAR_TEXT_SIZE = 40f;
    public static final float OVAL_CENTER_TEXT_SIZE = 90f;

    public static final int SECTION_PER_VALUE = 5;

    public static final int DIVIDER_OVER_COUNT = 5;
    /**
     * A maximum of 30 or less uses six sections; a larger maximum uses five.
     */
    public static final int DIVIDER_DEFAULT_COUNT = 6;

    /**
     * Maxima up to and including this value use the fixed 0 to 30 axis.
     */
    public static final int DEFAULT_VALUE = 30;

    public Context context;

    public TextView tv_areaRatio;

    public int myValue = 0;
    public int avgValue = 0;
    public boolean isMoisture = false;

    /**
     * Scale factor from getRatioBaseWidth, applied to both the bitmap's top offset and its height
     * in onDraw.
     */
    public float ratio = 0f;

    public boolean reverseOval = false;

    public AVGGraphView(Context context) {
        this(context, null);
    }

    public AVGGraphView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.layout.cv_avg);
        this.context = context;
        tv_areaRatio = (TextView) v.findViewById(R.id.tv_areaRatio);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isNeedResize(heightMeasureSpec)) {
            ratio = getRatioBaseWidth(MeasureSpec.getSize(widthMeasureSpec), getBaseViewWidth());
            // The height becomes the base view height plus the 320-pixel graph, both scaled by
            // ratio. For example, ratio 0.5 with a base height of 200 gives (200 + 320) * 0.5 =
            // 260.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getBaseViewHeight() + BASE_HEIGHT) * ratio), MeasureSpec.EXACTLY);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new bitmap is created and fully redrawn on each onDraw.
        Bitmap graph = getGraphBitmap();

        float mapTop = getBaseViewHeight() * ratio;
        float mapHeight = graph.getHeight() * ratio;

        drawBitmap(canvas, graph, 0, mapTop, getWidth(), mapHeight, null);
    }

    public void setValues(int myValue, int avgValue) {
        this.myValue = myValue;
        this.avgValue = avgValue;
    }

    /**
     * 참고 : 두개의 값을 비교해서 큰 값을 가져오는 메소드
     */
    private int getMaxValue(int valueA, int valueB) {
        return Math.max(valueA, valueB);
    }

    /**
     * 참고 : 입력된 값을 10 단위로 올림한 값을 가져오는 메소드
     */
    private int getCeilValue(int value) {
        // For example, 41 becomes 50 and 50 stays 50, while negative values round toward zero, so
        // -15 becomes -10.
        return (int) (Math.ceil((double) value / 10) * 10);
    }

    public void setAreaRatioText(String ratio) {
        tv_areaRatio.setText(ratio);
    }

    private int getSubtractValues() {
        // Positive when myValue is larger; this is the number shown in the oval and it picks the
        // oval's color.
        return myValue - avgValue;
    }

    private int getMoistureSubtractValue() {
        return avgValue - myValue;
    }

    public void setGraphMoisture(boolean isMoisture) {
        this.isMoisture = isMoisture;
    }

    private void drawGraph(Canvas canvas) {
        Paint paint = new Paint();
        Paint paintText = new Paint();
        Paint paintGraph = new Paint();
        Paint paintCircle = new Paint();

        paint.setAntiAlias(true);
        paintText.setAntiAlias(true);
        paintGraph.setAntiAlias(true);
        paintCircle.setAntiAlias(true);

        paint.setColor(ContextCompat.getColor(context, R.color.colorInLineBlue));

        paintText.setColor(ContextCompat.getColor(context, R.color.colorBlack));
        paintText.setTextSize(GRAPH_BOTTOM_TEXT_SIZE);
        paintGraph.setColor(ContextCompat.getColor(context, R.color.colorGraphBlue));

        int maxValue;
        int unit;
        int hCount;
        int hCountLimit;

        int maxVal = getMaxValue(myValue, avgValue);

        // Choosing the scale: for values 12 and 25 the maximum is 25, which is at most 30, so the
        // axis runs 0 to 30 in 6 steps of 5. For values 47 and 20 the ceiling is 50, giving 5
        // steps of 10.
        if (isDefaultValue(maxVal)) {
            maxValue = DEFAULT_VALUE;
            hCount = DIVIDER_DEFAULT_COUNT;
            hCountLimit = maxValue;
        } else {
            int ceil = getCeilValue(maxVal);
            maxValue = ceil;
            hCount = DIVIDER_OVER_COUNT;
            hCountLimit = ceil;
        }

        // These are integer divisions: 810 / 6 = 135 and 810 / 5 = 162 pixels per step. The
        // ceiling is a multiple of 10, and 30 / 6 = 5, so the label step markCount comes out
        // exact.
        int marginLen = GRAPH_WIDTH / hCount;
        int hLineCount = hCount + 1;
        int markCount = hCountLimit / hCount;

        int hX = 0;

        drawLine(canvas, START_GRAPH_X,
                GRAPH_HEIGHT,
                GRAPH_WIDTH + GRAPH_WIDTH_REMAIN_X,
                0,
                paint);

        // With hCount + 1 lines the last one falls at x = 850 on both scales (40 + 6 * 135 and 40
        // + 5 * 162). Each label is centered under its line on a baseline at 240 + 30 + 36 = 306.
        for (int i = 0; i < hLineCount; i++) {
            String stringX = String.valueOf(i * markCount);
            float textWidth = paintText.measureText(stringX);
            hX = START_GRAPH_X + (i * marginLen);
            drawLine(canvas, hX, 0, 0, GRAPH_HEIGHT, paint);
            canvas.drawText(stringX,
                    hX - (textWidth / 2),
                    GRAPH_HEIGHT + VALUE_TEXT_TOP_MARGIN + paintText.getTextSize(),
                    paintText);
        }

        // Pixels per unit of value. For example, a maximum of 50 gives 16.2, so a value of 47
        // draws a bar 761.4 pixels long. maxValue is never below the larger value, so neither bar
        // passes the last grid line.
        float drawRatio = (float) GRAPH_WIDTH / (float) maxValue;

        float bar_MyValue = drawRatio * (float) myValue;
        float bar_AvgValue = drawRatio * (float) avgValue;

        drawRectF(canvas, START_GRAPH_X, GRAPH_TOP_BOTTOM_MARGIN, bar_MyValue, BAR_SIZE, paintGraph);
        // reset clears the solid color, and anti-aliasing along with it, so the average bar is
        // drawn with the gradient alone.
        paintGraph.reset();
        // Goes from white at the bar's start (START_GRAPH_X) to blue at its end.
        paintGraph.setShader(new LinearGradient(START_GRAPH_X, 0, START_GRAPH_X + bar_AvgValue, 0, Color.WHITE
                , ContextCompat.getColor(context, R.color.colorInLineBlue), Shader.TileMode.MIRROR));
        drawRectF(canvas, START_GRAPH_X, GRAPH_TOP_BOTTOM_MARGIN + BAR_SIZE + GRAPH_MIDDLE_MARGIN, bar_AvgValue, BAR_SIZE, paintGraph);
        paintText.setTextSize(VALUE_BAR_TEXT_SIZE);

        String myValueStr = String.valueOf(myValue);
        String avgValueStr = String.valueOf(avgValue);

        // Each label sits 10 pixels past the end of its bar, with baselines at 55 + 40 = 95 and 55
        // + 50 + 30 + 40 = 175.
        canvas.drawText(myValueStr,
                bar_MyValue + START_GRAPH_X + GRAPH_BAR_TEXT_MARGIN_LEFT,
                GRAPH_TOP_BOTTOM_MARGIN + paintText.getTextSize(),
                paintText);
        canvas.drawText(avgValueStr,
                bar_AvgValue + START_GRAPH_X + GRAPH_BAR_TEXT_MARGIN_LEFT,
                GRAPH_TOP_BOTTOM_MARGIN + BAR_SIZE + GRAPH_MIDDLE_MARGIN + paintText.getTextSize(),
                paintText);

        int subResult = getSubtractValues();

        reverseOval = isMoisture;

        // A result of 0 or below, which includes equal values, gives a blue oval, or red when
        // isMoisture is set; a positive result gives the opposite.
        if (isNegative(subResult)) {
            paintCircle.setColor(reverseOval ? ContextCompat.getColor(context, R.color.colorOvalRed) : ContextCompat.getColor(context, R.color.colorOvalBlue));
        } else {
            paintCircle.setColor(reverseOval ? ContextCompat.getColor(context, R.color.colorOvalBlue) : ContextCompat.getColor(context, R.color.colorOvalRed));
        }

        // Covers x from 1010 to 1250 and y from 0 to 240, so the oval is a 240-pixel circle at the
        // right edge.
        RectF rectF = new RectF(BASE_WIDTH - OVAL_SIZE - GRAPH_MIDDLE_MARGIN, 0,
                BASE_WIDTH - GRAPH_MIDDLE_MARGIN, GRAPH_HEIGHT);
        canvas.drawOval(rectF, paintCircle);

        paintText.setColor(Color.WHITE);
        paintText.setTextSize(OVAL_CENTER_TEXT_SIZE);

        String subResultText = String.valueOf(subResult);
        float textWidth = paintText.measureText(subResultText);
        // The text is centered horizontally on x = 1130, and its baseline at (90 + 240) / 2 - 10 =
        // 155 roughly centers the digits vertically.
        canvas.drawText(
                subResultText,
                rectF.right - OVAL_SIZE / 2 - (textWidth / 2),
                rectF.top + (paintText.getTextSize() + GRAPH_HEIGHT) / 2 - 10,
                paintText
        );
    }

    /**
     * 참고 : 그래프를 그린 비트맵을 만드는 메서드
     */
    private Bitmap getGraphBitmap() {
        // RGB_565 has no alpha channel, so the bitmap is opaque and is filled white before
        // drawing.
        Bitmap bitmap = Bitmap.createBitmap(BASE_WIDTH, BASE_HEIGHT, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        drawGraph(canvas);

        return bitmap;
    }

    /**
     * 참고 : 입력받은 값이 기본 값인지 확인하는 메서드
     */
    private boolean isDefaultValue(int value) {
        // Inclusive, so a maximum of exactly 30 still uses the default scale.
        return value <= DEFAULT_VALUE;
    }

    /**
     * 참고 : 입력받은 값이 0 이하인지 확인하는 메서드
     */
    private boolean isNegative(int value) {
        // Zero counts here, so equal values take the same color as a lower myValue.
        return value <= 0;
    }
}
