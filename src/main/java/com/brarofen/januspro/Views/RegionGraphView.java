/*
 * Draws a horizontal bar chart of per-region values beneath the BaseView layout content. Each draw
 * rebuilds the chart in an offscreen bitmap 1280 pixels wide, laid out in fixed pixel coordinates,
 * and scales it onto the view by ratio. onMeasure sets ratio and adds the scaled chart height to
 * the measured height. drawGraph picks the axis scale from the largest value, then draws the grid
 * and tick labels, then one block of 190-pixel slots per holder with its area name, oval labels
 * and bars. All text shares one Paint whose size is reset before each kind of text, so the order
 * of those resets matters.
 */
package com.brarofen.januspro.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brarofen.januspro.Base.BaseView;
import com.brarofen.januspro.Holders.RegionGraphHolder;
import com.brarofen.januspro.R;

import java.util.ArrayList;

//관광지/지자체
public class RegionGraphView extends BaseView {
    /**
     * MODE_SINGLE draws only the myValues bar per slot; MODE_DOUBLE also draws an avgValues bar
     * below it and includes averages in the axis maximum.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_DOUBLE = 1;

    /**
     * Bitmap-space geometry: the value axis starts at x=335 and spans 810 pixels to x=1145; the
     * baseline runs a further REMAIN_GRAPH_X (75) to x=1220, inside the 1280 width.
     */
    public static final int DEFINE_WIDTH = 1280;
    public static final int GRAPH_WIDTH = 810;
    public static final int START_GRAPH_X = 335;
    public static final int BAR_SIZE = 50;
    public static final int DIVIDER_OVER = 5;
    public static final int DIVIDER_DEFALUT = 6;
    /**
     * Maximum values up to 30 use a fixed 0–30 axis split into 6 steps of 5; larger maxima use 5
     * steps.
     */
    public static final int DEFAULT_VALUE = 30;
    public static final int DIVIDER_WIDTH = 270;

    public static final float GRAPH_BAR_INTERVAL = 10;
    public static final float GRAPH_TEXT_SIZE = 40;
    public static final float GRAPH_BOTTOM_TEXT_SIZE = 40;
    public static final float REGION_TEXT_SIZE = 50;
    public static final float AREA_TEXT_SIZE = 40;
    public static final float REGION_VALUE_TEXT_SIZE = 40;

    /**
     * Each region entry gets a 190-pixel slot; 380 is exactly two slots.
     */
    public static final int SECTION_HEIGHT = 380;
    public static final int SECTION_PER_HEIGHT = 190;

                                  //  |<-------------------------->| 여백
    public static final int SPACE_GRAPH_MIDDLE             = 60; //  ==============================
    public static final int SPACE_GRAPH_TOP_BOTTOM         = 40; //          |<--------->| 사각바
    public static final int SPACE_GRAPH_NARROW             = 20; // ===========------------    [    ]
    public static final int SPACE_TEXT_TOP_BOTTOM          = 70; //          ---------------
    public static final int SPACE_TEXT_MIDDLE              = 125; //         |<------------>| 글자
    public static final int SPACE_TEXT_MARGIN_LEFT         = 10; // |10<-->|  ==============================
    public static final int SPACE_VALUE_TOP_MARGIN         = 30; //         |     100    |
    public static final int SPACE_VALUE_BOTTOM_MARGIN      = 10; //         |     \30/   |
    public static final int SPACE_OVAL_MARGIN_TOP_BOTTOM   = 5; //        ==============================
    public static final int OVAL_SIZE                      = 110; //       |  | |            |
    public static final int SPACE_OVAL_MARGIN_RIGHT        = 15; //     /  .^^^               '.
    public static final int SPACE_LINE_BOTH_MARGIN         = 35; //     \__\..@@@.......@@@......./15
    public static final int REMAIN_GRAPH_X                 = 75; //        ==============================

    /**
     * Colors are resolved once in the constructor; colorMyValue can be replaced through
     * setGraphBarColor before the next draw.
     */
    public int colorMyValue, colorAVGvalue, colorOval, colorLine;

