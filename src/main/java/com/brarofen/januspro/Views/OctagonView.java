/*
 * Draws an eight-axis octagon graph of skin scores and shows the matching numbers, names and
 * warning icons from an inflated layout. setValueTotal clamps each score to -100..100, stores it
 * in the num_ fields, writes it into the number views and colours the name views. onDraw then
 * reads those fields, renders the graph into a fresh bitmap through getGraphBitmap and drawGraph,
 * and hands that bitmap to BaseView's drawBitmap. Each vertex sits on its own axis at its MIDDLE
 * point plus score times its RATIO, so a score of 0 puts it midway along the axis. setValueSkinAge
 * and setWarnings update only child views and leave the graph as it is.
 */
package com.brarofen.januspro.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brarofen.januspro.Base.BaseView;
import com.brarofen.januspro.R;

public class OctagonView extends BaseView {

    /**
     * Bounds that confirmMaxMinValue clamps every score to before it is stored, which keeps each
     * vertex between its axis's START and END points.
     */
    public static final int VALUE_MAX = 100;
    public static final int VALUE_MIN = -100;

    /**
     * Stroke width that drawGraph gives linePaint for the eight outline segments.
     */
    public static final float LINE_THICK = 4;
    /**
     * Size passed to drawOvalPoint for the dot drawn at each of the eight vertices.
     */
    public static final float OVAL_SIZE = 20;

    /**
     * One number view per axis, filled by setTexts with the clamped scores or by setValueSkinAge
     * with unclamped values.
     */
    public TextView tv_pore,tv_wrinkle, tv_elasticity,tv_spotpl,tv_spotuv,tv_skinton,tv_sebum,tv_moisture;
    /**
     * One warning icon per axis, indexed 0 to 7 in the order documented above setWarnings.
     */
    public ImageView warning_pore,warning_wrinkle, warning_elasticity,warning_spotpl,warning_spotuv,warning_skinton,warning_sebum,warning_moisture;
    /**
     * Name labels, coloured by setTextColor from the sign of each clamped score.
     */
    public TextView tv_name_pore, tv_name_wrinkle, tv_name_elasticity, tv_name_spotpl,tv_name_spotuv,tv_name_skinton,tv_name_sebum,tv_name_moisture;
    /**
     * Clamped scores that drawGraph reads; they start at 0, so until setValueTotal runs every
     * vertex sits at its axis's MIDDLE point.
     */
    public int num_pore = 0, num_wrinkle = 0, num_elasticity = 0, num_spotpl =0, num_spotuv = 0, num_skinton=0, num_sebum=0, num_moisture = 0;
    public static final float MAX_VALUE = 200;

    /**
     * A score moves its vertex by score times the ratio away from the MIDDLE point, and a negative
     * Y ratio moves it up because canvas Y grows downward. For pore, 100 gives 313.5 - 89.5 = 224
     * (START_PORE_Y) and -100 gives 403 (END_PORE_Y). Pore and spotuv have only a Y ratio,
     * elasticity and sebum only an X ratio.
     */
    public static final float RATIO_PORE_Y = -0.895f;
    public static final float RATIO_WRINKLE_X = 0.635f;
    public static final float RATIO_WRINKLE_Y = -0.625f;
    public static final float RATIO_ELASTICITY_X = 0.915f;
    public static final float RATIO_SKINTON_X = -0.630f;
    public static final float RATIO_SPOTPL_X = 0.630f;
    public static final float RATIO_SEBUM_X = -0.895f;
    public static final float RATIO_MOISTURE_X = -0.635f;
    public static final float RATIO_MOISTURE_Y = -0.635f;
    public static final float RATIO_SPOTUV_Y = 0.845f;
    public static final float RATIO_SKINTON_Y = 0.64f;
    public static final float RATIO_SPOTPL_Y = 0.64f;



    /**
     * Fixed pixel coordinates in the graph bitmap: START is where a score of 100 lands, END is
     * where -100 lands, and MIDDLE is their midpoint, e.g. (224 + 403) / 2 = 313.5. drawGraph
     * reads only the MIDDLE values together with the RATIO offsets.
     */
    public static final float START_PORE_X = 447.0f;
    public static final float START_PORE_Y = 224.0f;
    public static final float END_PORE_X = 447.0f;
    public static final float END_PORE_Y = 403.0f;
    public static final float MIDDLE_PORE_X = 447.0f;
    public static final float MIDDLE_PORE_Y = 313.5f;


