/*
 * Draws a sectioned horizontal bar chart. Each RegionGraphHolder is a section labeled with its
 * area name, and each of its rows is a gray circle naming the region next to one bar (MODE_SINGLE)
 * or the user's bar plus a gradient average bar (MODE_DOUBLE). Callers supply the holders, the
 * mode and the low/high thresholds. onMeasure sizes the view from the total count of region names.
 * onDraw, only once holders are set, renders into a 1280-wide bitmap and scales it by ratio below
 * the base layout area. The paints are created once and reconfigured per item, so a text size set
 * in one step carries into the next.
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

public class MoistureRegionGraphView extends BaseView {

  /**
   * Coordinates are bitmap pixels on a DEFINE_WIDTH-wide surface; rows are SECTION_PER_HEIGHT
   * (190) tall, and bars start at START_GRAPH_X (335) and can span GRAPH_WIDTH (810).
   */
  public final static int DIVIDER_OVER = 5;
  public final static int DIVIDER_DEFALUT = 6;
  public final static int DIVIDER_WIDTH = 270;
  public final static int SPACE_LINE_BOTH_MARGIN = 35;
  public final static int SPACE_TEXT_MARGIN_LEFT = 10;
  public final static int SPACE_TEXT_MIDDLE = 125;
  public final static int SPACE_VALUE_TOP_MARGIN = 30;
  public final static int SPACE_VALUE_BOTTOM_MARGIN = 10;
  public final static int SPACE_OVAL_MARGIN_RIGHT = 15;
  public final static int SPACE_GRAPH_TOP_BOTTOM = 40;
  public final static int SPACE_GRAPH_NARROW = 20;
  public final static int SPACE_GRAPH_MIDDLE = 60;
  public final static int SECTION_HEIGHT = 380;
  public final static int SECTION_PER_HEIGHT = 190;
  public final static int SPACE_OVAL_MARGIN_TOP_BOTTOM = 5;
  public final static int SPACE_TEXT_TOP_BOTTOM = 70;
  public final static int OVAL_SIZE = 110;
  public final static int GRAPH_WIDTH = 810;
  public final static int START_GRAPH_X = 335;
  public final static int REMAIN_GRAPH_X = 75;
  public final static int BAR_SIZE = 50;
  public final static int DEFAULT_VALUE = 30;
  public final static int DEFINE_WIDTH = 1280;
  public final static float GRAPH_TEXT_SIZE = 40f;
  public final static float AREA_TEXT_SIZE = 40f;
  public final static float REGION_TEXT_SIZE = 50f;
  public final static float REGION_VALUE_TEXT_SIZE = 40f;
  public final static float GRAPH_BOTTOM_TEXT_SIZE = 40f;
  public final static float GRAPH_BAR_INTERVAL = 10f;


  public final static int MODE_SINGLE = 0;
  public final static int MODE_DOUBLE = 1;

  /**
   * Null means nothing is drawn and the graph part of the measured height is 0.
   */
  public ArrayList<RegionGraphHolder> arrRegionHolders;
  /**
   * Rebuilt for every average bar, since its end point depends on that bar's length.
   */
  public LinearGradient gradientColorAVGValue;
  public float ratio = 0.0f;

  /**
   * Thresholds used by setPaintBarColor for the user's bars.
   */
  public int lowValue = 0;
  public int highValue =0;
  /**
   * The mode also changes the axis scale, because getArrayMaxVal counts average values only in
   * MODE_DOUBLE.
   */
  public int selectMode = MODE_DOUBLE;

  public Paint graphLinePaint;
  public Paint graphTextPaint;
  public Paint graphOvalPaint;
  public Paint graphBarPaintMy;
  public Paint graphBarPaintAvg;

  public int colorMyValue;
  public int colorAVGvalue;
  public int colorOval;
  public int colorLine;
  public int colorWeek;
  public int colorNomal;
  public int colorStrong;

  public MoistureRegionGraphView(Context context) {
    this(context, null);
  }

  public MoistureRegionGraphView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs,R.layout.cv_region);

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
    colorWeek = ContextCompat.getColor(context,R.color.colorMoistureWeek);
    colorNomal = ContextCompat.getColor(context,R.color.colorMoistureNomal);
    colorStrong =  ContextCompat.getColor(context,R.color.colorMoistureStrong);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    if(isNeedResize(heightMeasureSpec)) {

      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height;

      // With no holders getTotalGraphHeight is 0, so only the base layout height is scaled.
      ratio = getRatioBaseWidth(width, getBaseViewWidth());
      height = (int) ((getBaseViewHeight() + getTotalGraphHeight()) * ratio);
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    }

    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // getArrayMaxVal and getSectionSize iterate the list without a null check, so drawing is
    // skipped until holders are set.
    if(arrRegionHolders != null) {
      Bitmap bitmap = getGraphBitmap();
      float y = getBaseViewHeight() * ratio;
      float height = bitmap.getHeight() * ratio;
      drawBitmap(canvas,bitmap,0,y,getWidth(),height,null);
    }
  }


  public void setGraphMode(int mode) {
    selectMode = mode;
  }


  public void setGraphBarColor(int color) {
    colorMyValue = color;
  }

  /*
  Bitmap 생성 (bitmap, draw graph)
   */
  private  Bitmap getGraphBitmap(){
    // Height is region rows × 190 + 80 for the axis labels, e.g. 3 region names give 650.
    Bitmap bitmap = Bitmap.createBitmap(DEFINE_WIDTH, getTotalGraphHeight(), Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    // bitmap 위에서 canvas를 그려본다
    drawGraph(canvas);
    return bitmap;
  }


  private void drawGraph(Canvas canvas) {

    graphLinePaint.setColor(colorLine);
    graphTextPaint.setTextSize(AREA_TEXT_SIZE);
    graphOvalPaint.setColor(colorOval);

    int startDividerX = START_GRAPH_X;
    // Axis lines span all rows; labels are placed at graphHeight + 30 + 40, inside the 80-pixel
    // strip that getTotalGraphHeight adds.
    float startDividerY = getGraphHeight();
    int endDividerX = GRAPH_WIDTH  + REMAIN_GRAPH_X;
    float endDividerY = 0;

    // For example, a max of 43 gives a ceiling of 50, 5 dividers, a step of 10 and 16.2 px per
    // unit; a max of 30 or less gives a ceiling of 30, 6 dividers, a step of 5 and 27 px per unit.
    int max = getArrayMaxVal();
    int graphMaxValue, dividerCount;
    if(isDefaultGraph(max)) {
      graphMaxValue = DEFAULT_VALUE;
      dividerCount = DIVIDER_DEFALUT;
    } else {
      graphMaxValue = getCeilValue(max);
      dividerCount = DIVIDER_OVER;
    }
    int dividerValue = graphMaxValue / dividerCount;
    float graphRatioValue = (float) GRAPH_WIDTH / graphMaxValue;
    float dividerSize = (float) GRAPH_WIDTH / dividerCount;

    /*  그래프 구분선 그리기   */
    drawLine( canvas, startDividerX, startDividerY, endDividerX, endDividerY, graphLinePaint);

    // Runs dividerCount + 1 times so both ends get a line; each label is centered on its line.
    for (int i = 0; i < dividerCount + 1; i++) {

      String dividerValueText = String.valueOf(i * dividerValue);
      float startLineX = START_GRAPH_X + i * dividerSize;

      drawLine(canvas, startLineX, 0,
          0, startDividerY, graphLinePaint);

      float textHalfValue = graphTextPaint.measureText(dividerValueText) / 2;
      canvas.drawText(dividerValueText, startLineX - textHalfValue,
          startDividerY + SPACE_VALUE_TOP_MARGIN + AREA_TEXT_SIZE, graphTextPaint);
    }

    /*   그래프 그리기   */
    int sectionLastPoint = 0;
    int arrayRegionSize = getArraySize();
    int lastIndex = arrayRegionSize - 1;

    // 원형 도형의 x 좌표와 지역 이름이 들어갈 수 있는 폭
    int ovalX = START_GRAPH_X - SPACE_OVAL_MARGIN_RIGHT - OVAL_SIZE;
    int areaTextWidth = ovalX - SPACE_LINE_BOTH_MARGIN;

    for (int i = 0; i < arrayRegionSize; i++) {

      RegionGraphHolder holder = arrRegionHolders.get(i);
      int sectionDataCount = holder.getCount();
      // A section is as tall as its rows; sectionLastPoint holds the earlier sections' heights and
      // offsets every y in this one.
      int sectionHeight = sectionDataCount * SECTION_PER_HEIGHT;

      int startPoint = SPACE_LINE_BOTH_MARGIN;
      int endPoint = START_GRAPH_X - (SPACE_LINE_BOTH_MARGIN * 2);
      int heightPoint = sectionLastPoint + sectionHeight;

      // 마지막 영역을 제외하고 영역 사이의 구분선을 그린다
      if(i != lastIndex ) {
        drawLine(canvas, startPoint, heightPoint, endPoint, 0, graphLinePaint);
      }
      // Reset for each section, because the shrink loops below may have lowered the size for the
      // previous name.
      graphTextPaint.setTextSize(AREA_TEXT_SIZE);
      // A name containing \n is drawn over several lines, and the widest line decides whether it
      // fits.
      String[] sectionName = holder.areaName.split("\n");

      boolean isLong = sectionName.length > 1;
      float sectionNameOffsetX;

      if(isLong) {

        float maxTextWidth = 0;
        String maxString = "";

        for (int k = 0; k < sectionName.length; k++) {
          float lineWidth = graphTextPaint.measureText(sectionName[k]);

          if (lineWidth > maxTextWidth) {
            maxTextWidth = lineWidth;
            maxString = sectionName[k];
          }
        }

        // This is the centering offset within areaTextWidth; a negative value means the widest
        // line is wider than 175 px.
        sectionNameOffsetX = (areaTextWidth - maxTextWidth) / 2;

        // 가장 긴 줄이 폭에 들어갈 때까지 글자 크기를 줄인다
        if (sectionNameOffsetX < 0)
        {
          // Lowers the size by 1 until the line fits with room to spare; the loop stops at size 2
          // and keeps whatever offset that size gives.
          for (int t = (int) graphTextPaint.getTextSize(); t > 1; t--)
          {
            graphTextPaint.setTextSize(t);
            sectionNameOffsetX = (areaTextWidth - graphTextPaint.measureText(maxString)) / 2;
            if (sectionNameOffsetX > 0) {
              break;
            }
          }
        }

        for (int l = 0; l < sectionName.length; l++) {

          // Lines are stacked from around the section's middle (sectionHeight / 2 is integer
          // division), and each later line moves down one text height.
          float textY = sectionHeight / 2
              - (graphTextPaint.getTextSize() - getFontCenterOffset(graphTextPaint)) * (sectionName.length - 1)
              + l * graphTextPaint.getTextSize() + sectionLastPoint;

          canvas.drawText(sectionName[l], sectionNameOffsetX +
              startPoint, textY, graphTextPaint);
        }
      } else {
        sectionNameOffsetX = (areaTextWidth - graphTextPaint.measureText(holder.areaName)) / 2;
        if (sectionNameOffsetX < 0) {
          for (int t = (int) graphTextPaint.getTextSize(); t > 1; t--) {
            graphTextPaint.setTextSize(t);
            sectionNameOffsetX = (areaTextWidth - graphTextPaint.measureText(holder.areaName)) / 2;
            if (sectionNameOffsetX > 0) {
              break;
            }
          }
        }


        // The baseline is the section's middle plus the text size minus getFontCenterOffset,
        // shifted by the earlier sections.
        float textY = sectionHeight / 2 + graphTextPaint.getTextSize() - getFontCenterOffset(graphTextPaint)
            + sectionLastPoint;

        canvas.drawText(holder.areaName, sectionNameOffsetX + startPoint, textY, graphTextPaint);

      }

      for(int j = 0; j < sectionDataCount; j++) {
        // Row j starts j × 190 into the section, and its circle sits 40 px below the row top.
        int y = j * SECTION_PER_HEIGHT;
        float ovalY = y + SPACE_GRAPH_TOP_BOTTOM + sectionLastPoint;
        drawOval(canvas, ovalX, ovalY, OVAL_SIZE, OVAL_SIZE, graphOvalPaint);

        /**     원형 도형 그리기 끝  */

        graphTextPaint.setTextSize(REGION_TEXT_SIZE);
        String regionName = holder.regionNames[j];

        // The region name is centered horizontally on the circle at REGION_TEXT_SIZE.
        canvas.drawText(regionName, ovalX + OVAL_SIZE / 2 - graphTextPaint.measureText(regionName) / 2,
            ovalY + OVAL_SIZE / 2 + graphTextPaint.getTextSize() - getFontCenterOffset(graphTextPaint),
            graphTextPaint);

        // There is no default branch, so any other mode value draws circles and names but no bars.
        switch (selectMode) {
          /** 1개 그래프       */
          case MODE_SINGLE :

            int yPoint;
            // The single bar sits 70 px into the row and covers 70 to 120 of its 190 px.
            yPoint = y + SPACE_TEXT_TOP_BOTTOM + sectionLastPoint;

            /** 그래프 값 그리기  */

            int myValue = holder.myValues[j];
            float rectWidth = myValue * graphRatioValue;

            // With low 20 and high 40, values 15, 30 and 45 get colorWeek, colorNomal and
            // colorStrong.
            setPaintBarColor(graphBarPaintMy, myValue);

            drawRectF(canvas, START_GRAPH_X, yPoint, rectWidth, BAR_SIZE, graphBarPaintMy);

            graphTextPaint.setTextSize(REGION_VALUE_TEXT_SIZE);

            canvas.drawText(String.valueOf(myValue), START_GRAPH_X + rectWidth + SPACE_TEXT_MARGIN_LEFT
                , yPoint + graphTextPaint.getTextSize(), graphTextPaint);

            break;
          /** 2개 그래프       */
          case MODE_DOUBLE :

            /** 나의 값 그리기  */
            yPoint = y + SPACE_LINE_BOTH_MARGIN + sectionLastPoint;

            /* 그래프 값 그리기  */
            myValue = holder.myValues[j];
            // Double mode puts the user's bar 35 px into the row and the average bar 70 px lower,
            // from 105 to 155.
            rectWidth = myValue * graphRatioValue;

            setPaintBarColor(graphBarPaintMy, myValue);

            drawRectF(canvas, START_GRAPH_X, yPoint, rectWidth, BAR_SIZE, graphBarPaintMy);

            graphTextPaint.setTextSize(REGION_VALUE_TEXT_SIZE);
            // graphTextPaint keeps this size for the average label drawn below.
            canvas.drawText(String.valueOf(myValue), START_GRAPH_X + rectWidth + SPACE_TEXT_MARGIN_LEFT
                , yPoint + graphTextPaint.getTextSize(), graphTextPaint);

            /** AVG 값 그리기  */
            int avgBarY = yPoint + BAR_SIZE + SPACE_GRAPH_NARROW;

            /* 그래프 값 그리기  */
            int avgValue = holder.avgValues[j];
            rectWidth = avgValue * graphRatioValue;

            // The gradient runs from white to colorAVGvalue over exactly this bar's length, so
            // every average bar shows the full gradient whatever its value.
            gradientColorAVGValue = new LinearGradient(
                START_GRAPH_X, 0, START_GRAPH_X + rectWidth, 0,
                Color.WHITE,
                colorAVGvalue, Shader.TileMode.MIRROR);

            graphBarPaintAvg.setShader(gradientColorAVGValue);

            drawRectF(canvas, START_GRAPH_X, avgBarY,
                rectWidth, BAR_SIZE, graphBarPaintAvg);

            /*   평균값 표시  */
            canvas.drawText(String.valueOf(avgValue),
                START_GRAPH_X + rectWidth + SPACE_TEXT_MARGIN_LEFT, avgBarY + graphTextPaint.getTextSize(), graphTextPaint);


            break;
        }
      }

      // Moves the offset so the next section starts where this one ends.
      sectionLastPoint += sectionHeight;
    }
  }

  private int getArraySize() {
    // Null-safe count, used as the section loop bound in drawGraph.
    return arrRegionHolders == null ? 0 : arrRegionHolders.size();
  }

  private int getSectionSize() {

    int sectionSize = 0;
    for (int i = 0; i < arrRegionHolders.size(); i++) {

      RegionGraphHolder data = arrRegionHolders.get(i);
      // Each region name counts as one 190-pixel row when sizing.
      int length = data.regionNames.length;
      sectionSize += length;
    }
    return sectionSize;
  }

  private int getCeilValue(int value) {
    // Rounds up to a multiple of 10: 43 → 50, while 40 stays 40.
    return (int) (Math.ceil((double) (value) / 10) * 10);
  }

  private int getArrayMaxVal() {

    int max = 0;
    int myMaxValue, avgMaxValue;

    for (int i = 0; i < arrRegionHolders.size(); i++)
    {
      RegionGraphHolder holder = arrRegionHolders.get(i);
      myMaxValue = 0;
      avgMaxValue = 0;

      // Only the first two entries count: both when isFullValue holds, otherwise only index 0.
      if (holder.isFullValue())
      {
        myMaxValue = Math.max(holder.myValues[0], holder.myValues[1]);
      }
      else {
        myMaxValue = holder.myValues[0];
      }

      // Averages join the maximum only in MODE_DOUBLE, where their bars are drawn.
      if ( selectMode == MODE_DOUBLE) {

        if (holder.isFullValue())
        {
          avgMaxValue = Math.max(holder.avgValues[0], holder.avgValues[1]);
        }
        else
        {
          avgMaxValue = holder.avgValues[0];
        }

      }

      // max starts at 0, so an empty list or all values ≤ 30 gives the default axis.
      max = Math.max(max, Math.max(myMaxValue, avgMaxValue));
    }

    return max;
  }

  private int getGraphHeight() {

    return arrRegionHolders == null ? 0 : getSectionSize() * SECTION_PER_HEIGHT;

  }

  private int getTotalGraphHeight() {

    // Adds 40 + 30 + 10 = 80 px below the rows for the axis labels.
    return arrRegionHolders == null
        ? 0 : getGraphHeight() + SPACE_GRAPH_TOP_BOTTOM + SPACE_VALUE_TOP_MARGIN + SPACE_VALUE_BOTTOM_MARGIN;
  }

  public void setArrRegionHolders(ArrayList<RegionGraphHolder> arrRegionHolders) {
    this.arrRegionHolders = arrRegionHolders;
  }


  /**
   * value < low uses colorWeek, low through high inclusive uses colorNomal, and anything above
   * high uses colorStrong.
   */
  public void setLowAndHighValue(int low, int high){
    lowValue = low;
    highValue = high;
  }

  private void setPaintBarColor(Paint paint, int value){

    if( value < lowValue ){
      paint.setColor(colorWeek);
    }else if(value <= highValue){
      paint.setColor(colorNomal);
    }else{
      paint.setColor(colorStrong);
    }
  }

  private int getSubtractValue(int value1, int value2) {
    return value1 - value2;
  }

  private boolean isDefaultGraph(int value) {
    // Inclusive: a maximum of exactly 30 keeps the 0–30 axis.
    return value <= DEFAULT_VALUE;
  }
}
