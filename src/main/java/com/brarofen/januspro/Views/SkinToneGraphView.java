/*
 * Shows a color swatch with its L, a and b numbers from an inflated layout. Below it, it draws a
 * horizontal bar chart of per-region values grouped into labeled sections, plus a circle showing
 * the spread between the largest and smallest value. All chart geometry is laid out in a fixed
 * 1280-unit-wide space. onMeasure derives ratio from the measured width and sizes the height to
 * the base layout plus the chart. onDraw renders the chart into an off-screen bitmap at design
 * size, then draws it scaled by ratio below the base layout. setArrSkintoneHolders must supply the
 * data and compute gap before the chart appears; with no list, only the base layout is drawn.
 */
package com.brarofen.januspro.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.brarofen.januspro.Base.BaseView;
import com.brarofen.januspro.Holders.SkinToneGraphHolder;
import com.brarofen.januspro.R;

import java.util.ArrayList;
import java.util.Collections;

/****************************
 * Skin tone graph view
 ****************************/

public class SkinToneGraphView extends BaseView {

    /**
     * Design width in chart units; every x coordinate below is laid out against it and scaled by
     * ratio when drawn.
     */
    public static final int DEFINE_WIDTH           = 1280;

    /**
     * Axis geometry: bars start at x 335 and the grid spans 610 units, ending at 945, while the
     * bottom axis line runs 75 units further, to 1020.
     */
    public static final int REMAIN_GRAPH_X         = 75;
    public static final int START_GRAPH_X          = 335;
    public static final int GRAPH_WIDTH            = 610;

    public static final float GRAPH_BOTTOM_TEXT_SIZE = 40;

    /**
     * Height of one row in chart units; each region value gets one row, so a section of three
     * values is 570 tall.
     */
    public static final int SECTION_PER_HEIGHT     = 190;

    public static final int SPACE_TEXT_MARGIN_LEFT = 10;

    public static final int SPACE_LINE_BOTH_MARGIN = 35;

    public static final float REGION_VALUE_TEXT_SIZE = 40;
    public static final float REGION_TEXT_SIZE = 50;

    public static final float AREA_TEXT_SIZE       = 40;

    public static final int OVAL_SIZE = 90;
    public static final int SPACE_OVAL_MARGIN_RIGHT = 15;

    public static final int SPACE_VALUE_TOP_MARGIN = 30;
    public static final int SPACE_VALUE_BOTTOM_MARGIN = 10;
    public static final int SPACE_OUT_OVAL_LEFT = 10;

    public static final int BAR_SIZE = 50;

    /**
     * Largest value that keeps the fixed 0 to 30 axis with 6 grid steps of 5; anything above
     * switches to a rounded-up maximum split into 5 steps.
     */
    public static final int DEFAULT_VALUE = 30;

    public static final int DIVIDER_DEFALUT = 6;
    public static final int DIVIDER_OVER = 5;

    public static final float OUT_OVAL_SIZE = 240;
    public static final float OUT_OVAL_TEXT_SIZE = 80;

    /**
     * A gap above this value colors the gap circle with the negative color; 6 or less uses the
     * positive color.
     */
    public static final int JUDGE_POSITIVE_NEGATIVE = 6;

    public Paint graphLinePaint;
    public Paint graphTextPaint;
    public Paint graphOvalPaint;
    public Paint graphBarPaintMy;

    /**
     * Chart data, one holder per section; null until setArrSkintoneHolders is called, and while
     * null onDraw skips the chart.
     */
    public ArrayList<SkinToneGraphHolder> arrSkintoneHolders;

    public CardView squareView;
    public TextView tv_number_L;
    public TextView tv_number_a;
    public TextView tv_number_b;

    /**
     * Scale from design units to view pixels, set in onMeasure only when a resize is needed and
     * reused by onDraw.
     */
    public float ratio;
    /**
     * Largest minus smallest region value over all holders, recomputed whenever the list is set.
     */
    public int gap = 0;

    public int blackColor;
    public int whiteColor;
    public int positiveColor;
    public int negativeColor;
    public int graphColor;
    public int ovalColor;

