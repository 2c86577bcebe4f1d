/*
 * Draws a horizontal bar chart into an off-screen 1280×320 bitmap, which onDraw then scales onto
 * the view. The chart compares myValue with lowAvgValue and adds a colored circle that shows their
 * difference. setValues stores the three numbers. Each onDraw builds a new bitmap through
 * getGraphBitmap and drawGraph, which read those fields, and places it below the base layout area,
 * offset by getBaseViewHeight × ratio. ratio is computed in onMeasure when isNeedResize allows it,
 * so drawing depends on a measure pass having set it.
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

public class MoistureAvgGraphView extends BaseView {

  /**
   * Coordinates here are bitmap pixels on the BASE_WIDTH × BASE_HEIGHT surface, not screen pixels;
   * only the finished bitmap is scaled by ratio.
   */
  public final static int GRAPH_HEIGHT = 240;
  public final static int GRAPH_WIDTH = 810;
  public final static int START_GRAPH_X = 40;
  public final static int BAR_SIZE = 50;
  public final static int GRAPH_MIDDLE_MARGIN = 30;
  public final static int GRAPH_TOP_BOTTOM_MARGIN = 55;
  public final static int VALUE_TEXT_TOP_MARGIN = 30;
  /**
   * This is the axis ceiling when both plotted values are at most 30; with DIVIDER_DEFAULT_COUNT
   * it gives ticks every 5.
   */
  public final static int DEFAULT_VALUE = 30;
  public final static int GRAPH_WIDTH_REMAIN_X  = 100;
  public final static int GRAPH_BAR_TEXT_MARGIN_LEFT = 10;
  public final static int OVAL_SIZE = 240;
  public final static int GRAPH_MARGIN_LEFT_FOR_OVAL = 60;
  public final static int DIVIDER_OVER_COUNT = 5;
  public final static int DIVIDER_DEFAULT_COUNT = 6;
  public final static int BASE_WIDTH = 1280;
  public final static int BASE_HEIGHT = 320;
  /**
   * myValue and lowAvgValue are the two bars drawn; lowAvgValue and highAvgValue are also the
   * color thresholds for the first bar.
   */
  public int myValue = 0;
  public int lowAvgValue = 0;
  public int highAvgValue =0;
  public Context context;
  /**
   * Scale from bitmap pixels to view pixels, set in onMeasure; it stays 0 until a measure pass
   * takes the resize branch.
   */
  public float ratio = 0.0f;
  public final static float GRAPH_BOTTOM_TEXT_SIZE = 36f;
  public final static float VALUE_BAR_TEXT_SIZE = 40f;
  public final static float OVAL_CENTER_TEXT_SIZE = 90f;

  public int colorWeek;
  public int colorNomal;
  public int colorStrong;
  public int colorPositive;
  public int colorNegative;
  public boolean reverseOval = false;
  public TextView tv_areaRatio;

  public MoistureAvgGraphView(Context context) {
    this(context, null);
  }

  public MoistureAvgGraphView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs,R.layout.cv_avg);
    this.context = context;
    tv_areaRatio = v.findViewById(R.id.tv_areaRatio);

    colorWeek = ContextCompat.getColor(context,R.color.colorMoistureWeek);
    colorNomal = ContextCompat.getColor(context,R.color.colorMoistureNomal);
    colorStrong = ContextCompat.getColor(context,R.color.colorMoistureStrong);
    colorPositive = ContextCompat.getColor(context,R.color.colorPositive);
    colorNegative = ContextCompat.getColor(context,R.color.colorNegative);

  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // Height follows width to keep proportions: (BASE_HEIGHT + base view height) × ratio, forced
    // to EXACTLY.
    if(isNeedResize(heightMeasureSpec)) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height;

      ratio = getRatioBaseWidth(width, getBaseViewWidth());
      height = (int) ((BASE_HEIGHT + getBaseViewHeight()) * ratio);
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    }

    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    Bitmap bitmap = getGraphBitmap();
    // The graph bitmap is placed below the base layout area, and both are scaled by the same
    // ratio.
    float y = getBaseViewHeight() * ratio;
    float height = bitmap.getHeight() * ratio;
    drawBitmap(canvas,bitmap,0,y,getWidth(),height,null);

  }

  /**
   * Only stores the values; drawGraph reads them on the next draw.
   */
  public void setValues(int myValue, int lowAvgValue, int highAvgValue){
    this.myValue = myValue;
    this.lowAvgValue = lowAvgValue;
    this.highAvgValue = highAvgValue;
  }



  private int getMaxValue(int value1, int value2) {

    return Math.max(value1, value2);
  }

  private int getCeilValue(int value) {

    // Rounds up to the next multiple of 10, e.g. 43 → ceil(4.3) × 10 = 50, while 40 stays 40.
    return  (int) (Math.ceil((double) (value) / 10) * 10);
  }


  private int getSubtractValues() {
    // The sign picks the circle color and the number is printed inside the circle, e.g. 25 − 30 =
    // −5 uses colorNegative.
    return myValue - lowAvgValue;
  }

  private void drawGraph(Canvas canvas) {

    Paint linePaint = new Paint();
    Paint textPaint = new Paint();
    Paint rectPaint = new Paint();
    Paint ovalPaint = new Paint();

    linePaint.setAntiAlias(true);
    textPaint.setAntiAlias(true);
    rectPaint.setAntiAlias(true);
    ovalPaint.setAntiAlias(true);

    linePaint.setColor(ContextCompat.getColor(context, R.color.colorInLineBlue));
    textPaint.setColor(ContextCompat.getColor(context,R.color.colorBlack));

    textPaint.setTextSize(GRAPH_BOTTOM_TEXT_SIZE);

    // 막대그래프 컬러 변경( 낮음 , 평균 , 초과 )
    if( myValue < lowAvgValue ){
      // With low average 20 and high average 40: 15 gets colorWeek, 20 through 40 get colorNomal,
      // and 41 or more get colorStrong.
      rectPaint.setColor(colorWeek);
    }else if(myValue <= highAvgValue){

      rectPaint.setColor(colorNomal);
    }else{

      rectPaint.setColor(colorStrong);
    }


    // The axis covers the two drawn bars. For example, a max of 43 gives 5 dividers, a ceiling of
    // 50, a label step of 10 and 16.2 px per unit; a max of 30 or less gives 6 dividers, a ceiling
    // of 30, a step of 5 and 27 px per unit.
    int maxValue = getMaxValue(myValue, lowAvgValue);
    int dividerCount;
    int dividerGraphMaxValue;

    if(isDefaultValue(maxValue)) {
      dividerCount = DIVIDER_DEFAULT_COUNT;
      dividerGraphMaxValue = DEFAULT_VALUE;
    } else {
      dividerCount = DIVIDER_OVER_COUNT;
      dividerGraphMaxValue = getCeilValue(maxValue);
    }

    // GRAPH_WIDTH / dividerCount is integer division before widening; 810/5 = 162 and 810/6 = 135
    // are exact. Ceilings above 30 are multiples of 10, so the label step has no remainder either.
    float dividerXSize = GRAPH_WIDTH / dividerCount;
    int dividerGraphValue = dividerGraphMaxValue / dividerCount;
    float graphBarRatioValue = (float) GRAPH_WIDTH / dividerGraphMaxValue;

    int startDividerX = START_GRAPH_X;
    float startDividerY = GRAPH_HEIGHT;
    int endDividerX = GRAPH_WIDTH + GRAPH_WIDTH_REMAIN_X;
    float endDividerY = 0;


    /*
    그래프의 가로 기준선
     */
    drawLine(canvas,startDividerX, startDividerY, endDividerX, endDividerY,linePaint);

    /*
    그래프의 구분선
     */
    for( int i = 0; i < dividerCount + 1; i++) {
      // The loop runs dividerCount + 1 times so both axis ends get a line; each label is centered
      // by shifting it left by half its measured width.
      String dividerCurrentValue = String.valueOf(i * dividerGraphValue);
      float dividerLabelHalfWidth = textPaint.measureText(dividerCurrentValue) / 2;

      startDividerX = (int) ( START_GRAPH_X + ( i * dividerXSize));
      startDividerY = 0;
      endDividerX = 0;
      endDividerY = GRAPH_HEIGHT;

      // 그래프의 세로 구분선
      drawLine(canvas,startDividerX, startDividerY,
          endDividerX, endDividerY,linePaint);

      // 그래프 아래 텍스트 표시
      canvas.drawText(dividerCurrentValue, startDividerX - dividerLabelHalfWidth,
          GRAPH_HEIGHT + textPaint.getTextSize() + GRAPH_MIDDLE_MARGIN, textPaint);
    }

    // Neither bar can pass the axis end, because the ceiling is at least the larger of these two
    // values.
    float rectWidthMyNotifyValue = myValue * graphBarRatioValue;
    float rectWidthLowAvgNotifyValue = lowAvgValue * graphBarRatioValue;

    // MY 막대그래프
    drawRectF(canvas,START_GRAPH_X, GRAPH_TOP_BOTTOM_MARGIN,
        rectWidthMyNotifyValue, BAR_SIZE, rectPaint);

    // Clears the threshold color before the shader is attached, so the average bar is painted by
    // the gradient alone.
    rectPaint.reset();

    // 평균값의 막대그래프 수평 그라데이션색 적용
    Shader shader = new LinearGradient(START_GRAPH_X,0,
        START_GRAPH_X + rectWidthLowAvgNotifyValue,0,
        Color.WHITE,
        ContextCompat.getColor(context,R.color.colorInLineBlue), Shader.TileMode.MIRROR);
    rectPaint.setShader(shader);


    // 평균값 막대그래프
    drawRectF(canvas, START_GRAPH_X,
        GRAPH_TOP_BOTTOM_MARGIN + BAR_SIZE + GRAPH_MIDDLE_MARGIN, rectWidthLowAvgNotifyValue, BAR_SIZE, rectPaint);

    // textPaint is reused, so this size applies to both value labels, and the circle's color and
    // size changes must come after them.
    textPaint.setTextSize(VALUE_BAR_TEXT_SIZE);

    String myNotifyCurrentValue = String.valueOf(myValue);
    String notifyLowAvgCurrentValue = String.valueOf(lowAvgValue);

    // 막대그래프 옆의 숫자 표시
    canvas.drawText(myNotifyCurrentValue, START_GRAPH_X + rectWidthMyNotifyValue + GRAPH_BAR_TEXT_MARGIN_LEFT
        , GRAPH_TOP_BOTTOM_MARGIN + textPaint.getTextSize(), textPaint);
    // Each label starts GRAPH_BAR_TEXT_MARGIN_LEFT past its bar's end, with its baseline one text
    // height below that bar's top.
    canvas.drawText(notifyLowAvgCurrentValue, START_GRAPH_X + rectWidthLowAvgNotifyValue + GRAPH_BAR_TEXT_MARGIN_LEFT
        , GRAPH_TOP_BOTTOM_MARGIN + BAR_SIZE + GRAPH_MIDDLE_MARGIN + textPaint.getTextSize(), textPaint);

    /*
    배경 그래프 원
     */
    int compareResult = getSubtractValues();

    // 평균 차이값이 음수이면 colorNegative, 아니면 colorPositive
    if(isNegative(compareResult)) {
      ovalPaint.setColor(colorNegative);
    }
    else {
      ovalPaint.setColor(colorPositive);
    }



    // The circle spans x = 40+810+100+60 = 1010 to 1250 and y = 0 to 240, inside the 1280-wide
    // bitmap.
    RectF rect = new RectF
        (START_GRAPH_X + GRAPH_WIDTH + GRAPH_WIDTH_REMAIN_X + GRAPH_MARGIN_LEFT_FOR_OVAL,
            0, START_GRAPH_X + GRAPH_WIDTH + GRAPH_WIDTH_REMAIN_X + GRAPH_MARGIN_LEFT_FOR_OVAL + OVAL_SIZE, OVAL_SIZE);
    canvas.drawOval(rect, ovalPaint);


    // oval 내부에 표기하는 글자 사이즈
    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(OVAL_CENTER_TEXT_SIZE);


    String compareValue = String.valueOf(compareResult);

    float halfTextWidth = textPaint.measureText(compareValue)/2;

    // x = circle center (right − 120) minus half the text width; y = top + (240 + 90)/2 − 10 =
    // 155.
    canvas.drawText(compareValue, rect.right - OVAL_SIZE/2 - halfTextWidth,
        rect.top + (OVAL_SIZE + textPaint.getTextSize()) /2 -10, textPaint);


  }




  /*
 Bitmap 생성 (bitmap, draw graph)
  */
  private Bitmap getGraphBitmap(){
    // RGB_565 has no alpha, so the white fill is the background; a new bitmap is made on every
    // call.
    Bitmap bitmap = Bitmap.createBitmap(BASE_WIDTH, BASE_HEIGHT, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    // bitmap 위에서 canvas를 그려본다
    drawGraph(canvas);
    return bitmap;
  }



  private boolean isDefaultValue(int maxValue) {
    // Inclusive: a maximum of exactly 30 still uses the default 0–30 axis.
    return (maxValue <= DEFAULT_VALUE);
  }

  private boolean isNegative(int values) {
    return values < 0;
  }


}