    public Paint graphLinePaint, graphTextPaint, graphOvalPaint, graphBarPaintMy, graphBarPaintAvg;
    /**
     * Rebuilt for every average bar, because the gradient is stretched over that bar's own length.
     */
    public LinearGradient gradientColorAVGValue;

    /**
     * Each holder forms one row group whose height is its count times SECTION_PER_HEIGHT; null
     * means nothing is drawn and the chart height is 0.
     */
    public ArrayList<RegionGraphHolder> arrRegionHolders;

    public int selectMode = MODE_DOUBLE;
    /**
     * Scale from the 1280-pixel bitmap space to view pixels; set only in onMeasure and used by
     * onDraw.
     */
    public float ratio = 0;

    public RegionGraphView(Context context) {
        this(context, null);
    }

    /**
     * BaseView receives R.layout.cv_region; the chart bitmap is drawn below that layout's height.
     */
    public RegionGraphView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.layout.cv_region);

        graphLinePaint = new Paint();
        graphTextPaint = new Paint();
        graphOvalPaint = new Paint();
        graphBarPaintMy = new Paint();
        graphBarPaintAvg = new Paint();

        graphLinePaint.setAntiAlias(true);
        graphTextPaint.setAntiAlias(true);
        graphOvalPaint.setAntiAlias(true);
        graphBarPaintMy.setAntiAlias(true);
        graphBarPaintAvg.setAntiAlias(true);

        colorMyValue = ContextCompat.getColor(context, R.color.colorGraphBlue);
        colorAVGvalue = ContextCompat.getColor(context, R.color.colorInLineBlue);
        colorOval = ContextCompat.getColor(context, R.color.colorGraphOvalGray);
        colorLine = ContextCompat.getColor(context, R.color.colorGraphDividerLineBlue);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When BaseView decides a resize is needed, the height becomes the base view height plus
        // the chart height, both scaled by the width ratio, so the view keeps its proportions at
        // any width.
        if(isNeedResize(heightMeasureSpec)) {
            ratio = getRatioBaseWidth(MeasureSpec.getSize(widthMeasureSpec), getBaseViewWidth());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)((getBaseViewHeight() + getTotalGraphHeight()) * ratio), MeasureSpec.EXACTLY);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without holders, only BaseView's own drawing appears.
        if(arrRegionHolders != null) {
            Bitmap bitmap = getGraphBitmap();
            // The bitmap is placed at the scaled base view height and stretched to the view width
            // and the scaled bitmap height.
            drawBitmap(canvas, bitmap, 0, getBaseViewHeight()*ratio, getWidth(), (bitmap.getHeight()*ratio), null);
        }
    }

    /**
     * Only stores the mode; nothing here calls invalidate, so it takes effect on the next draw.
     */
    public void setGraphMode(int mode) {
        selectMode = mode;
    }

    public void setGraphBarColor(int color) {
        colorMyValue = color;
    }

    private Bitmap getGraphBitmap() {
        // A fresh white RGB_565 bitmap on every call, sized to the full chart plus the tick-label
        // strip at the bottom.
        Bitmap bitmap = Bitmap.createBitmap(DEFINE_WIDTH, getTotalGraphHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawGraph(canvas);
        return bitmap;
    }

    private void drawGraph(Canvas canvas) {
        graphLinePaint.setColor(colorLine);
        graphTextPaint.setTextSize(GRAPH_TEXT_SIZE);
        graphOvalPaint.setColor(colorOval);

        int height = getGraphHeight();
        // Horizontal baseline at the bottom of the bar area, from x=335 across 885 pixels.
        drawLine(canvas, START_GRAPH_X, height, GRAPH_WIDTH+REMAIN_GRAPH_X, 0, graphLinePaint);

        int maxVal = getArrayMaxVal();
        // Example: maximum 47 gives lastVal 50, 5 steps of 10, gap 162 pixels and 16.2 pixels per
        // unit; maximum 20 gives lastVal 30, 6 steps of 5, gap 135 pixels and 27 pixels per unit.
        // Both divisions are exact, so the last tick falls at x=1145.
        int lastVal = isDefaultGraph(maxVal) ? DEFAULT_VALUE : getCeilValue(maxVal);
        int divide = isDefaultGraph(maxVal) ? DIVIDER_DEFALUT : DIVIDER_OVER;
        int divider_val = lastVal/divide;

        float pixelsPerValue = (float)GRAPH_WIDTH/(float)lastVal;
        int dividerSize = (divide + 1);
        int dividerGap = GRAPH_WIDTH/divide;

        // divide+1 vertical grid lines, including both ends, each labelled with its value centered
        // on the line.
        for(int i=0; i<dividerSize; i++) {
            String valueText = String.valueOf(divider_val*i);
            drawLine(canvas, START_GRAPH_X+(dividerGap*i), 0, 0, height, graphLinePaint);
            // Label baseline is 30 pixels below the baseline plus the text size, leaving the
            // 10-pixel bottom margin counted in getTotalGraphHeight.
            canvas.drawText(valueText, START_GRAPH_X+(dividerGap*i) - graphTextPaint.measureText(valueText)/2 , height+SPACE_VALUE_TOP_MARGIN+graphTextPaint.getTextSize(), graphTextPaint);
        }

        int arraySize = getArraySize();
        int lastIndex = arraySize-1;
        float lastHeight = 0;

        // width of the area name column, between the left line margin and the region oval
        int areaTextWidth = START_GRAPH_X - SPACE_OVAL_MARGIN_RIGHT - OVAL_SIZE - SPACE_LINE_BOTH_MARGIN;

        for(int j=0; j<arraySize; j++) {
            RegionGraphHolder holder = arrRegionHolders.get(j);
            int regionTotalSize = holder.getCount();

            // Holder rows stack downward; lastHeight is the top of the current row.
            int row_height = (regionTotalSize * SECTION_PER_HEIGHT);
            String[] splitArea = holder.areaName.split("\n");

            // A separator goes under every row except the last, from x=35 with width 265.
            if(j != lastIndex) {
                drawLine(canvas, SPACE_LINE_BOTH_MARGIN, lastHeight + row_height, START_GRAPH_X - (SPACE_LINE_BOTH_MARGIN * 2), 0, graphLinePaint);
            }

            // 지자체 글자 출력 영역
            graphTextPaint.setTextSize(AREA_TEXT_SIZE);
            // Multi-line names are centered on their widest line, and only that line is used to
            // pick a smaller size.
            if(splitArea.length > 1) {
                float textLength = 0;
                float lastLength = 0;
                String splitText = "";
                for(int i=0; i<splitArea.length; i++) {
                    textLength = graphTextPaint.measureText(splitArea[i]);
                    if(textLength > lastLength) {
                        lastLength = textLength;
                        splitText = splitArea[i];
                    }
                }

                float posStartX = (areaTextWidth-lastLength)/2;
                // If the text overflows the 175-pixel column, the size is stepped down one point
                // at a time until it fits with a positive margin; the loop never goes below size
                // 2.
                if(posStartX < 0) {
                    int textSize = (int)graphTextPaint.getTextSize();
                    while(textSize > 1) {
                        graphTextPaint.setTextSize(textSize);
                        posStartX = (areaTextWidth-graphTextPaint.measureText(splitText))/2;
                        if(posStartX > 0) break;
                        textSize--;
                    }
                }

                for(int i=0; i<splitArea.length; i++) {
                    // The lines are spread around the row's vertical middle, one text size apart;
                    // row_height/2 is integer division.
                    float posStartY = (row_height/2) - ((graphTextPaint.getTextSize()-getFontCenterOffset(graphTextPaint))*(splitArea.length-1))
                            + (graphTextPaint.getTextSize())*i + lastHeight;
                    canvas.drawText(splitArea[i], SPACE_LINE_BOTH_MARGIN+posStartX, posStartY, graphTextPaint);
                }
            } else {
                // Single-line names get the same centering and shrinking against the full name.
                float posStartX = (areaTextWidth - graphTextPaint.measureText(holder.areaName)) / 2;
                if(posStartX < 0) {
                    int textSize = (int)graphTextPaint.getTextSize();
                    while(textSize > 1) {
                        graphTextPaint.setTextSize(textSize);
                        posStartX = (areaTextWidth - graphTextPaint.measureText(holder.areaName)) / 2;
                        if(posStartX > 0) break;
                        textSize--;
                    }
                }

                float posStartY = (row_height/2) + (graphTextPaint.getTextSize()-getFontCenterOffset(graphTextPaint)) +lastHeight;
                canvas.drawText(holder.areaName, SPACE_LINE_BOTH_MARGIN+posStartX, posStartY, graphTextPaint);
            }

            for(int k=0; k<regionTotalSize; k++) {
                // The 110-pixel oval sits at x=210, with 40 pixels above and below it inside its
                // 190-pixel slot.
                float yPos = lastHeight + ((SECTION_PER_HEIGHT)*k) + SPACE_GRAPH_TOP_BOTTOM;
                drawOval(canvas, START_GRAPH_X - SPACE_OVAL_MARGIN_RIGHT - OVAL_SIZE, yPos, OVAL_SIZE, OVAL_SIZE, graphOvalPaint);

                //관광지구분 숫자 집어넣음
                graphTextPaint.setTextSize(REGION_TEXT_SIZE);
                // The region label is centered on the oval at x=265; the paint size was set to 50
                // just before this step.
                yPos += (OVAL_SIZE/2) + (graphTextPaint.getTextSize()-getFontCenterOffset(graphTextPaint));
                canvas.drawText(holder.regionNames[k], START_GRAPH_X - SPACE_OVAL_MARGIN_RIGHT - OVAL_SIZE/2 - graphTextPaint.measureText(holder.regionNames[k])/2, yPos, graphTextPaint);

                switch (selectMode) {
                    case MODE_SINGLE :
                        // A 50-pixel bar from y 70 to 120 in the slot, centered; the value text
                        // sits 10 pixels past the bar end.
                        float posY = (SECTION_PER_HEIGHT)*k + SPACE_TEXT_TOP_BOTTOM + lastHeight;
                        int value = holder.myValues[k];
                        float length = value * pixelsPerValue;
                        graphBarPaintMy.setColor(colorMyValue);
                        drawRectF(canvas, START_GRAPH_X, posY, length, BAR_SIZE, graphBarPaintMy);

                        graphTextPaint.setTextSize(GRAPH_TEXT_SIZE);
                        canvas.drawText(String.valueOf(value), length + START_GRAPH_X + GRAPH_BAR_INTERVAL, posY + graphTextPaint.getTextSize(), graphTextPaint);
                        break;

                    case MODE_DOUBLE :
                        // (50+20)/2 = 35, so in a slot the my-value bar spans y 35–85 and the
                        // average bar spans 105–155, leaving a 20-pixel gap and 35 pixels free
                        // above and below.
                        float posYMyValue = (SECTION_PER_HEIGHT)*k + SPACE_TEXT_TOP_BOTTOM - (BAR_SIZE + SPACE_GRAPH_NARROW)/2 + lastHeight;
                        int intMyValue = holder.myValues[k];
                        float myValueFullLength = intMyValue * pixelsPerValue;

                        graphBarPaintMy.setColor(colorMyValue);
                        drawRectF(canvas, START_GRAPH_X, posYMyValue, myValueFullLength, BAR_SIZE, graphBarPaintMy);

                        graphTextPaint.setTextSize(GRAPH_TEXT_SIZE);
                        canvas.drawText(String.valueOf(intMyValue), myValueFullLength + START_GRAPH_X + GRAPH_BAR_INTERVAL, posYMyValue + graphTextPaint.getTextSize(), graphTextPaint);

                        float posYAvgValue = (SECTION_PER_HEIGHT)*k + SPACE_TEXT_TOP_BOTTOM + (BAR_SIZE + SPACE_GRAPH_NARROW)/2 + lastHeight;
                        int intAvgValue = holder.avgValues[k];
                        float avgValueFullLength = intAvgValue * pixelsPerValue;
                        // The gradient runs white to colorAVGvalue from the axis start to the bar
                        // end, so each average bar shows the full color range whatever its length.
                        gradientColorAVGValue = new LinearGradient(START_GRAPH_X, 0, avgValueFullLength + START_GRAPH_X, 0, Color.WHITE, colorAVGvalue, Shader.TileMode.MIRROR);
                        graphBarPaintAvg.setShader(gradientColorAVGValue);
                        drawRectF(canvas, START_GRAPH_X, posYAvgValue, avgValueFullLength, BAR_SIZE, graphBarPaintAvg);
                        // Reuses GRAPH_TEXT_SIZE, which was set for the my-value label just above.
                        canvas.drawText(String.valueOf(intAvgValue), avgValueFullLength + START_GRAPH_X + GRAPH_BAR_INTERVAL, posYAvgValue + graphTextPaint.getTextSize(), graphTextPaint);
                        break;
                }
            }
            // Advance by this holder's count of slots so the next group starts below it.
            lastHeight += row_height;
        }
    }

    private int getArraySize() {
        return arrRegionHolders == null ? 0 : arrRegionHolders.size();
    }

    /**
     * Sums regionNames lengths; this sets the grid height in getGraphHeight, while drawGraph sizes
     * rows from getCount().
     */
    private int getSectionSize() {
        int count = 0;
        for(int i=0; i<arrRegionHolders.size(); i++) {
            count += arrRegionHolders.get(i).regionNames.length;
        }
        return count;
    }

    /**
     * Rounds up to a multiple of ten: 47→50, 50→50, 31→40.
     */
    private int getCeilValue(int value) {
        return (int) (Math.ceil((double) value/10.0)*10.0);
    }

    private boolean isDefaultGraph(int maxVal) {
        return maxVal <= DEFAULT_VALUE;
    }

    /**
     * Only indices 0 and 1 of myValues and avgValues are compared, the second only when
     * isFullValue() is true. Averages count only in MODE_DOUBLE, and an empty list gives 0, which
     * selects the default 0–30 axis.
     */
    private int getArrayMaxVal() {
        int result = 0;
        int maxMyValue = 0;
        int maxAvgValue = 0;
        for(int i=0; i<arrRegionHolders.size(); i++) {
            RegionGraphHolder regionGraphHolder = arrRegionHolders.get(i);
            maxMyValue = regionGraphHolder.isFullValue() ?
                    Math.max(regionGraphHolder.myValues[0], regionGraphHolder.myValues[1]) :
                    regionGraphHolder.myValues[0];

            maxAvgValue = 0;
            if(selectMode != MODE_SINGLE) {
                maxAvgValue = selectMode == MODE_DOUBLE ?
                        regionGraphHolder.isFullValue() ?
                                Math.max(regionGraphHolder.avgValues[0], regionGraphHolder.avgValues[1]) :
                                regionGraphHolder.avgValues[0]
                        : 0;
            }
            result = Math.max(result, Math.max(maxMyValue, maxAvgValue));
        }
        return result;
    }

    private int getGraphHeight() {
        return arrRegionHolders == null ? 0 : (getSectionSize() * SECTION_PER_HEIGHT);
    }

    /**
     * Adds 80 pixels below the grid: 30 top margin, 40 label text and 10 bottom margin.
     */
    private int getTotalGraphHeight() {
        return arrRegionHolders == null ? 0 :
                (getGraphHeight()
                        + SPACE_VALUE_TOP_MARGIN
                        + (int)  GRAPH_BOTTOM_TEXT_SIZE
                        + SPACE_VALUE_BOTTOM_MARGIN);
    }

    /**
     * Only stores the reference; the height measured in onMeasure reflects the new list only after
     * the next layout pass.
     */
    public void setArrRegionHolders(ArrayList<RegionGraphHolder> arrRegionHolders) {
        this.arrRegionHolders = arrRegionHolders;
    }
}