    public static final float START_WRINKLE_X = 605.0f;
    public static final float START_WRINKLE_Y = 291.0f;
    public static final float END_WRINKLE_X = 478.0f;
    public static final float END_WRINKLE_Y = 416.0f;
    public static final float MIDDLE_WRINKLE_X = 541.5f;
    public static final float MIDDLE_WRINKLE_Y = 353.5f;

    /**
     * Elasticity runs horizontally: 100 gives 578.5 + 91.5 = 670 (START), -100 gives 487 (END),
     * and Y stays at 447.
     */
    public static final float START_ELASTICITY_X = 670.0f;
    public static final float START_ELASTICITY_Y = 447.0f;
    public static final float END_ELASTICITY_X = 487.0f;
    public static final float END_ELASTICITY_Y = 447.0f;
    public static final float MIDDLE_ELASTICITY_X = 578.5f;
    public static final float MIDDLE_ELASTICITY_Y = 447.0f;

    public static final float START_SKINTON_X = 290.0f;
    public static final float START_SKINTON_Y = 605.0f;
    public static final float END_SKINTON_X = 416.0f;
    public static final float END_SKINTON_Y = 477.0f;
    public static final float MIDDLE_SKINTON_X = 353.0f;
    public static final float MIDDLE_SKINTON_Y = 541.0f;

    public static final float START_SPOTPL_X = 604.0f;
    public static final float START_SPOTPL_Y = 605.0f;
    public static final float END_SPOTPL_X = 478.0f;
    public static final float END_SPOTPL_Y = 477.0f;
    public static final float MIDDLE_SPOTPL_X = 541.0f;
    public static final float MIDDLE_SPOTPL_Y = 541.0f;

    public static final float START_SEBUM_X = 224.0f;
    public static final float START_SEBUM_Y = 447.0f;
    public static final float END_SEBUM_X = 403.0f;
    public static final float END_SEBUM_Y = 447.0f;
    public static final float MIDDLE_SEBUM_X = 313.5f;
    public static final float MIDDLE_SEBUM_Y = 447.0f;

    public static final float START_MOISTURE_X = 289.0f;
    public static final float START_MOISTURE_Y = 289.0f;
    public static final float END_MOISTURE_X = 416.0f;
    public static final float END_MOISTURE_Y = 416.0f;
    public static final float MIDDLE_MOISTURE_X = 352.5f;
    public static final float MIDDLE_MOISTURE_Y = 352.5f;

    /**
     * Spotuv points downward: 100 gives 574.5 + 84.5 = 659 (START) and -100 gives 490 (END).
     */
    public static final float START_SPOTUV_X = 447.0f;
    public static final float START_SPOTUV_Y = 659.0f;
    public static final float END_SPOTUV_X = 447.0f;
    public static final float END_SPOTUV_Y = 490.0f;
    public static final float MIDDLE_SPOTUV_X = 447.0f;
    public static final float MIDDLE_SPOTUV_Y = 574.5f;

    /**
     * Resolved once in the constructor; setTextColor picks positiveColor for scores at or below
     * zero and negativeColor for scores above it.
     */
    public int positiveColor;
    public int negativeColor;

    /**
     * Created once in the constructor, but drawGraph sets their colour, anti-aliasing and stroke
     * width again before every render.
     */
    public Paint ovalPaint;
    public Paint linePaint;

    public OctagonView(Context context) {
        this(context, null);
    }

    /**
     * This constructor, which the one-argument one runs too, looks up the child views and creates
     * the colors and paints that the setters and drawing code rely on.
     */
    public OctagonView(Context context, @Nullable AttributeSet attrs) {
        // Inflates cv_octagon through BaseView; findId has to come after this because it looks the
        // children up in v.
        super(context, attrs, R.layout.cv_octagon);

        findId();

        positiveColor = ContextCompat.getColor(context,R.color.colorPositive);
        negativeColor = ContextCompat.getColor(context,R.color.colorNegative);

        ovalPaint = new Paint();
        linePaint = new Paint();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new bitmap is built on every draw and passed to drawBitmap with the view's current
        // width and height, so the fixed pixel coordinates above refer to the bitmap and not to
        // the view.
        drawBitmap(canvas,getGraphBitmap(),0,0,getWidth(),getHeight(),null);
    }