    public SkinToneGraphView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the swatch layout through the base class, then looks up its swatch and number
     * views; paints and colors are prepared once here and recolored on each draw.
     */
    public SkinToneGraphView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.layout.cv_skintone);

        squareView = v.findViewById(R.id.squareColor_box);
        tv_number_L = v.findViewById(R.id.tv_number_L);
        tv_number_a = v.findViewById(R.id.tv_number_a);
        tv_number_b = v.findViewById(R.id.tv_number_b);

        graphLinePaint = new Paint();
        graphTextPaint = new Paint();
        graphOvalPaint = new Paint();
        graphBarPaintMy = new Paint();

        graphLinePaint.setAntiAlias(true);
        graphTextPaint.setAntiAlias(true);
        graphOvalPaint.setAntiAlias(true);
        graphBarPaintMy.setAntiAlias(true);

        blackColor = ContextCompat.getColor(context, R.color.colorBlack);
        whiteColor = ContextCompat.getColor(context, R.color.colorWhite);
        positiveColor = ContextCompat.getColor(context, R.color.colorPositive);
        negativeColor = ContextCompat.getColor(context, R.color.colorNegative);
        graphColor = ContextCompat.getColor(context, R.color.colorGraphDividerLineBlue);
        ovalColor = ContextCompat.getColor(context, R.color.colorGraphOvalGray);
    }

    /**
     * Only updates the swatch and the number labels; the chart is neither redrawn nor remeasured
     * here.
     */
    public void setLab(int color, int L, int a, int b){
        squareView.setCardBackgroundColor(color);

        tv_number_L.setText(String.valueOf(L));
        tv_number_a.setText(String.valueOf(a));
        tv_number_b.setText(String.valueOf(b));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is overridden only when the base class reports a resize is needed; with a ratio
        // of 0.5, a 1030-unit chart adds 515 pixels to the scaled base height.
        if(isNeedResize(heightMeasureSpec)) {
            ratio = getRatioBaseWidth(MeasureSpec.getSize(widthMeasureSpec), DEFINE_WIDTH);
            final int GRAPH_HEIGHT = getBaseViewHeight() + getTotalGraphHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (ratio * GRAPH_HEIGHT), MeasureSpec.EXACTLY);
        }

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(arrSkintoneHolders != null) {
            // A fresh bitmap at design size is rendered on every draw, then stretched to the view
            // width and the ratio-scaled height, so the drawing code never deals with pixel sizes.
            Bitmap graphBitmap = getGraphBitmap(DEFINE_WIDTH, getTotalGraphHeight());

            final float GRAPH_HEIGHT = getTotalGraphHeight() * ratio;
            drawBitmap(canvas, graphBitmap, 0, getBaseViewHeight() * ratio, getWidth(), GRAPH_HEIGHT, null);
        }
    }

    private Bitmap getGraphBitmap(int width, int height) {
        // RGB_565 has no alpha channel, so the white fill gives the chart its opaque background.
        final Bitmap graphBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        final Canvas graphCanvas = new Canvas(graphBitmap);
        graphCanvas.drawColor(Color.WHITE);

        drawGraph(graphCanvas);
        return graphBitmap;
    }

    private void drawGraph(Canvas canvas) {
        graphLinePaint.setColor(graphColor);
        graphTextPaint.setColor(blackColor);
        graphOvalPaint.setColor(ovalColor);
        graphTextPaint.setTextSize(AREA_TEXT_SIZE);

        // Grid height is the sum of all row heights, without the band of axis labels below it.
        final int GRAPH_HEIGHT = getGraphHeight();

        /*
        Line
         */
        drawLine(canvas, START_GRAPH_X, GRAPH_HEIGHT, GRAPH_WIDTH + REMAIN_GRAPH_X, 0, graphLinePaint);

        // An empty data set gives a maximum of 0, which keeps the default axis; negative values
        // never raise the maximum because it starts at 0.
        final int MAX_VALUE = getArrayMaxVal();
        final boolean isDefaultGraph = isDefaultGraph(MAX_VALUE);

        // For a largest value of 37 the axis ends at 40 with 5 grid steps of 8; any multiple of 10
        // divides evenly by 5, so grid labels stay whole numbers.
        final int CALCULATE_MAX_VALUE = (isDefaultGraph) ? DEFAULT_VALUE : getCeilValue(MAX_VALUE);
        final int DIVIDER = (isDefaultGraph) ? DIVIDER_DEFALUT : DIVIDER_OVER;
        final int VALUE_PER_GRID = CALCULATE_MAX_VALUE / DIVIDER;
        // 610/30 = 20.33 units per value and 610/6 = 101.67 per grid on the default axis; 610/50
        // = 12.2 and 122 for a 50 axis, so the largest value ends on the last grid line.
        final float WIDTH_PER_VALUE = (float) GRAPH_WIDTH / CALCULATE_MAX_VALUE;
        // One line per grid step plus the closing line, e.g. 7 lines labeled 0 to 30 on the
        // default axis.
        final int LINE_VERTICAL_COUNT = DIVIDER + 1;
        final float GRID_PER_WIDTH = (float) GRAPH_WIDTH / DIVIDER;

        for (int i = 0; i < LINE_VERTICAL_COUNT; i++) {
            String numberText = String.valueOf(VALUE_PER_GRID * i);
            final float GRID_START_X = START_GRAPH_X + i * GRID_PER_WIDTH;

            /*
            Vertical Line
             */
            drawLine(canvas, GRID_START_X, 0, 0, GRAPH_HEIGHT, graphLinePaint);

            /*
            Text
             */
            canvas.drawText(numberText, GRID_START_X - (graphTextPaint.measureText(numberText) / 2),
                    GRAPH_HEIGHT + SPACE_VALUE_TOP_MARGIN + graphTextPaint.getTextSize(), graphTextPaint);
        }

        // Sections stack from top to bottom; rectYStart is the top of the current section and
        // advances by its height after its rows are drawn.
        final int ARRAY_SIZE = getArraySize();
        final int LAST_INDEX = ARRAY_SIZE - 1;
        int rectYStart = 0;

        for (int i = 0; i < ARRAY_SIZE; i++) {
            SkinToneGraphHolder holder = arrSkintoneHolders.get(i);

            final int REGION_SIZE = holder.getCount();
            int regionGraphHeight = REGION_SIZE * SECTION_PER_HEIGHT;

            // A separator goes under every section except the last, spanning the label column from
            // x 35 to 300.
            if (i != LAST_INDEX) {
                drawLine(canvas, SPACE_LINE_BOTH_MARGIN, rectYStart + regionGraphHeight, START_GRAPH_X - SPACE_LINE_BOTH_MARGIN * 2, 0, graphLinePaint);
            }

            // Reset for each section because the shrink loop and the row text below change the
            // paint size.
            graphTextPaint.setTextSize(REGION_VALUE_TEXT_SIZE);

            /*
            Text
             */
            String[] areaNames = holder.areaName.split("\n");
            // A name containing line breaks is drawn as stacked lines centered on the section.
            boolean isMultiText = areaNames.length > 1;
            // space between the left margin and the region oval
            final int AREA_TEXT_WIDTH = START_GRAPH_X - OVAL_SIZE - SPACE_OVAL_MARGIN_RIGHT - SPACE_LINE_BOTH_MARGIN;

            if(isMultiText){
                //FIX TEXT-SIZE
                float maxSize = 0;
                String fixText = "";
                // The widest line decides both the centering offset and whether the text must
                // shrink.
                for(int j = 0; j < areaNames.length; j++){
                    String text = areaNames[j];
                    float size = graphTextPaint.measureText(text);
                    if(size > maxSize) {
                        maxSize = size;
                        fixText = text;
                    }
                }
                float midSize = (AREA_TEXT_WIDTH - maxSize)/2;

                // If the widest line overflows the 195-unit column, the size steps down by one
                // until it fits with room to spare; it stops at size 2, keeping a negative offset
                // if nothing fits.
                if(midSize < 0){//FIX TEXTSIZE
                    int textSize = (int) graphTextPaint.getTextSize();
                    while(textSize > 1){
                        graphTextPaint.setTextSize(textSize);
                        midSize = (AREA_TEXT_WIDTH - graphTextPaint.measureText(fixText))/2;
                        if(midSize > 0) break;
                        textSize--;
                    }
                }

                //DRAW TEXT
                for(int j = 0; j < areaNames.length; j++){
                    String areaText = areaNames[j];
                    // The first baseline sits above the section middle by one text step per extra
                    // line, and each following line moves down one full text size.
                    float textHeight = (regionGraphHeight/2) - ((graphTextPaint.getTextSize() - getFontCenterOffset(graphTextPaint))*(areaNames.length - 1)) + j*graphTextPaint.getTextSize() +rectYStart;
                    canvas.drawText(areaText, SPACE_LINE_BOTH_MARGIN + midSize, textHeight, graphTextPaint);
                }
            }else{
                // Single-line names follow the same fit-and-shrink rule as the multi-line branch.
                float midSize = (AREA_TEXT_WIDTH - graphTextPaint.measureText(holder.areaName))/2;

                if(midSize < 0){
                    int textSize = (int) graphTextPaint.getTextSize();
                    while(textSize > 1){
                        graphTextPaint.setTextSize(textSize);
                        midSize = (AREA_TEXT_WIDTH - graphTextPaint.measureText(holder.areaName))/2;
                        if(midSize > 0) break;
                        textSize--;
                    }
                }
                // The baseline lies below the section middle by the text size less the font center
                // offset.
                float textHeight = (regionGraphHeight/2) + graphTextPaint.getTextSize() - getFontCenterOffset(graphTextPaint) +rectYStart;
                canvas.drawText(holder.areaName, SPACE_LINE_BOTH_MARGIN + midSize, textHeight, graphTextPaint);
            }

            // One row per region: the circle label, bar and value text all position themselves
            // from the row's top edge.
            for (int j = 0; j < REGION_SIZE; j++) {
                final int EACH_REGION_Y_POS = rectYStart + j * SECTION_PER_HEIGHT;

                /*
                Oval
                 */
                float ovalX = START_GRAPH_X - OVAL_SIZE - SPACE_OVAL_MARGIN_RIGHT;
                // Centers the 90-unit circle in its 190-unit row, 50 units below the row top,
                // spanning x 230 to 320, 15 units before the bars.
                float ovalY = EACH_REGION_Y_POS + (SECTION_PER_HEIGHT - OVAL_SIZE) / 2;
                drawOval(canvas, ovalX, ovalY, OVAL_SIZE, OVAL_SIZE, graphOvalPaint);

                /*
                Oval Text
                 */
                graphTextPaint.setTextSize(REGION_TEXT_SIZE);
                // The label is centered horizontally on the circle using its measured width at
                // size 50.
                float ovalTextX = ovalX + OVAL_SIZE / 2 - (graphTextPaint.measureText(holder.regionNames[j]) / 2);
                float ovalTextY = ovalY + OVAL_SIZE / 2 + graphTextPaint.getTextSize() - getFontCenterOffset(graphTextPaint);
                canvas.drawText(holder.regionNames[j], ovalTextX, ovalTextY, graphTextPaint);

                /*
                Bar
                 */
                float graphValueY = EACH_REGION_Y_POS + (SECTION_PER_HEIGHT - BAR_SIZE) / 2;
                // Bars are 50 tall and sit 70 units below the row top, which centers them in the
                // row.
                final int EACH_COLOR_VALUE = holder.regionValues[j];
                // Bar length is the raw value times units per value, e.g. 12 × 20.33 = 244 on the
                // default axis.
                float barLength = EACH_COLOR_VALUE * WIDTH_PER_VALUE;
                // Each bar takes the color at the same index as its value.
                graphBarPaintMy.setColor(holder.colors[j]);
                drawRectF(canvas, START_GRAPH_X, graphValueY, barLength, BAR_SIZE, graphBarPaintMy);

                graphTextPaint.setTextSize(REGION_VALUE_TEXT_SIZE);
                // The value is printed 10 units past the bar end, with its baseline one text size
                // below the bar top.
                canvas.drawText(String.valueOf(EACH_COLOR_VALUE), START_GRAPH_X + barLength + SPACE_TEXT_MARGIN_LEFT, graphValueY + graphTextPaint.getTextSize(), graphTextPaint);
            }

            rectYStart += regionGraphHeight;
        }

        /*
        Gap Oval
         */
        if(JUDGE_POSITIVE_NEGATIVE < gap) graphOvalPaint.setColor(negativeColor);
        else graphOvalPaint.setColor(positiveColor);

        // The gap circle sits near the right edge at x 1150, vertically centered on the grid.
        final float GAP_OVAL_X = DEFINE_WIDTH - OUT_OVAL_SIZE / 2 - SPACE_OUT_OVAL_LEFT;
        drawOvalPoint(canvas, GAP_OVAL_X, getGraphHeight()/2, OUT_OVAL_SIZE, graphOvalPaint);

        /*
        Gap Oval Text
         */
        graphTextPaint.setColor(whiteColor);
        graphTextPaint.setTextSize(OUT_OVAL_TEXT_SIZE);
        // Half the text width centers the gap number on the circle's x.
        final float GAP_TEXT_HALF_WIDTH = graphTextPaint.measureText(String.valueOf(gap)) / 2;
        final float GAP_TEXT_X = GAP_OVAL_X - GAP_TEXT_HALF_WIDTH;
        final float GAP_TEXT_Y = getGraphHeight() / 2 + graphTextPaint.getTextSize() - getFontCenterOffset(graphTextPaint);
        canvas.drawText(String.valueOf(gap), GAP_TEXT_X, GAP_TEXT_Y, graphTextPaint);
    }

    private int getArraySize() {
        return arrSkintoneHolders == null ? 0 : arrSkintoneHolders.size();
    }

    /**
     * Rounds up to the next multiple of 10, e.g. 37 becomes 40 and 40 stays 40.
     */
    private int getCeilValue(int value) {
        return (int) (Math.ceil((double) value / 10) * 10);
    }

    /**
     * Needs a non-null list; it is reached only from drawGraph, which onDraw calls only when the
     * list is set.
     */
    private int getArrayMaxVal() {
        int max = 0;
        for (int i = 0; i < arrSkintoneHolders.size(); i++) {
            int[] values = arrSkintoneHolders.get(i).regionValues;
            for (int j = 0; j < values.length; j++) {
                max = Math.max(max, values[j]);
            }
        }

        return max;
    }

    /**
     * Counts rows from the regionNames lengths, e.g. sections of 3 and 2 regions give 5 × 190 =
     * 950.
     */
    private int getGraphHeight() {
        int graphHeight = 0;
        for (int i = 0; i < arrSkintoneHolders.size(); i++) {
            graphHeight += arrSkintoneHolders.get(i).regionNames.length;
        }
        return graphHeight * SECTION_PER_HEIGHT;
    }

    private int getTotalGraphHeight() {
        // Adds the label band below the grid, e.g. 950 + 40 + 30 + 10 = 1030; a null list gives 0,
        // so only the base layout is measured.
        return arrSkintoneHolders == null ? 0 : getGraphHeight() + (int) GRAPH_BOTTOM_TEXT_SIZE + SPACE_VALUE_TOP_MARGIN + SPACE_VALUE_BOTTOM_MARGIN;
    }

    /**
     * The list is kept as passed and gap is derived at once, so a null list makes getMaxMinGap
     * throw a NullPointerException; no relayout or redraw is requested here.
     */
    public void setArrSkintoneHolders(ArrayList<SkinToneGraphHolder> list) {
        arrSkintoneHolders = list;
        gap = getMaxMinGap();
    }

    /**
     * Gathers every region value from all holders, e.g. 12, 5 and 20 give a gap of 20 − 5 = 15.
     */
    private int getMaxMinGap(){
        ArrayList numArr = new ArrayList();
        for(int i = 0; i < arrSkintoneHolders.size(); i++){
            SkinToneGraphHolder holder = arrSkintoneHolders.get(i);
            for(int j = 0; j < holder.regionValues.length; j++){
                numArr.add(holder.regionValues[j]);
            }
        }
        // Collections.max and min throw on an empty collection, so no values give a gap of 0.
        return numArr.isEmpty() ? 0 : (int)Collections.max(numArr) - (int)Collections.min(numArr);
    }

    /**
     * A maximum of exactly 30 still counts as the default axis.
     */
    private boolean isDefaultGraph(int size) {
        return size <= DEFAULT_VALUE;
    }

}