    // bitmap image
    private Bitmap getGraphBitmap() {
        // The bitmap takes BaseView's base size rather than getWidth and getHeight, and ARGB_8888
        // keeps an alpha channel, so areas the graph leaves unpainted stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(getBaseViewWidth(), getBaseViewHeight(), Bitmap.Config.ARGB_8888);
        drawGraph(new Canvas(bitmap));
        return bitmap;
    }

    //그리기
    private void drawGraph(Canvas canvas) {
        // Dots and lines take the same colour resource, so the outline matches its vertices.
        ovalPaint.setColor(ContextCompat.getColor(getContext(),R.color.colorOctagonOvalBlue));

        linePaint.setColor(ContextCompat.getColor(getContext(),R.color.colorOctagonOvalBlue));

        ovalPaint.setAntiAlias(true);
        linePaint.setAntiAlias(true);

        linePaint.setStrokeWidth(LINE_THICK);

        float ov_pore_y, ov_wrinkle_x, ov_wrinkle_y, ov_elasticity_x, ov_elasticity_y, ov_spotpl_x, ov_spotpl_y;
        float ov_spotuv_y, ov_skinton_x, ov_skinton_y, ov_sebum_x, ov_sebum_y, ov_moisture_x, ov_moisture_y;



        // Pore moves only vertically: a score of 50 gives 313.5 + 50 * -0.895 = 268.75.
        ov_pore_y = MIDDLE_PORE_Y + (num_pore*RATIO_PORE_Y);

        // Wrinkle moves diagonally: score 100 gives (541.5 + 63.5, 353.5 - 62.5) = (605, 291).
        ov_wrinkle_x = MIDDLE_WRINKLE_X + (num_wrinkle*RATIO_WRINKLE_X);
        ov_wrinkle_y = MIDDLE_WRINKLE_Y + (num_wrinkle*RATIO_WRINKLE_Y);

        // Elasticity and sebum keep their MIDDLE Y, so their dots and line endpoints use that
        // value directly.
        ov_elasticity_x = MIDDLE_ELASTICITY_X + (num_elasticity*RATIO_ELASTICITY_X);
        ov_elasticity_y = MIDDLE_ELASTICITY_Y;

        ov_spotuv_y = MIDDLE_SPOTUV_Y + (num_spotuv*RATIO_SPOTUV_Y);

        ov_spotpl_x = MIDDLE_SPOTPL_X + (num_spotpl*RATIO_SPOTPL_X);
        ov_spotpl_y = MIDDLE_SPOTPL_Y + (num_spotpl*RATIO_SPOTPL_Y);

        // Skinton points down-left: 100 gives (353 - 63, 541 + 64) = (290, 605), its START point.
        ov_skinton_x = MIDDLE_SKINTON_X + (num_skinton*RATIO_SKINTON_X);
        ov_skinton_y = MIDDLE_SKINTON_Y + (num_skinton*RATIO_SKINTON_Y);

        ov_sebum_x = MIDDLE_SEBUM_X + (num_sebum*RATIO_SEBUM_X);
        ov_sebum_y = MIDDLE_SEBUM_Y;

        ov_moisture_x = MIDDLE_MOISTURE_X + (num_moisture*RATIO_MOISTURE_X);
        ov_moisture_y = MIDDLE_MOISTURE_Y + (num_moisture*RATIO_MOISTURE_Y);


        //그래프 옥타곤 오벌 8개 그리기
        drawOvalPoint(canvas, MIDDLE_PORE_X, ov_pore_y, OVAL_SIZE, ovalPaint); //pore
        drawOvalPoint(canvas, ov_wrinkle_x, ov_wrinkle_y, OVAL_SIZE, ovalPaint); //wrinkle
        drawOvalPoint(canvas, ov_elasticity_x, MIDDLE_ELASTICITY_Y, OVAL_SIZE, ovalPaint); //elasticity
        drawOvalPoint(canvas, ov_spotpl_x, ov_spotpl_y, OVAL_SIZE, ovalPaint); //spotpl
        drawOvalPoint(canvas, MIDDLE_SPOTUV_X, ov_spotuv_y, OVAL_SIZE, ovalPaint); //spotuv
        drawOvalPoint(canvas, ov_skinton_x, ov_skinton_y, OVAL_SIZE, ovalPaint); //skinton
        drawOvalPoint(canvas, ov_sebum_x, MIDDLE_SEBUM_Y, OVAL_SIZE, ovalPaint); //sebum
        drawOvalPoint(canvas, ov_moisture_x, ov_moisture_y, OVAL_SIZE, ovalPaint); //moisture


        //그래프 옥타곤 라인 8개 그리기
        canvas.drawLines(new float[]{
                MIDDLE_PORE_X, ov_pore_y, ov_wrinkle_x, ov_wrinkle_y,
                ov_wrinkle_x, ov_wrinkle_y, ov_elasticity_x, ov_elasticity_y,
                ov_elasticity_x, ov_elasticity_y, ov_spotpl_x, ov_spotpl_y,
                ov_spotpl_x, ov_spotpl_y, MIDDLE_SPOTUV_X, ov_spotuv_y,
                MIDDLE_SPOTUV_X, ov_spotuv_y, ov_skinton_x, ov_skinton_y,
                ov_skinton_x, ov_skinton_y, ov_sebum_x, ov_sebum_y,
                ov_sebum_x, ov_sebum_y, ov_moisture_x, ov_moisture_y,
                ov_moisture_x, ov_moisture_y, MIDDLE_PORE_X, ov_pore_y
        }, linePaint);

       }

    /**
     * Binds all 24 child views from v. The setters dereference these fields directly, so an ID
     * missing from cv_octagon would leave a field null and make those setters throw.
     */
    private void findId(){

        warning_pore = v.findViewById(R.id.iv_octagon_pore_warn);
        warning_wrinkle = v.findViewById(R.id.iv_octagon_wrinkle_warn);
        warning_elasticity = v.findViewById(R.id.iv_octagon_elasticity_warn);
        warning_spotpl = v.findViewById(R.id.iv_octagon_pore_spotpl_warn);
        warning_spotuv = v.findViewById(R.id.iv_octagon_spotuv_warn);
        warning_skinton = v.findViewById(R.id.iv_octagon_skinbrightness_warn);
        warning_sebum = v.findViewById(R.id.iv_octagon_sebum_warn);
        warning_moisture = v.findViewById(R.id.iv_octagon_moisture_warn);

        tv_pore = v.findViewById(R.id.tv_octagon_pore_number);
        tv_wrinkle = v.findViewById(R.id.tv_octagon_wrinkle_number);
        tv_elasticity = v.findViewById(R.id.tv_octagon_elasticity_number);
        tv_spotpl = v.findViewById(R.id.tv_octagon_spotpl_number);
        tv_spotuv = v.findViewById(R.id.tv_octagon_spotuv_number);
        tv_skinton = v.findViewById(R.id.tv_octagon_skinbrightness_number);
        tv_sebum = v.findViewById(R.id.tv_octagon_sebum_number);
        tv_moisture = v.findViewById(R.id.tv_octagon_moisture_number);

        tv_name_pore = v.findViewById(R.id.tv_name_pore);
        tv_name_wrinkle = v.findViewById(R.id.tv_name_winkle);
        tv_name_elasticity = v.findViewById(R.id.tv_name_elasticity);
        tv_name_spotpl = v.findViewById(R.id.tv_name_spotpl);
        tv_name_spotuv = v.findViewById(R.id.tv_name_spotuv);
        tv_name_skinton = v.findViewById(R.id.tv_name_skinton);
        tv_name_sebum = v.findViewById(R.id.tv_name_sebum);
        tv_name_moisture = v.findViewById(R.id.tv_name_moisture);


    }

    //퍼센트 값 셋뷰
    public void setValueTotal(int pore, int wrinkle, int elasticity, int spotpl, int spotuv, int skinton, int sebum, int moisture) {

        // Clamping before storing keeps drawGraph from placing a vertex past its START or END
        // point; e.g. 150 becomes 100 and -130 becomes -100.
        num_pore = confirmMaxMinValue(pore);
        num_wrinkle = confirmMaxMinValue(wrinkle);
        num_elasticity = confirmMaxMinValue(elasticity);
        num_spotpl = confirmMaxMinValue(spotpl);
        num_spotuv = confirmMaxMinValue(spotuv);
        num_skinton = confirmMaxMinValue(skinton);
        num_sebum = confirmMaxMinValue(sebum);
        num_moisture = confirmMaxMinValue(moisture);

        // setTexts reads the num_ fields, so it must run after the clamping above and shows the
        // clamped values.
        setTexts();

        // The colour goes on the name labels, not the number views, and a score of exactly 0
        // counts as positive.
        setTextColor(tv_name_pore, num_pore);
        setTextColor(tv_name_wrinkle, num_wrinkle);
        setTextColor(tv_name_elasticity, num_elasticity);
        setTextColor(tv_name_spotpl, num_spotpl);
        setTextColor(tv_name_spotuv, num_spotuv);
        setTextColor(tv_name_skinton, num_skinton);
        setTextColor(tv_name_sebum, num_sebum);
        setTextColor(tv_name_moisture, num_moisture);
    }

    //실제값 셋뷰
    public void setValueSkinAge(int pore, int wrinkle, int elasticity, int spotpl, int spotuv, int skinton, int sebum, int moisture) {


        // Writes the values unclamped and leaves the num_ fields alone, so the graph and name
        // colours keep the last setValueTotal scores; a later setValueTotal call overwrites these
        // texts.
        tv_pore.setText(String.valueOf(pore));
        tv_wrinkle.setText(String.valueOf(wrinkle));
        tv_elasticity.setText(String.valueOf(elasticity));
        tv_spotpl.setText(String.valueOf(spotpl));
        tv_spotuv.setText(String.valueOf(spotuv));
        tv_skinton.setText(String.valueOf(skinton));
        tv_sebum.setText(String.valueOf(sebum));
        tv_moisture.setText(String.valueOf(moisture));

    }

    private void setTextColor(TextView view, int value) {
        // For example, -5 and 0 get positiveColor, and 1 gets negativeColor.
        view.setTextColor(value <= 0 ? positiveColor : negativeColor);
    }

    private void setTexts() {
        tv_pore.setText(String.valueOf(num_pore));
        tv_wrinkle.setText(String.valueOf(num_wrinkle));
        tv_elasticity.setText(String.valueOf(num_elasticity));
        tv_spotpl.setText(String.valueOf(num_spotpl));
        tv_spotuv.setText(String.valueOf(num_spotuv));
        tv_skinton.setText(String.valueOf(num_skinton));
        tv_sebum.setText(String.valueOf(num_sebum));
        tv_moisture.setText(String.valueOf(num_moisture));
    }

    // positions : 0 : pore, 1 : wrinkle, 2 : elasticity, 3 : spotpl, 4: spotuv, 5 : skinton, 6 : sebum, 7: moisture
    public void setWarnings(int[]  positions){


        // Every icon is hidden first so that icons from an earlier call do not stay visible; with
        // an empty array all eight end up hidden.
        warning_pore.setVisibility(INVISIBLE);
        warning_wrinkle.setVisibility(INVISIBLE);
        warning_elasticity.setVisibility(INVISIBLE);
        warning_spotpl.setVisibility(INVISIBLE);
        warning_spotuv.setVisibility(INVISIBLE);
        warning_skinton.setVisibility(INVISIBLE);
        warning_sebum.setVisibility(INVISIBLE);
        warning_moisture.setVisibility(INVISIBLE);

        // Indices outside 0..7 match no case and are skipped, a duplicate index just sets VISIBLE
        // again, and a null array throws at positions.length.
        for(int i = 0;i < positions.length; i++) {
             switch(positions[i]) {
                 case 0 :
                     warning_pore.setVisibility(VISIBLE);
                     break;
                 case 1 :
                     warning_wrinkle.setVisibility(VISIBLE);
                     break;
                 case 2 :
                     warning_elasticity.setVisibility(VISIBLE);
                     break;
                 case 3 :
                     warning_spotpl.setVisibility(VISIBLE);
                     break;
                 case 4 :
                     warning_spotuv.setVisibility(VISIBLE);
                     break;
                 case 5 :
                     warning_skinton.setVisibility(VISIBLE);
                     break;
                 case 6 :
                     warning_sebum.setVisibility(VISIBLE);
                     break;
                 case 7 :
                     warning_moisture.setVisibility(VISIBLE);
                     break;
            }
        }
    }

    /**
     * max, min 값을 초과하면 경계값으로 맞춘다.
     *
     * @param raw
     * @return int value
     */
    private int confirmMaxMinValue(int raw) {
        // Values within the range pass through unchanged; e.g. 120 becomes 100 and -150 becomes
        // -100.
        raw = raw > VALUE_MAX ? VALUE_MAX : raw;
        raw = raw < VALUE_MIN ? VALUE_MIN : raw;
        return raw;
    }


}
