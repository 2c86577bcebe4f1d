/*
 * Draws a face diagram (front, left or right) with coloured skin-area overlays and lettered value
 * labels, and, for the elasticity category, angle arcs painted in onDraw. setFaceAndArea(category,
 * face) must run first. It picks the face image, fills posLayoutArray and posTextArray, and builds
 * one FrameLayout box per region (layoutArray) plus one value TextView per region (textviewArray);
 * for elasticity it builds a fixed set of angle labels instead. setValuesInt then marks the two
 * highest values pink (two lowest for skin tone, one highest for the 8-shape wrinkle), or colours
 * moisture boxes by the thresholds from setMoistureLevels. setValuesElasticity writes degree
 * labels and stores the angles that onDraw renders. List position i ties a region's box, its
 * letter, its value label and the i-th incoming value together.
 */
package com.brarofen.januspro.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brarofen.januspro.Base.BaseView;
import com.brarofen.januspro.Holders.FaceLayoutHolder;
import com.brarofen.januspro.Holders.FaceTextHolder;
import com.brarofen.januspro.R;

import java.util.ArrayList;
import java.util.Collections;

public class FaceView extends BaseView {
    /**
     * Used to construct every TextView, FrameLayout and RelativeLayout added here, and to resolve
     * colours through ContextCompat.
     */
    public Context context;
    /**
     * Letter-label text size. The 4.5 default is replaced in the constructor by the
     * face_initail_ts dimension, which Resources.getDimension returns in pixels; that matches the
     * COMPLEX_UNIT_PX unit addInitial uses when applying it.
     */
    public float INITIAL_SIZE = 4.5f;
    /**
     * Container that setFaceAndArea clears on every call and then refills with region boxes and
     * label layers, or with the elasticity TextViews. Every view this class adds goes into it,
     * always through setFaceAndArea.
     */
    public FrameLayout frontWraper;
    /**
     * One FrameLayout per entry of posLayoutArray, in the same order, rebuilt by addFaceArea;
     * setMoistureImage and setAreaImage colour entry i using posLayoutArray.get(i). The elasticity
     * branch does not rebuild it, so after an elasticity build it still refers to the previous
     * category's boxes, which were removed from frontWraper.
     */
    public ArrayList<FrameLayout> layoutArray;
    /**
     * Region boxes chosen by setFaceAndArea for the current category and face. Each holder's
     * region code doubles as the index into the matching drawable array, while its list position
     * is what the weakness methods return.
     */
    public ArrayList<FaceLayoutHolder> posLayoutArray;
    /**
     * Label offsets parallel to posLayoutArray: addInitial reads entry i for the box at position
     * i, so it needs an entry for every box that gets a label. It stays empty for moisture, whose
     * boxes get none.
     */
    public ArrayList<FaceTextHolder> posTextArray;
    /**
     * Value TextViews whose order defines the meaning of each incoming value: setAreaValue and
     * setValuesElasticity write values.get(i) into entry i. addInitial fills it with one view per
     * box for region categories, and the elasticity branch adds six for the front and one for each
     * side view; it stays empty for moisture.
     */
    public ArrayList<TextView> textviewArray;
    /**
     * Last list passed to setValuesInt. setAreaValue reads its numbers from this field rather than
     * from a parameter, so it has to be assigned before that call, as setValuesInt does.
     */
    public ArrayList<Integer> valuesInt;
    /**
     * Last list passed to setValuesElasticity; the drawing reads the copies in leftAngle and
     * rightAngle instead.
     */
    public ArrayList<Float> valuesFloat;

    /**
     * Face code (FRONT 1, LEFT 2, RIGHT 3). The default 0 matches none of them, so the face
     * switches in setValuesElasticity, setAreaImage, drawElasticityAngle and addInitial do nothing
     * until setFaceAndArea stores a real face.
     */
    public int selectedFace = 0;
    /**
     * Category code stored by setFaceAndArea; the default 0 equals PORE. onDraw, setValuesInt and
     * addFaceArea all branch on it, so it has to match the layout that was last built.
     */
    public int selectedCategory = 0;
    /**
     * Moisture thresholds, both 0 until setMoistureLevels runs. With 0 and 0, a value of 0 counts
     * as normal and any positive value as strong, so set them before setValuesInt for the moisture
     * category.
     */
    public int moistureLowLevel = 0;
    public int moistureHighLevel = 0;

    /**
     * Paints for the elasticity drawing. drawElasticityAngle replaces all three with new Paint
     * objects on every call, so settings made on them from outside never reach the canvas.
     */
    public Paint textPaint;
    public Paint linePaint;
    public Paint arcPaint;

    public ImageView faceView;

    /**
     * List positions (indexes into layoutArray and posLayoutArray, not region codes) of the boxes
     * painted pink. setValuesInt recomputes it on every call.
     */
    public ArrayList<Integer> weeknessIdxs;
    //drawables
    public int[] frontGrayDrawables = {R.drawable.area_front_forehead_gray, R.drawable.area_front_nose_gray,
            R.drawable.area_front_chin_left_gray, R.drawable.area_front_chin_right_gray,
            R.drawable.area_front_eyeunder_left_gray, R.drawable.area_front_eyeunder_right_gray,
            R.drawable.area_front_eyenear_left_gray, R.drawable.area_front_eyenear_right_gray,
            R.drawable.area_front_wrinkle8_left_gray, R.drawable.area_front_wrinkle8_right_gray
    };

    /**
     * Parallel to frontGrayDrawables entry for entry; both are indexed by a front region code,
     * FORE_HEAD 0 through RIGHT_8SHAPE_WRINKLE 9 in the order listed. setAreaImage picks pink when
     * a box's list position is in weeknessIdxs and gray otherwise, so reordering either array
     * changes which picture a region shows.
     */
    public int[] frontPinkDrawables = {R.drawable.area_front_forehead_pink, R.drawable.area_front_nose_pink,
            R.drawable.area_front_chin_left_pink, R.drawable.area_front_chin_right_pink,
            R.drawable.area_front_eyeunder_left_pink, R.drawable.area_front_eyeunder_right_pink,
            R.drawable.area_front_eyenear_left_pink, R.drawable.area_front_eyenear_right_pink,
            R.drawable.area_front_wrinkle8_left_pink, R.drawable.area_front_wrinkle8_right_pink
    };
    /**
     * Side-view arrays hold five slots indexed by FORE_HEAD 0, NOSE 1, CHIN 2, UNDER_EYE 3 and
     * NEAR_EYE 4, the only region codes the LEFT and RIGHT layouts use. Region codes above 4 have
     * no slot here.
     */
    public int[] leftGrayDrawables = {R.drawable.area_left_forehead_gray, R.drawable.area_left_nose_gray,
            R.drawable.area_left_chin_gray, R.drawable.area_left_eyeunder_gray,
            R.drawable.area_left_eyenear_gray
    };
    /**
     * Entry for entry parallel to leftGrayDrawables; setAreaImage switches between the two arrays
     * using the same index.
     */
    public int[] leftPinkDrawables = {R.drawable.area_left_forehead_pink, R.drawable.area_left_nose_pink, R.drawable.area_left_chin_pink, R.drawable.area_left_eyeunder_pink,
            R.drawable.area_left_eyenear_pink
    };
    public int[] rightGrayDrawables = {R.drawable.area_right_forehead_gray, R.drawable.area_right_nose_gray,
            R.drawable.area_right_chin_gray, R.drawable.area_right_eyeunder_gray,
            R.drawable.area_right_eyenear_gray
    };
    /**
     * Parallel to rightGrayDrawables by index, like the left pair.
     */
    public int[] rightPinkDrawables = {R.drawable.area_right_forehead_pink, R.drawable.area_right_nose_pink,
            R.drawable.area_right_chin_pink, R.drawable.area_right_eyeunder_pink,
            R.drawable.area_right_eyenear_pink};
    /**
     * Moisture arrays are indexed by FORE_HEAD 0, MOIS_LEFT_CHIN 1 and MOIS_RIGHT_CHIN 2.
     * setMoistureImage takes the first array for level 0, the second for level 1 and the third for
     * level 2.
     */
    public int[] moistureWeekDrawalbes = {R.drawable.area_moisture_forehead_pink, R.drawable.area_moisture_leftchin_pink, R.drawable.area_moisture_rightchin_pink};
    public int[] moistureNomalDrawalbes = {R.drawable.area_moisture_forehead_sky, R.drawable.area_moisture_leftchin_sky, R.drawable.area_moisture_rightchin_sky};
    public int[] moistureStrongDrawables = {R.drawable.area_moisture_forehead_blue, R.drawable.area_moisture_leftchin_blue, R.drawable.area_moisture_rightchin_blue};

    /**
     * Value-label size. The default 5 is overwritten in the constructor with the face_value_ts
     * dimension in pixels; TEXT_ELAS_SIZE and TEXT_ELAS_CATEGORY_SIZE get their pixel sizes the
     * same way and stay 0 before that.
     */
    public float INNER_TEXT_SIZE = 5;
    public float TEXT_ELAS_SIZE;
    public float TEXT_ELAS_CATEGORY_SIZE;
    /**
     * Angles in degrees for the elasticity drawing, 45 until setValuesElasticity stores measured
     * values. On the front view, rightAngle is drawn at the screen-left origin and leftAngle at
     * the screen-right one.
     */
    public float leftAngle = 45f;
    public float rightAngle = 45f;


    /**
     * Category codes for selectedCategory: PORE 0, WRINKLE 1, ELASTICITY 2, SPOT_PL 3, SPOT_UV 4,
     * SKIN_TONE 5, SEBUM 6, MOISTURE 7, WRINLE_8SHAPE 8, REDNESS 9, PORPHYRIN 10. They share
     * numbers with the region and face codes declared alongside (SEBUM and LEFT_NEAR_EYE are both
     * 6), so a value only has meaning next to the switch that reads it.
     */
    public final static int PORE = 0;
    public final static int WRINKLE = 1;
    public final static int SEBUM = 6;
    /**
     * Side-view region codes 3 and 4, indexes into the left and right drawable arrays; on the
     * front view the same numbers are RIGHT_CHIN and LEFT_UNDER_EYE.
     */
    public final static int UNDER_EYE = 3;
    public final static int NEAR_EYE = 4;
    public final static int SKIN_TONE = 5;
    /**
     * Front-view region codes. Together with FORE_HEAD 0, NOSE 1, CHIN 2, RIGHT_CHIN 3 and the
     * 8-shape codes 8 and 9, they index the front drawable arrays and select cases in addInitial's
     * front switch.
     */
    public final static int LEFT_UNDER_EYE = 4;
    public final static int RIGHT_UNDER_EYE = 5;
    public final static int LEFT_NEAR_EYE = 6;
    public final static int RIGHT_NEAR_EYE = 7;
    public final static int MOISTURE = 7;
    /**
     * Moisture region codes, used only as indexes into the three moisture drawable arrays.
     */
    public final static int MOIS_FORE_HEAD = 0;
    public final static int MOIS_LEFT_CHIN = 1;
    public final static int MOIS_RIGHT_CHIN = 2;

    public final static int ELASTICITY = 2;
    /**
     * Front chin codes: LEFT_CHIN 2 equals CHIN. The front layouts tag the left chin box with CHIN
     * and the right one with RIGHT_CHIN 3.
     */
    public final static int LEFT_CHIN = 2;
    public final static int RIGHT_CHIN = 3;
    public final static int WRINLE_8SHAPE = 8;
    public final static int LEFT_8SHAPE_WRINKLE = 8;
    public final static int RIGHT_8SHAPE_WRINKLE = 9;
    public final static int REDNESS = 9;
    public final static int PORPHYRIN = 10;

    public final static int FORE_HEAD = 0;
    public final static int NOSE = 1;
    public final static int CHIN = 2;

    /**
     * Face codes for selectedFace. SPOT_PL and SPOT_UV are category codes that reuse 3 and 4;
     * setFaceAndArea sends both to the same spot layouts.
     */
    public final static int FRONT = 1;
    public final static int LEFT = 2;
    public final static int RIGHT = 3;
    public final static int SPOT_PL = 3;
    public final static int SPOT_UV = 4;

    /**
     * Arc box size and reference-line length in base-bitmap pixels. Each arc sits in a 50 by 50
     * box centred on its origin, so its radius is 25, half the 50-pixel reference and angle lines
     * drawn from the same point.
     */
    public final static float ARC_WIDTH = 50f;
    public final static float ARC_HEIGHT = 50f;

    public final static float ARC_LINE_WIDTH = 50f;
    public final static float ARC_LINE_HEIGHT = 50f;
    public final static float ARC_MIDDLE_LINE_WIDTH = 50f;
    /**
     * Length of each arrowhead stroke drawn at the tip of an angle line.
     */
    public final static float ARC_MIDDLE_ARROW_LINE_WIDTH = 10f;

    /**
     * The ARC_LEFT values serve as an origin's x and the ARC_TOP values as its y:
     * drawElasticityAngle subtracts half the arc size from each to get the box corner, and starts
     * every line there. The front uses x 190 and 410, the side views 315 and 285.
     */
    public final static float ELAS_FRONT_LEFT_ARC_TOP = 160f;
    public final static float ELAS_FRONT_LEFT_ARC_LEFT = 190f;

    public final static float ELAS_FRONT_RIGHT_ARC_TOP = 160f;
    public final static float ELAS_FRONT_RIGHT_ARC_LEFT = 410f;

    public final static float ELAS_LEFT_ARC_TOP = 170f;
    public final static float ELAS_LEFT_ARC_LEFT = 315f;

    public final static float ELAS_RIGHT_ARC_TOP = 170f;
    public final static float ELAS_RIGHT_ARC_LEFT = 285f;

    public final static int ELAS_LEFT_CATEGORY_LEFT_X = 65;
    public final static int ELAS_LEFT_CATEGORY_LEFT_Y = 355;

    public final static int ELAS_LEFT_CATEGORY_RIGHT_X = 535;
    public final static int ELAS_LEFT_CATEGORY_RIGHT_Y = 355;

    public final static int ELAS_RIGHT_CATEGORY_LEFT_X = 75;
    public final static int ELAS_RIGHT_CATEGORY_LEFT_Y = 355;

    public final static int ELAS_RIGHT_CATEGORY_RIGHT_X = 535;
    public final static int ELAS_RIGHT_CATEGORY_RIGHT_Y = 355;

    public final static int ELAS_LEFT_TEXT_ANGLE_X = 315;
    public final static int ELAS_LEFT_TEXT_ANGLE_Y = 120;

    public final static int ELAS_RIGHT_TEXT_ANGLE_X = 285;
    public final static int ELAS_RIGHT_TEXT_ANGLE_Y = 120;

    /**
     * Number of TextViews the elasticity branch creates per face. On the front, indexes 6 and 7
     * are the Right and Left captions and are kept out of textviewArray, which leaves six value
     * slots; each side view creates three and keeps only index 0.
     */
    public final static int COUNT_ELAS_FRONT_TEXT = 8;
    public final static int COUNT_ELAS_LEFT_TEXT = 3;
    public final static int COUNT_ELAS_RIGHT_TEXT = 3;

    public final static int ELAS_TEXT_LEFT_CATEGORY_X = 115;
    public final static int ELAS_TEXT_LEFT_CATEGORY_Y = 355;
    public final static int ELAS_TEXT_RIGHT_CATEGORY_X = 485;
    public final static int ELAS_TEXT_RIGHT_CATEGORY_Y = 355;

    public final static int ELAS_TEXT_LEFT_TOP_X = 190;
    public final static int ELAS_TEXT_LEFT_TOP_Y = 110;
    public final static int ELAS_TEXT_RIGHT_TOP_X = 410;
    public final static int ELAS_TEXT_RIGHT_TOP_Y = 110;
    public final static int ELAS_TEXT_CENTER_TOP_X = 300;
    public final static int ELAS_TEXT_CENTER_TOP_Y = 100;
    public final static int ELAS_TEXT_CENTER_BOTTOM_X = 300;
    public final static int ELAS_TEXT_CENTER_BOTTOM_Y = 300;
    public final static int ELAS_TEXT_LEFT_BOTTOM_X = 105;
    public final static int ELAS_TEXT_LEFT_BOTTOM_Y = 300;
    public final static int ELAS_TEXT_RIGHT_BOTTOM_X = 495;
    public final static int ELAS_TEXT_RIGHT_BOTTOM_Y = 300;

    /**
     * Widths in pixels of the elasticity value labels and of the wider Right/Left captions. With
     * end alignment, a label's text finishes at its leftMargin plus this width.
     */
    public final static int TEXT_VALUE_WIDTH = 80;
    public final static int TEXT_BOTTOM_WIDTH = 180;

    public final static float FRONT_8WRINKLE_LEFT_TOP = 25f;
    public final static float FRONT_8WRINKLE_RIGHT_TOP = 25f;


    //face Draw Layout Values
    //pore
    public final static float FRONT_FORE_HEAD_X = 240f;
    /**
     * Region boxes in pixels. Each group of four feeds one FaceLayoutHolder, whose top, left,
     * width and height addFaceArea truncates to int margins and sizes of a FrameLayout in
     * frontWraper.
     */
    public final static float FRONT_FORE_HEAD_Y = 145f;
    public final static float FRONT_FORE_HEAD_WIDTH = 122f;
    public final static float FRONT_FORE_HEAD_HEIGHT = 65f;
    public final static float LEFT_FORE_HEAD_X = 220f;
    public final static float LEFT_FORE_HEAD_Y = 127f;
    public final static float LEFT_FORE_HEAD_WIDTH = 90f;
    public final static float LEFT_FORE_HEAD_HEIGHT = 71f;
    public final static float RIGHT_FORE_HEAD_X = 290f;
    public final static float RIGHT_FORE_HEAD_Y = 127f;
    public final static float RIGHT_FORE_HEAD_WIDTH = 90f;
    public final static float RIGHT_FORE_HEAD_HEIGHT = 71f;
    public final static float FRONT_NOSE_X = 271f;
    public final static float FRONT_NOSE_Y = 212f;
    /**
     * Passed into the front nose's FaceTextHolder as a label offset alongside the *_TOP constants
     * below, not used as a box coordinate.
     */
    public final static float FRONT_NOSE_TOP = 80f;
    public final static float FRONT_NOSE_WIDTH = 59f;
    public final static float FRONT_NOSE_HEIGHT = 111f;
    public final static float LEFT_NOSE_X = 165f;
    public final static float LEFT_NOSE_Y = 252f;
    public final static float LEFT_NOSE_WIDTH = 50f;
    public final static float LEFT_NOSE_HEIGHT = 79f;
    public final static float RIGHT_NOSE_X = 385f;
    public final static float RIGHT_NOSE_Y = 252f;
    public final static float RIGHT_NOSE_WIDTH = 50f;
    public final static float RIGHT_NOSE_HEIGHT = 79f;
    public final static float FRONT_CHIN_LEFT_X = 195f;
    public final static float FRONT_CHIN_LEFT_Y = 299f;
    public final static float FRONT_CHIN_LEFT_WIDTH = 60f;
    public final static float FRONT_CHIN_LEFT_HEIGHT = 78f;
    public final static float FRONT_CHIN_RIGHT_X = 346f;
    public final static float FRONT_CHIN_RIGHT_Y = 299f;
    public final static float FRONT_CHIN_RIGHT_WIDTH = 60f;
    public final static float FRONT_CHIN_RIGHT_HEIGHT = 78f;
    public final static float LEFT_CHIN_X = 225f;
    public final static float LEFT_CHIN_Y = 303f;
    public final static float LEFT_CHIN_WIDTH = 140f;
    public final static float LEFT_CHIN_HEIGHT = 122f;
    public final static float RIGHT_CHIN_X = 235f;
    public final static float RIGHT_CHIN_Y = 302f;
    public final static float RIGHT_CHIN_WIDTH = 140f;
    public final static float RIGHT_CHIN_HEIGHT = 122f;

    //wrinkle
    public final static float FRONT_UNDER_EYE_LEFT_X = 197f;
    /**
     * Front boxes shared by the wrinkle, spot and skin-tone layouts. The near-eye boxes are 20
     * pixels wide, and addInitial widens the label layer over each of them to 30.
     */
    public final static float FRONT_UNDER_EYE_LEFT_Y = 274f;
    public final static float FRONT_UNDER_EYE_LEFT_WIDTH = 71f;
    public final static float FRONT_UNDER_EYE_LEFT_HEIGHT = 25f;
    public final static float FRONT_UNDER_EYE_RIGHT_X = 333f;
    public final static float FRONT_UNDER_EYE_RIGHT_Y = 274f;
    public final static float FRONT_UNDER_EYE_RIGHT_WIDTH = 71f;
    public final static float FRONT_UNDER_EYE_RIGHT_HEIGHT = 25f;
    public final static float FRONT_NEAR_EYE_LEFT_X = 173f;
    public final static float FRONT_NEAR_EYE_LEFT_Y = 222f;
    public final static float FRONT_NEAR_EYE_LEFT_WIDTH = 20f;
    public final static float FRONT_NEAR_EYE_LEFT_HEIGHT = 58f;
    public final static float FRONT_NEAR_EYE_RIGHT_X = 409f;
    public final static float FRONT_NEAR_EYE_RIGHT_Y = 222f;
    public final static float FRONT_NEAR_EYE_RIGHT_WIDTH = 20f;
    public final static float FRONT_NEAR_EYE_RIGHT_HEIGHT = 58f;
    public final static float LEFT_EYE_UNDER_X = 221f;
    public final static float LEFT_EYE_UNDER_Y = 273f;
    public final static float LEFT_EYE_UNDER_WIDTH = 81f;
    public final static float LEFT_EYE_UNDER_HEIGHT = 40f;
    public final static float RIGHT_EYE_UNDER_X = 298f;
    public final static float RIGHT_EYE_UNDER_Y = 273f;
    public final static float RIGHT_EYE_UNDER_WIDTH = 81f;
    public final static float RIGHT_EYE_UNDER_HEIGHT = 40f;
    public final static float LEFT_EYE_NEAR_X = 295f;
    public final static float LEFT_EYE_NEAR_Y = 237f;
    public final static float LEFT_EYE_NEAR_WIDTH = 67f;
    public final static float LEFT_EYE_NEAR_HEIGHT = 55f;
    public final static float RIGHT_EYE_NEAR_X = 238f;
    public final static float RIGHT_EYE_NEAR_Y = 237f;
    public final static float RIGHT_EYE_NEAR_WIDTH = 67f;
    public final static float RIGHT_EYE_NEAR_HEIGHT = 55f;

    //img wrinkle 8
    public final static float FRONT_8SHAPE_LEFT_X = 242f;
    /**
     * Boxes for the 8-shape wrinkle category, which uses the front image and these two regions
     * whatever face is passed.
     */
    public final static float FRONT_8SHAPE_LEFT_Y = 326f;
    public final static float FRONT_8SHAPE_LEFT_WIDTH = 37f;
    public final static float FRONT_8SHAPE_LEFT_HEIGHT = 59f;
    public final static float FRONT_8SHAPE_RIGHT_X = 322f;
    public final static float FRONT_8SHAPE_RIGHT_Y = 326f;
    public final static float FRONT_8SHAPE_RIGHT_WIDTH = 37f;
    public final static float FRONT_8SHAPE_RIGHT_HEIGHT = 59f;

    //value text top offsets
    public final static float LEFT_RIGHT_HEAD_TOP = 25f;
    /**
     * Label offsets handed to FaceTextHolder per region. addInitial copies the holder's top and
     * left into the value TextView's margins inside that region's label layer.
     */
    public final static float LEFT_RIGHT_NEAR_EYE_TOP = 25f;
    public final static float LEFT_RIGHT_UNDER_EYE_TOP = 5f;
    public final static float LEFT_RIGHT_NOSE_TOP = 45f;
    public final static float LEFT_RIGHT_CHIN_TOP = 45f;
    public final static float FRONT_HEAD_TOP = 15f;
    public final static float FRONT_RIGHT_EYE_NEAR_TOP = 25f;
    public final static float FRONT_LEFT_EYE_NEAR_TOP = 25f;
    public final static float FRONT_RIGHT_EYE_UNDER_TOP = 0f;
    public final static float FRONT_LEFT_EYE_UNDER_TOP = 0f;
    public final static float FRONT_LEFT_CHIN_TOP = 25f;
    public final static float FRONT_RIGHT_CHIN_TOP = 25f;

    /**
     * Code point of 'A'. addInitial labels the box at list position i with the character 65 + i,
     * so positions 0, 1 and 2 read A, B and C.
     */
    public final static int INITIAL_A = 65;

    /**
     * Code-only construction delegates with null attributes, so both paths share the same setup.
     */
    public FaceView(Context context) {
        this(context, null);

    }

    /**
     * Passes R.layout.cv_face to BaseView, looks up the wrapper and the face image view, and reads
     * the four text sizes. Resources.getDimension already converts to pixels, so the later
     * setTextSize calls pass COMPLEX_UNIT_PX to avoid scaling a second time. No region layout
     * exists yet; setFaceAndArea must run before either value setter.
     */
    public FaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.layout.cv_face);
        this.context = context;
        frontWraper = v.findViewById(R.id.fl_face_front_wraper);
        faceView = v.findViewById(R.id.iv_cv_face);
        INNER_TEXT_SIZE = context.getResources().getDimension(R.dimen.face_value_ts);
        INITIAL_SIZE = context.getResources().getDimension(R.dimen.face_initail_ts);
        TEXT_ELAS_SIZE = context.getResources().getDimension(R.dimen.face_tv_elasticity_value_ts);
        TEXT_ELAS_CATEGORY_SIZE = context.getResources().getDimension(R.dimen.face_tv_elasticity_category_ts);

    }


    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the category is checked here. selectedFace decides what drawElasticityAngle paints,
        // and with a face of 0 the bitmap is still allocated and drawn but stays blank.
        if (selectedCategory == ELASTICITY) {
            float oWidth = this.getWidth();
            // The angle art is painted at the base view size and drawn across this view's width.
            // Its drawn height is the bitmap height times the ratio getRatioBaseWidth returns, so
            // with a ratio of 1.5 a 400-pixel-tall bitmap is drawn 600 pixels tall.
            float ratioWidth = getRatioBaseWidth(this.getWidth(), getBaseViewWidth());
            Bitmap bitmap = getAngleBitmap();
            float drawHeight = bitmap.getHeight() * ratioWidth;
            drawBitmap(canvas, bitmap, 0, 0, oWidth, drawHeight, null);
        }

    }

    /**
     * Allocates a new ARGB_8888 bitmap at the base view size on every call, which means on every
     * elasticity frame, and paints the angles into it. Bitmap.createBitmap throws if either base
     * dimension is zero or negative.
     */
    private Bitmap getAngleBitmap() {
        Bitmap angleBitmap = Bitmap.createBitmap(this.getBaseViewWidth(), this.getBaseViewHeight(), Bitmap.Config.ARGB_8888);
        Canvas angleCanvas = new Canvas(angleBitmap);
        drawElasticityAngle(angleCanvas);

        return angleBitmap;
    }

    /**
     * For each angle shown on the current face, draws two reference lines from its origin
     * (horizontal and straight down), a 50-pixel line at the measured angle below the horizontal,
     * two 10-pixel arrowhead strokes at that line's tip, and an arc between the horizontal and the
     * angle line. Canvas y grows downward, so a positive sine moves down the image.
     */
    private void drawElasticityAngle(Canvas canvas) {
        linePaint = new Paint();
        arcPaint = new Paint();
        textPaint = new Paint();

        // Colours come from the colorArc and colorBlack resources; anti-aliasing smooths the
        // slanted lines and the arc edge.
        arcPaint.setColor(ContextCompat.getColor(context,R.color.colorArc));
        linePaint.setColor(ContextCompat.getColor(context,R.color.colorBlack));

        arcPaint.setAntiAlias(true);
        linePaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);

        // arc bounds are centred on the angle origin
        switch (selectedFace) {
            case FRONT:
                // Canvas angles grow clockwise from the +x axis. Starting at 180 and sweeping
                // -rightAngle therefore ends at 180 - rightAngle, exactly where the angle line
                // ends at (-cos, +sin). The second arc starts at 0 and sweeps +leftAngle to meet
                // its line at (cos, sin).
                drawArc(canvas, ELAS_FRONT_LEFT_ARC_LEFT - ARC_WIDTH / 2, ELAS_FRONT_LEFT_ARC_TOP - ARC_HEIGHT / 2, ARC_WIDTH, ARC_HEIGHT, 180, -rightAngle, arcPaint);
                drawArc(canvas, ELAS_FRONT_RIGHT_ARC_LEFT - ARC_WIDTH / 2, ELAS_FRONT_RIGHT_ARC_TOP - ARC_HEIGHT / 2, ARC_WIDTH, ARC_HEIGHT, 0, leftAngle, arcPaint);
                // The two values after the origin are displacements computed here: 50 pixels
                // outward (left for the 190 origin, right for the 410 one) and 50 pixels down.
                // Each angle opens between the horizontal ray and the angle line.
                drawLine(canvas,ELAS_FRONT_LEFT_ARC_LEFT, ELAS_FRONT_LEFT_ARC_TOP,-ARC_LINE_WIDTH,0f,linePaint);
                drawLine(canvas,ELAS_FRONT_LEFT_ARC_LEFT, ELAS_FRONT_LEFT_ARC_TOP,0f,ARC_LINE_HEIGHT,linePaint);
                drawLine(canvas,ELAS_FRONT_RIGHT_ARC_LEFT, ELAS_FRONT_RIGHT_ARC_TOP,ARC_LINE_WIDTH,0f,linePaint);
                drawLine(canvas,ELAS_FRONT_RIGHT_ARC_LEFT, ELAS_FRONT_RIGHT_ARC_TOP,0f,ARC_LINE_HEIGHT,linePaint);

                //right angle
                double rightValue = rightAngle * Math.PI / 180;
                // Degrees are converted to radians, and the offsets are truncated to int. With
                // rightAngle 45, cos and sin are 0.7071 and 50 times that is 35.36, truncated to
                // 35, so from origin (190, 160) the line runs to (155, 195).
                int lineArcRightX = (int) (ARC_LINE_WIDTH * Math.cos(rightValue));
                int lineArcRightY = (int) (ARC_LINE_HEIGHT * Math.sin( rightValue));
                drawLine(canvas, ELAS_FRONT_LEFT_ARC_LEFT, ELAS_FRONT_LEFT_ARC_TOP, -lineArcRightX, lineArcRightY, linePaint);
                // The arrowhead strokes start at the line's tip and point 45 degrees either side
                // of the direction back toward the origin. With rightAngle 45 the first direction
                // is 90 degrees: cos truncates to 0, sin gives 10, and the negated y makes a
                // stroke from (155, 195) up to (155, 185). The second uses 0 degrees, giving (10,
                // 0), a stroke to (165, 195).
                double rightArrowVaValue = (45f + rightAngle) * Math.PI / 180;
                int lineArrowRightX = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.cos(rightArrowVaValue));
                int lineArrowRightY = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.sin(rightArrowVaValue));
                drawLine(canvas, ELAS_FRONT_LEFT_ARC_LEFT - lineArcRightX, ELAS_FRONT_LEFT_ARC_TOP + lineArcRightY, lineArrowRightX, -lineArrowRightY, linePaint);
                rightArrowVaValue = (45f - rightAngle) * Math.PI / 180;
                lineArrowRightX = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.cos(rightArrowVaValue));
                lineArrowRightY = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.sin( rightArrowVaValue));
                drawLine(canvas, ELAS_FRONT_LEFT_ARC_LEFT - lineArcRightX, ELAS_FRONT_LEFT_ARC_TOP + lineArcRightY, lineArrowRightX, lineArrowRightY, linePaint);

                //left angle
                double leftValue = leftAngle * Math.PI / 180;
                // Mirror of the block above for the screen-right origin (410, 160): the line goes
                // right and down, so with leftAngle 45 it ends at (445, 195).
                int lineArcLeftX = (int) (ARC_LINE_WIDTH * Math.cos(leftValue));
                int lineArcLeftY = (int) (ARC_LINE_HEIGHT * Math.sin( leftValue));
                drawLine(canvas, ELAS_FRONT_RIGHT_ARC_LEFT, ELAS_FRONT_RIGHT_ARC_TOP, lineArcLeftX, lineArcLeftY, linePaint);
                double leftArrowVaValue = (45f + leftAngle) * Math.PI / 180;
                int lineArrowLeftX = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.cos(leftArrowVaValue));
                int lineArrowLeftY = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.sin(leftArrowVaValue));
                // Both arrowhead deltas are negated in x here because the origin now lies to the
                // left of the tip. With leftAngle 45 the strokes end at (445, 185) and (435, 195).
                drawLine(canvas, ELAS_FRONT_RIGHT_ARC_LEFT + lineArcLeftX, ELAS_FRONT_RIGHT_ARC_TOP + lineArcLeftY, -lineArrowLeftX, -lineArrowLeftY, linePaint);
                leftArrowVaValue = (45f - leftAngle) * Math.PI / 180;
                lineArrowLeftX = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.cos(leftArrowVaValue));
                lineArrowLeftY = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.sin(leftArrowVaValue));
                drawLine(canvas, ELAS_FRONT_RIGHT_ARC_LEFT + lineArcLeftX, ELAS_FRONT_RIGHT_ARC_TOP + lineArcLeftY, -lineArrowLeftX, lineArrowLeftY, linePaint);

                break;
            case LEFT:

                // Left view: a single drawing at origin (315, 170) opening to the right. It uses
                // rightAngle with an arc from 0 sweeping +rightAngle, the same geometry as the
                // front view's screen-right drawing.
                drawArc(canvas, ELAS_LEFT_ARC_LEFT - ARC_WIDTH / 2, ELAS_LEFT_ARC_TOP - ARC_HEIGHT / 2, ARC_WIDTH, ARC_HEIGHT, 0, rightAngle, arcPaint);
                drawLine(canvas,ELAS_LEFT_ARC_LEFT, ELAS_LEFT_ARC_TOP,ARC_LINE_WIDTH,0,linePaint);
                drawLine(canvas,ELAS_LEFT_ARC_LEFT, ELAS_LEFT_ARC_TOP,0,ARC_LINE_HEIGHT,linePaint);

                //right angle
                double rightValueLeft = rightAngle * Math.PI / 180;
                int lineArcRightXLeft = (int) (ARC_LINE_WIDTH * Math.cos(rightValueLeft));
                int lineArcRightYLeft = (int) (ARC_LINE_HEIGHT * Math.sin( rightValueLeft));
                drawLine(canvas, ELAS_LEFT_ARC_LEFT, ELAS_LEFT_ARC_TOP, lineArcRightXLeft, lineArcRightYLeft, linePaint);
                double rightArrowVaValueLeft = (45f + rightAngle) * Math.PI / 180;
                int lineArrowRightXLeft = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.cos(rightArrowVaValueLeft));
                int lineArrowRightYLeft = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.sin(rightArrowVaValueLeft));
                // Same arrowhead construction as at the front screen-right tip. With rightAngle 45
                // the line ends at (350, 205) and the strokes reach (350, 195) and (340, 205).
                drawLine(canvas, ELAS_LEFT_ARC_LEFT + lineArcRightXLeft, ELAS_LEFT_ARC_TOP + lineArcRightYLeft, -lineArrowRightXLeft, -lineArrowRightYLeft, linePaint);
                rightArrowVaValueLeft = (45f - rightAngle) * Math.PI / 180;
                lineArrowRightXLeft = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.cos(rightArrowVaValueLeft));
                lineArrowRightYLeft = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.sin(rightArrowVaValueLeft));
                drawLine(canvas, ELAS_LEFT_ARC_LEFT + lineArcRightXLeft, ELAS_LEFT_ARC_TOP + lineArcRightYLeft, -lineArrowRightXLeft, lineArrowRightYLeft, linePaint);

                break;

            case RIGHT:
                // Right view: a single drawing at origin (285, 170) opening to the left. It uses
                // leftAngle with an arc from 180 sweeping -leftAngle, mirroring the front view's
                // screen-left drawing.
                drawArc(canvas, ELAS_RIGHT_ARC_LEFT - ARC_WIDTH / 2, ELAS_RIGHT_ARC_TOP - ARC_HEIGHT / 2, ARC_WIDTH, ARC_HEIGHT, 180, -leftAngle, arcPaint);
                drawLine(canvas,ELAS_RIGHT_ARC_LEFT, ELAS_RIGHT_ARC_TOP,-ARC_LINE_WIDTH,0,linePaint);
                drawLine(canvas,ELAS_RIGHT_ARC_LEFT, ELAS_RIGHT_ARC_TOP,0,ARC_LINE_HEIGHT,linePaint);

                //left angle
                double leftValueRight = leftAngle * Math.PI / 180;
                int lineArcLeftXRight = (int) (ARC_LINE_WIDTH * Math.cos(leftValueRight));
                int lineArcLeftYRight = (int) (ARC_LINE_HEIGHT * Math.sin( leftValueRight));
                drawLine(canvas, ELAS_RIGHT_ARC_LEFT, ELAS_RIGHT_ARC_TOP, -lineArcLeftXRight, lineArcLeftYRight, linePaint);
                double leftArrowVaValueRight = (45f + leftAngle) * Math.PI / 180;
                int lineArrowLeftXRight = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.cos(leftArrowVaValueRight));
                int lineArrowLeftYRight = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.sin(leftArrowVaValueRight));
                // With leftAngle 45 the line ends at (250, 205) and the strokes reach (250, 195)
                // and (260, 205).
                drawLine(canvas, ELAS_RIGHT_ARC_LEFT - lineArcLeftXRight, ELAS_RIGHT_ARC_TOP + lineArcLeftYRight, lineArrowLeftXRight, -lineArrowLeftYRight, linePaint);
                leftArrowVaValueRight = (45f - leftAngle) * Math.PI / 180;
                lineArrowLeftXRight = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.cos(leftArrowVaValueRight));
                lineArrowLeftYRight = (int) (ARC_MIDDLE_ARROW_LINE_WIDTH * Math.sin( leftArrowVaValueRight));
                drawLine(canvas, ELAS_RIGHT_ARC_LEFT - lineArcLeftXRight, ELAS_RIGHT_ARC_TOP + lineArcLeftYRight, lineArrowLeftXRight, lineArrowLeftYRight, linePaint);
                break;

        }
    }



    /**
     * Writes each elasticity value into the matching label and copies the angle values into
     * leftAngle and rightAngle. Only textviewArray.size() values are read: six on the front, one
     * on a side view. A shorter list makes ArrayList.get throw, and calling this before
     * setFaceAndArea with ELASTICITY finds textviewArray null or holding another category's
     * labels.
     */
    public void setValuesElasticity (ArrayList<Float> values) {
        this.valuesFloat = values;
        for (int i = 0 ; i < textviewArray.size(); i++) {
            TextView textView = textviewArray.get(i);
            // String.valueOf on a Float keeps at least one decimal, so 30 shows as "30.0°" and
            // 12.5 as "12.5°".
            textView.setText(String.valueOf(values.get(i))+"°");
            switch (selectedFace) {
                case FRONT:
                    // On the front, index 0 is the label ending at x 190, beside the rightAngle
                    // drawing, and index 1 the one starting at x 410, beside the leftAngle
                    // drawing. Indexes 2 to 5 only set text.
                    rightAngle = i == 0 ? values.get(i) : rightAngle;
                    leftAngle = i == 1 ? values.get(i) : leftAngle;
                    break;
                case LEFT:
                    rightAngle = i == 0 ? values.get(i) : rightAngle;
                    // fall through: the left view also sets the left angle
                case RIGHT:
                    // For RIGHT, index 0 is the single value label and becomes leftAngle, the
                    // angle that view draws. A LEFT view arriving here stores the same value in
                    // leftAngle as well, while its drawing reads rightAngle.
                    leftAngle = i == 0 ? values.get(i) : leftAngle;
                    break;

            }

        }
    }

    /**
     * Stores the values, recomputes weeknessIdxs for the category, then colours the boxes and,
     * outside moisture, writes the numbers. Entry i must belong to the box at position i of
     * layoutArray, and at least as many entries as there are boxes are read.
     */
    public void setValuesInt (ArrayList<Integer> values) {
        this.valuesInt = values;
        // SKIN_TONE marks the two lowest values, WRINLE_8SHAPE the single highest, and every other
        // category, moisture included, the two highest. The two-value searches need at least two
        // entries: with one, the second Collections.min or max runs on an empty copy and throws
        // NoSuchElementException.
        switch (selectedCategory) {
            case SKIN_TONE:
                weeknessIdxs = getSkintonWeeknessIdx(values);
                break;
            case WRINLE_8SHAPE:
                weeknessIdxs = get8WrinkleWeeknessIdx(values);
                break;
            default :
                weeknessIdxs = getNomalWeeknessIdxs(values);
                break;
        }

        // Moisture boxes are coloured by thresholds and carry no value labels; every other
        // category gets pink or gray backgrounds followed by the numbers.
        if(selectedCategory == MOISTURE) {
            setMoistureImage(values);
        }else {
            setAreaImage();
            setAreaValue();
        }

    }

    /**
     * Bounds read by setMoistureImage: below low is weak, low to high inclusive is normal, above
     * high is strong. They are stored as given; if low exceeds high, no value lands in the normal
     * band.
     */
    public void setMoistureLevels(int moistureLowLevel, int moistureHighLevel) {
        this.moistureLowLevel = moistureLowLevel;
        this.moistureHighLevel = moistureHighLevel;
    }

    /**
     * Colours each moisture box by comparing values.get(i) with the two thresholds, and picks the
     * drawable by the box's region code, 0 to 2.
     */
    private void setMoistureImage(ArrayList<Integer> values){
        for (int i = 0; i < this.layoutArray.size(); i++) {
            FaceLayoutHolder holder = posLayoutArray.get(i);
            FrameLayout layout = layoutArray.get(i);

            int position = holder.region;

            int level = 0;
            int value = values.get(i);
            // With low 30 and high 60: 29 gives level 0 (the pink drawables), 30 and 60 give level
            // 1 (sky), and 61 gives level 2 (blue).
            if(value<moistureLowLevel) {
                level=0;
            }else if (value<=moistureHighLevel){
                level = 1;
            }else {
                level = 2;
            }

            switch (level) {
                case 0:
                    layout.setBackgroundResource(moistureWeekDrawalbes[position]);
                    break;
                case 1:
                    layout.setBackgroundResource(moistureNomalDrawalbes[position]);
                    break;
                case 2:
                    layout.setBackgroundResource(moistureStrongDrawables[position]);
                    break;
            }
        }
    }

    /**
     * For each box, chooses the current face's pink drawable when the box's list position is in
     * weeknessIdxs and the gray one otherwise, indexed by the box's region code. Front layouts use
     * codes 0 to 9 and side layouts 0 to 4, matching the array sizes.
     */
    private void setAreaImage() {
        for (int i = 0; i < this.layoutArray.size(); i++) {
            FaceLayoutHolder holder = posLayoutArray.get(i);
            FrameLayout layout = layoutArray.get(i);

            int position = holder.region;

            // weeknessIdxs holds list positions, so the test uses i, while the drawable lookup
            // uses the region code. The two differ in general: in the left wrinkle layout,
            // position 1 carries region 3.
            boolean isWeeks = weeknessIdxs.contains(i);

            switch (selectedFace) {
                case FRONT:
                    if (isWeeks) {
                        layout.setBackgroundResource(frontPinkDrawables[position]);
                    } else {
                        layout.setBackgroundResource(frontGrayDrawables[position]);
                    }
                    break;
                case LEFT:
                    if (isWeeks) {
                        layout.setBackgroundResource(leftPinkDrawables[position]);
                    } else {
                        layout.setBackgroundResource(leftGrayDrawables[position]);
                    }
                    break;
                case RIGHT:
                    if (isWeeks) {
                        layout.setBackgroundResource(rightPinkDrawables[position]);

                    } else {
                        layout.setBackgroundResource(rightGrayDrawables[position]);
                    }
                    break;
            }
        }
    }

    /**
     * Writes valuesInt.get(i) as plain digits into value label i (42 becomes "42"), once for each
     * label addInitial created.
     */
    private void setAreaValue() {
        for (int i = 0; i < this.textviewArray.size(); i++) {
            String text = String.valueOf(valuesInt.get(i));
            TextView textView = textviewArray.get(i);
            textView.setText(text);

        }
    }

    /**
     * Returns the list positions of the two smallest values. The search runs on a clone, so the
     * caller's list keeps its length. The first index is looked up in the original list, the
     * second in the clone after the first minimum has been removed.
     */
    public ArrayList<Integer> getSkintonWeeknessIdx(ArrayList<Integer> values) {
        ArrayList<Integer> copy = (ArrayList<Integer>) values.clone();
        // Collections.min runs on the clone but indexOf on the original. Before any removal both
        // hold the same elements, so this yields the first occurrence of the minimum.
        int firstPureIdx = values.indexOf(Collections.min(copy));
        copy.remove(firstPureIdx);

        int secondPureIdx = copy.indexOf(Collections.min(copy));
        // Removing the first minimum shifts every later element of the clone down by one, so an
        // index at or past firstPureIdx is moved back up. With [5, 2, 7, 2]: first is 1, the clone
        // becomes [5, 7, 2], its minimum 2 sits at 2, and 1 <= 2 makes the second 3. With [3, 1,
        // 4]: first 1, clone [3, 4], minimum at 0, left unchanged.
        if (firstPureIdx <= secondPureIdx) {
            secondPureIdx = secondPureIdx + 1;
        }
        ArrayList<Integer> weeknessIdxs = new ArrayList<>();
        weeknessIdxs.add(firstPureIdx);
        weeknessIdxs.add(secondPureIdx);
        return weeknessIdxs;

    }

    /**
     * Single list position of the largest value. On a tie, indexOf returns the earlier position,
     * so [12, 12] marks position 0 only; an empty list makes Collections.max throw
     * NoSuchElementException.
     */
    public ArrayList<Integer> get8WrinkleWeeknessIdx(ArrayList<Integer> values) {
        int firstPureIdx = values.indexOf(Collections.max(values));
        ArrayList<Integer> weeknessIdxs = new ArrayList<>();
        weeknessIdxs.add(firstPureIdx);
        return weeknessIdxs;
    }

    /**
     * Positions of the two largest values, found by the same remove-and-shift method as
     * getSkintonWeeknessIdx. Duplicates still give two different positions: [10, 40, 40, 5] gives
     * first 1, the clone [10, 40, 5] has its maximum at 1, and 1 <= 1 shifts it to 2.
     */
    public ArrayList<Integer> getNomalWeeknessIdxs(ArrayList<Integer> values) {
        ArrayList<Integer> copy = (ArrayList<Integer>) values.clone();
        int firstPureIdx = values.indexOf(Collections.max(copy));
        copy.remove(firstPureIdx);

        int secondPureIdx = copy.indexOf(Collections.max(copy));
        if (firstPureIdx <= secondPureIdx) {
            secondPureIdx += 1;
        }
        ArrayList<Integer> weeknessIdxs = new ArrayList<>();
        weeknessIdxs.add(firstPureIdx);
        weeknessIdxs.add(secondPureIdx);
        return weeknessIdxs;
    }


    /**
     * Rebuilds the whole diagram for one category and face. It clears frontWraper, starts new
     * position lists, stores the selection, and sets the face image and region list for the case;
     * it then creates boxes and labels, except for elasticity, whose branch creates its own
     * TextViews. An unknown category or face adds nothing and leaves the face image unchanged.
     */
    public void setFaceAndArea(int category, int face) {
        // Removes every box, label layer and elasticity TextView from the previous build before
        // anything new is added, so views do not pile up across calls.
        this.frontWraper.removeAllViewsInLayout();
        // New position lists on every call, so holders from the previous category never mix into
        // this one.
        this.posLayoutArray = new ArrayList<>();
        this.posTextArray = new ArrayList<>();
        selectedCategory = category;
        selectedFace = face;

        // Each case pairs a face image with boxes in a fixed order. That order becomes the list
        // position used for incoming values, the letters A, B, C and weeknessIdxs, so reordering
        // the add calls changes what each value in a caller's list refers to.
        switch (selectedCategory){
            case PORE:
                switch (selectedFace) {
                    case FRONT:
                        setFace(R.drawable.face_pore_sebum_front);
                        // Front pore layout with four boxes: forehead (A), nose (B), left chin (C,
                        // code CHIN) and right chin (D, code RIGHT_CHIN).
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_FORE_HEAD_X, FRONT_FORE_HEAD_Y, FRONT_FORE_HEAD_WIDTH, FRONT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_NOSE_X,FRONT_NOSE_Y,FRONT_NOSE_WIDTH,FRONT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_LEFT_X,FRONT_CHIN_LEFT_Y,FRONT_CHIN_LEFT_WIDTH,FRONT_CHIN_LEFT_HEIGHT, CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_RIGHT_X,FRONT_CHIN_RIGHT_Y,FRONT_CHIN_RIGHT_WIDTH,FRONT_CHIN_RIGHT_HEIGHT, RIGHT_CHIN));
                        posTextArray.add(new FaceTextHolder(0, FRONT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_LEFT_CHIN_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_RIGHT_CHIN_TOP));
                        break;
                    case LEFT:
                        setFace(R.drawable.face_pore_sebum_left);
                        // Side views use three boxes with codes 0, 1 and 2 and the shared
                        // LEFT_RIGHT offsets. The left and right cases differ only in box
                        // coordinates and face image.
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_FORE_HEAD_X,LEFT_FORE_HEAD_Y,LEFT_FORE_HEAD_WIDTH,LEFT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_NOSE_X,LEFT_NOSE_Y,LEFT_NOSE_WIDTH,LEFT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_CHIN_X,LEFT_CHIN_Y,LEFT_CHIN_WIDTH,LEFT_CHIN_HEIGHT, CHIN));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_CHIN_TOP));
                        break;
                    case RIGHT:
                        setFace(R.drawable.face_pore_sebum_right);
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_FORE_HEAD_X,RIGHT_FORE_HEAD_Y,RIGHT_FORE_HEAD_WIDTH,RIGHT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_NOSE_X,RIGHT_NOSE_Y,RIGHT_NOSE_WIDTH,RIGHT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_CHIN_X,RIGHT_CHIN_Y,RIGHT_CHIN_WIDTH,RIGHT_CHIN_HEIGHT, CHIN));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_CHIN_TOP));
                        break;
                }
                break;
            case WRINKLE:
                switch (selectedFace) {
                    case FRONT:
                        setFace(R.drawable.face_wrinkle_front);
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_FORE_HEAD_X, FRONT_FORE_HEAD_Y, FRONT_FORE_HEAD_WIDTH, FRONT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        // Front wrinkle layout: forehead plus under-eye and near-eye boxes on both
                        // sides, codes 0, 4, 5, 6 and 7, lettered A to E.
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_UNDER_EYE_LEFT_X,FRONT_UNDER_EYE_LEFT_Y,FRONT_UNDER_EYE_LEFT_WIDTH,FRONT_UNDER_EYE_LEFT_HEIGHT, LEFT_UNDER_EYE));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_UNDER_EYE_RIGHT_X,FRONT_UNDER_EYE_RIGHT_Y,FRONT_UNDER_EYE_RIGHT_WIDTH,FRONT_UNDER_EYE_RIGHT_HEIGHT, RIGHT_UNDER_EYE));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_NEAR_EYE_LEFT_X,FRONT_NEAR_EYE_LEFT_Y,FRONT_NEAR_EYE_LEFT_WIDTH,FRONT_NEAR_EYE_LEFT_HEIGHT, LEFT_NEAR_EYE));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_NEAR_EYE_RIGHT_X,FRONT_NEAR_EYE_RIGHT_Y,FRONT_NEAR_EYE_RIGHT_WIDTH,FRONT_NEAR_EYE_RIGHT_HEIGHT, RIGHT_NEAR_EYE));
                        posTextArray.add(new FaceTextHolder(0, FRONT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_LEFT_EYE_UNDER_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_RIGHT_EYE_UNDER_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_LEFT_EYE_NEAR_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_RIGHT_EYE_NEAR_TOP));
                        break;
                    case LEFT:
                        setFace(R.drawable.face_wrinkle_left);
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_FORE_HEAD_X,LEFT_FORE_HEAD_Y,LEFT_FORE_HEAD_WIDTH,LEFT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_EYE_UNDER_X,LEFT_EYE_UNDER_Y,LEFT_EYE_UNDER_WIDTH,LEFT_EYE_UNDER_HEIGHT, UNDER_EYE));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_EYE_NEAR_X,LEFT_EYE_NEAR_Y,LEFT_EYE_NEAR_WIDTH,LEFT_EYE_NEAR_HEIGHT, NEAR_EYE));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_UNDER_EYE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NEAR_EYE_TOP));
                        break;
                    case RIGHT:
                        setFace(R.drawable.face_wrinkle_right);
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_FORE_HEAD_X,RIGHT_FORE_HEAD_Y,RIGHT_FORE_HEAD_WIDTH,RIGHT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_EYE_UNDER_X,RIGHT_EYE_UNDER_Y,RIGHT_EYE_UNDER_WIDTH,RIGHT_EYE_UNDER_HEIGHT, UNDER_EYE));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_EYE_NEAR_X,RIGHT_EYE_NEAR_Y,RIGHT_EYE_NEAR_WIDTH,RIGHT_EYE_NEAR_HEIGHT, NEAR_EYE));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_UNDER_EYE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NEAR_EYE_TOP));
                        break;
                }
                break;
            // All three faces get the same front moisture image and the same three front boxes,
            // with codes 0, 1 and 2. posTextArray stays empty because moisture boxes get no
            // labels.
            case MOISTURE:
                switch (selectedFace) {
                    case FRONT:
                        setFace(R.drawable.face_moisture_front);
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_FORE_HEAD_X, FRONT_FORE_HEAD_Y, FRONT_FORE_HEAD_WIDTH, FRONT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_LEFT_X,FRONT_CHIN_LEFT_Y,FRONT_CHIN_LEFT_WIDTH,FRONT_CHIN_LEFT_HEIGHT, MOIS_LEFT_CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_RIGHT_X,FRONT_CHIN_RIGHT_Y,FRONT_CHIN_RIGHT_WIDTH,FRONT_CHIN_RIGHT_HEIGHT, MOIS_RIGHT_CHIN));
                        break;
                    case LEFT:
                        setFace(R.drawable.face_moisture_front);
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_FORE_HEAD_X, FRONT_FORE_HEAD_Y, FRONT_FORE_HEAD_WIDTH, FRONT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_LEFT_X,FRONT_CHIN_LEFT_Y,FRONT_CHIN_LEFT_WIDTH,FRONT_CHIN_LEFT_HEIGHT, MOIS_LEFT_CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_RIGHT_X,FRONT_CHIN_RIGHT_Y,FRONT_CHIN_RIGHT_WIDTH,FRONT_CHIN_RIGHT_HEIGHT, MOIS_RIGHT_CHIN));
                        break;
                    case RIGHT:
                        setFace(R.drawable.face_moisture_front);
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_FORE_HEAD_X, FRONT_FORE_HEAD_Y, FRONT_FORE_HEAD_WIDTH, FRONT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_LEFT_X,FRONT_CHIN_LEFT_Y,FRONT_CHIN_LEFT_WIDTH,FRONT_CHIN_LEFT_HEIGHT, MOIS_LEFT_CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_RIGHT_X,FRONT_CHIN_RIGHT_Y,FRONT_CHIN_RIGHT_WIDTH,FRONT_CHIN_RIGHT_HEIGHT, MOIS_RIGHT_CHIN));
                        break;
                }
                break;
            case ELASTICITY:
                // Elasticity builds only TextViews: posLayoutArray stays empty and addFaceArea is
                // skipped, so layoutArray is left as it was. textviewArray is replaced here
                // because addFaceArea, which otherwise resets it, does not run.
                this.textviewArray = new ArrayList<>();
                switch (selectedFace) {
                    case FRONT:
                        setFace(R.drawable.face_elasticity_front);
                        // Eight TextViews: six value labels (0 top left, 1 top right, 2 top
                        // centre, 3 bottom left, 4 bottom right, 5 bottom centre) and two
                        // captions.
                        for (int i = 0; i < COUNT_ELAS_FRONT_TEXT; i++) {
                            TextView textView = new TextView(context);
                            textView.getPaint().setAntiAlias(true);
                            textView.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));

                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(TEXT_VALUE_WIDTH, FrameLayout.LayoutParams.WRAP_CONTENT);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_ELAS_SIZE);
                            switch (i) {
                                case 0:
                                    // End alignment in an 80-pixel box starting at 110 puts the
                                    // text's right edge at x 190, the screen-left angle origin.
                                    // Case 1 starts at 410, the screen-right origin, with start
                                    // alignment, so each number sits against its drawing.
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_TEXT_END);
                                    layoutParams.leftMargin = 110;
                                    layoutParams.topMargin = ELAS_TEXT_LEFT_TOP_Y;
                                    break;
                                case 1:
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_TEXT_START);
                                    layoutParams.leftMargin = ELAS_TEXT_RIGHT_TOP_X;
                                    layoutParams.topMargin = ELAS_TEXT_RIGHT_TOP_Y;
                                    break;
                                case 2:
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_CENTER);
                                    // CENTER_HORIZONTAL gravity centres the box within
                                    // frontWraper, so no left margin is set for the centre labels.
                                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                    layoutParams.topMargin = ELAS_TEXT_CENTER_TOP_Y;
                                    break;
                                case 3:
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_TEXT_END);
                                    // Starting at 25 with width 80, the text ends at x 105, facing
                                    // the bottom-right label that starts at 495.
                                    layoutParams.leftMargin = 25;
                                    layoutParams.topMargin = ELAS_TEXT_LEFT_BOTTOM_Y;
                                    break;
                                case 4:
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_TEXT_START);
                                    layoutParams.leftMargin = ELAS_TEXT_RIGHT_BOTTOM_X;
                                    layoutParams.topMargin = ELAS_TEXT_RIGHT_BOTTOM_Y;
                                    break;
                                case 5:
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_CENTER);
                                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                    layoutParams.topMargin = ELAS_TEXT_CENTER_BOTTOM_Y;
                                    break;
                                case 6:
                                    // The captions replace layoutParams with a 180-pixel-wide
                                    // instance before their margins are set. Case 7 starts at 305
                                    // and, end-aligned over 180 pixels, finishes at x 485.
                                    layoutParams = new FrameLayout.LayoutParams(TEXT_BOTTOM_WIDTH, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_ELAS_CATEGORY_SIZE);
                                    // The screen-left caption uses R.string.common_Right, on the
                                    // same side as the rightAngle drawing.
                                    textView.setText(R.string.common_Right);
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_TEXT_START);
                                    layoutParams.leftMargin = ELAS_TEXT_LEFT_CATEGORY_X;
                                    layoutParams.topMargin = ELAS_TEXT_LEFT_CATEGORY_Y;
                                    break;
                                case 7:
                                    layoutParams = new FrameLayout.LayoutParams(TEXT_BOTTOM_WIDTH, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_ELAS_CATEGORY_SIZE);
                                    textView.setText(R.string.common_Left);
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_TEXT_END);
                                    layoutParams.leftMargin = 305;
                                    layoutParams.topMargin = ELAS_TEXT_RIGHT_CATEGORY_Y;
                                    break;

                            }

                            // Index 0 puts each new view at the start of frontWraper's child
                            // order, so it draws beneath views added before it.
                            frontWraper.addView(textView, 0, layoutParams);

                            // Captions 6 and 7 stay out of textviewArray, so setValuesElasticity,
                            // which writes values.get(i) into entry i, never overwrites them.
                            if (i != 6 && i != 7) {
                                textviewArray.add(textView);
                            }
                        }
                        break;
                    case LEFT:
                        setFace(R.drawable.face_elasticity_left);
                        // Side views create one value label (index 0) and the Right and Left
                        // captions (1 and 2). Index 0's placeholder text "0" is replaced by
                        // setValuesElasticity.
                        for (int i = 0; i < COUNT_ELAS_LEFT_TEXT; i++) {
                            TextView textView = new TextView(context);
                            textView.getPaint().setAntiAlias(true);
                            textView.setText(String.valueOf(i));
                            textView.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(TEXT_VALUE_WIDTH, FrameLayout.LayoutParams.WRAP_CONTENT);
                            switch (i) {
                                case 0:
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_ELAS_SIZE);
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_TEXT_START);
                                    // The value starts at x 315, the left view's angle origin, and
                                    // sits at y 120, above the origin at y 170.
                                    layoutParams.leftMargin = ELAS_LEFT_TEXT_ANGLE_X;
                                    layoutParams.topMargin = ELAS_LEFT_TEXT_ANGLE_Y;
                                    break;
                                case 1:
                                    layoutParams = new FrameLayout.LayoutParams(TEXT_BOTTOM_WIDTH, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_ELAS_CATEGORY_SIZE);
                                    textView.setText(R.string.common_Right);
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_CENTER);
                                    // The captions are 180 pixels wide with centred text; starting
                                    // at 65 and 355, their centres fall at 155 and 445.
                                    layoutParams.leftMargin = ELAS_LEFT_CATEGORY_LEFT_X;
                                    layoutParams.topMargin = ELAS_LEFT_CATEGORY_LEFT_Y;
                                    break;
                                case 2:
                                    layoutParams = new FrameLayout.LayoutParams(TEXT_BOTTOM_WIDTH, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_ELAS_CATEGORY_SIZE);
                                    textView.setText(R.string.common_Left);
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_CENTER);
                                    layoutParams.leftMargin = 355;
                                    layoutParams.topMargin = ELAS_LEFT_CATEGORY_RIGHT_Y;
                                    break;

                            }
                            frontWraper.addView(textView, 0, layoutParams);

                            if (i != 1 && i != 2) {
                                textviewArray.add(textView);
                            }
                        }
                        break;
                    case RIGHT:
                        setFace(R.drawable.face_elasticity_right);
                        for (int i = 0; i < COUNT_ELAS_RIGHT_TEXT; i++) {
                            TextView textView = new TextView(context);
                            textView.getPaint().setAntiAlias(true);
                            textView.setText(String.valueOf(i));
                            textView.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(TEXT_VALUE_WIDTH, FrameLayout.LayoutParams.WRAP_CONTENT);
                            switch (i) {
                                case 0:
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_ELAS_SIZE);
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_TEXT_END);
                                    // End-aligned in 80 pixels from 205, the value finishes at x
                                    // 285, the right view's angle origin.
                                    layoutParams.leftMargin = 205;
                                    layoutParams.topMargin = ELAS_RIGHT_TEXT_ANGLE_Y;
                                    break;
                                case 1:
                                    layoutParams = new FrameLayout.LayoutParams(TEXT_BOTTOM_WIDTH, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_ELAS_CATEGORY_SIZE);
                                    textView.setText(R.string.common_Right);
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_CENTER);
                                    layoutParams.leftMargin = ELAS_RIGHT_CATEGORY_LEFT_X;
                                    layoutParams.topMargin = ELAS_RIGHT_CATEGORY_LEFT_Y;
                                    break;
                                case 2:
                                    layoutParams = new FrameLayout.LayoutParams(TEXT_BOTTOM_WIDTH, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_ELAS_CATEGORY_SIZE);
                                    textView.setText(R.string.common_Left);
                                    textView.setTextAlignment(FrameLayout.TEXT_ALIGNMENT_CENTER);
                                    layoutParams.leftMargin = 355;
                                    layoutParams.topMargin = ELAS_RIGHT_CATEGORY_RIGHT_Y;
                                    break;

                            }
                            frontWraper.addView(textView, 0, layoutParams);

                            if (i != 1 && i != 2) {
                                textviewArray.add(textView);
                            }
                        }
                        break;
                }
                break;
            // Both spot categories share one layout. The front lists eight boxes (codes 0 to 7)
            // and eight label offsets, so every box gets a label; the side views list five boxes
            // with codes 0 to 4.
            case SPOT_PL:
            case SPOT_UV:
                switch (selectedFace) {
                    case FRONT:
                        setFace(R.drawable.face_spot_front);
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_FORE_HEAD_X, FRONT_FORE_HEAD_Y, FRONT_FORE_HEAD_WIDTH, FRONT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_NOSE_X,FRONT_NOSE_Y,FRONT_NOSE_WIDTH,FRONT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_LEFT_X,FRONT_CHIN_LEFT_Y,FRONT_CHIN_LEFT_WIDTH,FRONT_CHIN_LEFT_HEIGHT, CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_RIGHT_X,FRONT_CHIN_RIGHT_Y,FRONT_CHIN_RIGHT_WIDTH,FRONT_CHIN_RIGHT_HEIGHT, RIGHT_CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_UNDER_EYE_LEFT_X,FRONT_UNDER_EYE_LEFT_Y,FRONT_UNDER_EYE_LEFT_WIDTH,FRONT_UNDER_EYE_LEFT_HEIGHT, LEFT_UNDER_EYE));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_UNDER_EYE_RIGHT_X,FRONT_UNDER_EYE_RIGHT_Y,FRONT_UNDER_EYE_RIGHT_WIDTH,FRONT_UNDER_EYE_RIGHT_HEIGHT, RIGHT_UNDER_EYE));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_NEAR_EYE_LEFT_X,FRONT_NEAR_EYE_LEFT_Y,FRONT_NEAR_EYE_LEFT_WIDTH,FRONT_NEAR_EYE_LEFT_HEIGHT, LEFT_NEAR_EYE));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_NEAR_EYE_RIGHT_X,FRONT_NEAR_EYE_RIGHT_Y,FRONT_NEAR_EYE_RIGHT_WIDTH,FRONT_NEAR_EYE_RIGHT_HEIGHT, RIGHT_NEAR_EYE));
                        posTextArray.add(new FaceTextHolder(0, FRONT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_LEFT_CHIN_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_RIGHT_CHIN_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_LEFT_EYE_UNDER_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_RIGHT_EYE_UNDER_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_LEFT_EYE_NEAR_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_RIGHT_EYE_NEAR_TOP));
                        break;
                    case LEFT:
                        setFace(R.drawable.face_spot_left);
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_FORE_HEAD_X,LEFT_FORE_HEAD_Y,LEFT_FORE_HEAD_WIDTH,LEFT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_NOSE_X,LEFT_NOSE_Y,LEFT_NOSE_WIDTH,LEFT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_CHIN_X,LEFT_CHIN_Y,LEFT_CHIN_WIDTH,LEFT_CHIN_HEIGHT, CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_EYE_UNDER_X,LEFT_EYE_UNDER_Y,LEFT_EYE_UNDER_WIDTH,LEFT_EYE_UNDER_HEIGHT, UNDER_EYE));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_EYE_NEAR_X,LEFT_EYE_NEAR_Y,LEFT_EYE_NEAR_WIDTH,LEFT_EYE_NEAR_HEIGHT, NEAR_EYE));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_CHIN_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_UNDER_EYE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NEAR_EYE_TOP));
                        break;
                    case RIGHT:
                        setFace(R.drawable.face_spot_right);
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_FORE_HEAD_X,RIGHT_FORE_HEAD_Y,RIGHT_FORE_HEAD_WIDTH,RIGHT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_NOSE_X,RIGHT_NOSE_Y,RIGHT_NOSE_WIDTH,RIGHT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_CHIN_X,RIGHT_CHIN_Y,RIGHT_CHIN_WIDTH,RIGHT_CHIN_HEIGHT, CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_EYE_UNDER_X,RIGHT_EYE_UNDER_Y,RIGHT_EYE_UNDER_WIDTH,RIGHT_EYE_UNDER_HEIGHT, UNDER_EYE));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_EYE_NEAR_X,RIGHT_EYE_NEAR_Y,RIGHT_EYE_NEAR_WIDTH,RIGHT_EYE_NEAR_HEIGHT, NEAR_EYE));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_CHIN_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_UNDER_EYE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NEAR_EYE_TOP));
                        break;
                }
                break;
            // Porphyrin, like redness and sebum below, reuses the pore images, boxes and label
            // offsets unchanged.
            case PORPHYRIN:
                switch (selectedFace) {
                    case FRONT:
                        setFace(R.drawable.face_pore_sebum_front);
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_FORE_HEAD_X, FRONT_FORE_HEAD_Y, FRONT_FORE_HEAD_WIDTH, FRONT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_NOSE_X,FRONT_NOSE_Y,FRONT_NOSE_WIDTH,FRONT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_LEFT_X,FRONT_CHIN_LEFT_Y,FRONT_CHIN_LEFT_WIDTH,FRONT_CHIN_LEFT_HEIGHT, CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_RIGHT_X,FRONT_CHIN_RIGHT_Y,FRONT_CHIN_RIGHT_WIDTH,FRONT_CHIN_RIGHT_HEIGHT, RIGHT_CHIN));
                        posTextArray.add(new FaceTextHolder(0, FRONT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_LEFT_CHIN_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_RIGHT_CHIN_TOP));
                        break;
                    case LEFT:
                        setFace(R.drawable.face_pore_sebum_left);
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_FORE_HEAD_X,LEFT_FORE_HEAD_Y,LEFT_FORE_HEAD_WIDTH,LEFT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_NOSE_X,LEFT_NOSE_Y,LEFT_NOSE_WIDTH,LEFT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_CHIN_X,LEFT_CHIN_Y,LEFT_CHIN_WIDTH,LEFT_CHIN_HEIGHT, CHIN));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_CHIN_TOP));
                        break;
                    case RIGHT:
                        setFace(R.drawable.face_pore_sebum_right);
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_FORE_HEAD_X,RIGHT_FORE_HEAD_Y,RIGHT_FORE_HEAD_WIDTH,RIGHT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_NOSE_X,RIGHT_NOSE_Y,RIGHT_NOSE_WIDTH,RIGHT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_CHIN_X,RIGHT_CHIN_Y,RIGHT_CHIN_WIDTH,RIGHT_CHIN_HEIGHT, CHIN));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_CHIN_TOP));
                        break;
                }
                break;
            case REDNESS:
                switch (selectedFace) {
                    case FRONT:
                        setFace(R.drawable.face_pore_sebum_front);
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_FORE_HEAD_X, FRONT_FORE_HEAD_Y, FRONT_FORE_HEAD_WIDTH, FRONT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_NOSE_X,FRONT_NOSE_Y,FRONT_NOSE_WIDTH,FRONT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_LEFT_X,FRONT_CHIN_LEFT_Y,FRONT_CHIN_LEFT_WIDTH,FRONT_CHIN_LEFT_HEIGHT, CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_RIGHT_X,FRONT_CHIN_RIGHT_Y,FRONT_CHIN_RIGHT_WIDTH,FRONT_CHIN_RIGHT_HEIGHT, RIGHT_CHIN));
                        posTextArray.add(new FaceTextHolder(0, FRONT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_LEFT_CHIN_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_RIGHT_CHIN_TOP));
                        break;
                    case LEFT:
                        setFace(R.drawable.face_pore_sebum_left);
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_FORE_HEAD_X,LEFT_FORE_HEAD_Y,LEFT_FORE_HEAD_WIDTH,LEFT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_NOSE_X,LEFT_NOSE_Y,LEFT_NOSE_WIDTH,LEFT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_CHIN_X,LEFT_CHIN_Y,LEFT_CHIN_WIDTH,LEFT_CHIN_HEIGHT, CHIN));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_CHIN_TOP));
                        break;
                    case RIGHT:
                        setFace(R.drawable.face_pore_sebum_right);
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_FORE_HEAD_X,RIGHT_FORE_HEAD_Y,RIGHT_FORE_HEAD_WIDTH,RIGHT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_NOSE_X,RIGHT_NOSE_Y,RIGHT_NOSE_WIDTH,RIGHT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_CHIN_X,RIGHT_CHIN_Y,RIGHT_CHIN_WIDTH,RIGHT_CHIN_HEIGHT, CHIN));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_CHIN_TOP));
                        break;
                }
                break;
            case SEBUM:
                switch (selectedFace) {
                    case FRONT:
                        setFace(R.drawable.face_pore_sebum_front);
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_FORE_HEAD_X, FRONT_FORE_HEAD_Y, FRONT_FORE_HEAD_WIDTH, FRONT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_NOSE_X,FRONT_NOSE_Y,FRONT_NOSE_WIDTH,FRONT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_LEFT_X,FRONT_CHIN_LEFT_Y,FRONT_CHIN_LEFT_WIDTH,FRONT_CHIN_LEFT_HEIGHT, CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_RIGHT_X,FRONT_CHIN_RIGHT_Y,FRONT_CHIN_RIGHT_WIDTH,FRONT_CHIN_RIGHT_HEIGHT, RIGHT_CHIN));
                        posTextArray.add(new FaceTextHolder(0, FRONT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_LEFT_CHIN_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_RIGHT_CHIN_TOP));
                        break;
                    case LEFT:
                        setFace(R.drawable.face_pore_sebum_left);
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_FORE_HEAD_X,LEFT_FORE_HEAD_Y,LEFT_FORE_HEAD_WIDTH,LEFT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_NOSE_X,LEFT_NOSE_Y,LEFT_NOSE_WIDTH,LEFT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_CHIN_X,LEFT_CHIN_Y,LEFT_CHIN_WIDTH,LEFT_CHIN_HEIGHT, CHIN));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_CHIN_TOP));
                        break;
                    case RIGHT:
                        setFace(R.drawable.face_pore_sebum_right);
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_FORE_HEAD_X,RIGHT_FORE_HEAD_Y,RIGHT_FORE_HEAD_WIDTH,RIGHT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_NOSE_X,RIGHT_NOSE_Y,RIGHT_NOSE_WIDTH,RIGHT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_CHIN_X,RIGHT_CHIN_Y,RIGHT_CHIN_WIDTH,RIGHT_CHIN_HEIGHT, CHIN));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_CHIN_TOP));
                        break;
                }
                break;
            case SKIN_TONE:
                switch (selectedFace) {
                    case FRONT:
                        // Front skin tone uses six boxes: forehead, nose, two chins and two
                        // under-eye regions (codes 0 to 5). The side views below use four boxes
                        // with codes 0 to 3.
                        setFace(R.drawable.face_skintone_front);
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_FORE_HEAD_X, FRONT_FORE_HEAD_Y, FRONT_FORE_HEAD_WIDTH, FRONT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_NOSE_X,FRONT_NOSE_Y,FRONT_NOSE_WIDTH,FRONT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_LEFT_X,FRONT_CHIN_LEFT_Y,FRONT_CHIN_LEFT_WIDTH,FRONT_CHIN_LEFT_HEIGHT, CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_CHIN_RIGHT_X,FRONT_CHIN_RIGHT_Y,FRONT_CHIN_RIGHT_WIDTH,FRONT_CHIN_RIGHT_HEIGHT, RIGHT_CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_UNDER_EYE_LEFT_X,FRONT_UNDER_EYE_LEFT_Y,FRONT_UNDER_EYE_LEFT_WIDTH,FRONT_UNDER_EYE_LEFT_HEIGHT, LEFT_UNDER_EYE));
                        posLayoutArray.add(new FaceLayoutHolder(FRONT_UNDER_EYE_RIGHT_X,FRONT_UNDER_EYE_RIGHT_Y,FRONT_UNDER_EYE_RIGHT_WIDTH,FRONT_UNDER_EYE_RIGHT_HEIGHT, RIGHT_UNDER_EYE));
                        posTextArray.add(new FaceTextHolder(0, FRONT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_LEFT_CHIN_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_RIGHT_CHIN_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_LEFT_EYE_UNDER_TOP));
                        posTextArray.add(new FaceTextHolder(0, FRONT_RIGHT_EYE_UNDER_TOP));
                        break;
                    case LEFT:
                        setFace(R.drawable.face_skintone_left);
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_FORE_HEAD_X,LEFT_FORE_HEAD_Y,LEFT_FORE_HEAD_WIDTH,LEFT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_NOSE_X,LEFT_NOSE_Y,LEFT_NOSE_WIDTH,LEFT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_CHIN_X,LEFT_CHIN_Y,LEFT_CHIN_WIDTH,LEFT_CHIN_HEIGHT, CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(LEFT_EYE_UNDER_X,LEFT_EYE_UNDER_Y,LEFT_EYE_UNDER_WIDTH,LEFT_EYE_UNDER_HEIGHT, UNDER_EYE));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_CHIN_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_UNDER_EYE_TOP));
                        break;
                    case RIGHT:
                        setFace(R.drawable.face_skintone_right);
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_FORE_HEAD_X,RIGHT_FORE_HEAD_Y,RIGHT_FORE_HEAD_WIDTH,RIGHT_FORE_HEAD_HEIGHT, FORE_HEAD));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_NOSE_X,RIGHT_NOSE_Y,RIGHT_NOSE_WIDTH,RIGHT_NOSE_HEIGHT, NOSE));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_CHIN_X,RIGHT_CHIN_Y,RIGHT_CHIN_WIDTH,RIGHT_CHIN_HEIGHT, CHIN));
                        posLayoutArray.add(new FaceLayoutHolder(RIGHT_EYE_UNDER_X,RIGHT_EYE_UNDER_Y,RIGHT_EYE_UNDER_WIDTH,RIGHT_EYE_UNDER_HEIGHT, UNDER_EYE));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_HEAD_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_NOSE_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_CHIN_TOP));
                        posTextArray.add(new FaceTextHolder(0, LEFT_RIGHT_UNDER_EYE_TOP));

                        break;
                }
                break;

            case WRINLE_8SHAPE:
                // Uses the front 8-shape image and two boxes whatever the face argument is. Their
                // codes 8 and 9 exist only in the front drawable arrays, and addInitial positions
                // their labels only when selectedFace is FRONT.
                setFace(R.drawable.face_wrinkle_8);
                posLayoutArray.add(new FaceLayoutHolder(FRONT_8SHAPE_LEFT_X,FRONT_8SHAPE_LEFT_Y,FRONT_8SHAPE_LEFT_WIDTH,FRONT_8SHAPE_LEFT_HEIGHT, LEFT_8SHAPE_WRINKLE));
                posLayoutArray.add(new FaceLayoutHolder(FRONT_8SHAPE_RIGHT_X,FRONT_8SHAPE_RIGHT_Y,FRONT_8SHAPE_RIGHT_WIDTH,FRONT_8SHAPE_RIGHT_HEIGHT, RIGHT_8SHAPE_WRINKLE));
                posTextArray.add(new FaceTextHolder(-5, FRONT_8WRINKLE_LEFT_TOP));
                posTextArray.add(new FaceTextHolder(5, FRONT_8WRINKLE_RIGHT_TOP));

                break;
        }
        // Elasticity labels were already added above, so only region categories go on to build
        // boxes and lettered labels.
        if (selectedCategory != ELASTICITY) {
            addFaceArea(frontWraper, posLayoutArray,posTextArray);
        }

    }

    private void setFace(int img){
        faceView.setImageResource(img);
    }


    /**
     * Adds the lettered label layer for one region: a RelativeLayout with the same size and
     * margins as the region box, holding a bold letter and a value TextView that starts as "0".
     * The layer goes into parentLayout and the value view into textviewArray, so textviewArray
     * order follows posLayoutArray order. posArray needs an entry at index, and childLayout must
     * already carry FrameLayout params, which addFaceArea sets before calling.
     */
    private void addInitial(FrameLayout parentLayout, FrameLayout childLayout, int index, int region,  ArrayList<FaceTextHolder> posArray) {
        FrameLayout.LayoutParams childParams = (FrameLayout.LayoutParams)childLayout.getLayoutParams();

        // A separate params object is copied from the box, so the near-eye widening below changes
        // only the label layer and not the coloured box beneath it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = childParams.width;
        layoutParams.height = childParams.height;
        layoutParams.topMargin = childParams.topMargin;
        layoutParams.leftMargin = childParams.leftMargin;
        layoutParams.rightMargin = childParams.rightMargin;
        layoutParams.bottomMargin = childParams.bottomMargin;

        RelativeLayout relativeLayout = new RelativeLayout(context);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        valueParams.addRule(RelativeLayout.CENTER_HORIZONTAL);


        TextView initial = new TextView(context);
        initial.setTextSize(TypedValue.COMPLEX_UNIT_PX,INITIAL_SIZE);
        initial.getPaint().setAntiAlias(true);
        initial.setTypeface(initial.getTypeface(), Typeface.BOLD);
        // With index 3 this yields "D". Index 26 would give "[", but no layout here has more than
        // eight boxes.
        String initialStr = String.valueOf((char)(INITIAL_A+index));
        initial.setText(initialStr);
        FaceTextHolder holder = posArray.get(index);
        TextView valueTextView = new TextView(context);
        valueTextView.getPaint().setAntiAlias(true);
        valueTextView.setText("0");
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,INNER_TEXT_SIZE);
        valueTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        valueTextView.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
        // The value view's top and left margins come straight from the FaceTextHolder, with
        // fractions dropped by the int cast; the switch below only adjusts these defaults.
        valueParams.topMargin = (int)holder.top;
        valueParams.leftMargin = (int)holder.left;


        // Adjustments per face, keyed by region code. Codes without a case (CHIN and RIGHT_CHIN on
        // the front) keep the letter centred at the top and the holder offsets, as does every
        // region when the face is none of the three.
        switch (selectedFace) {
            case FRONT:
                switch (region) {
                    case FORE_HEAD:
                        // Front forehead and nose push the value down 3 more pixels; the nose also
                        // moves its letter 65 pixels down inside its 111-pixel-tall box.
                        valueParams.topMargin += 3;
                        break;
                    case NOSE:
                        textParams.topMargin = 65;
                        valueParams.topMargin += 3;
                        break;
                    case LEFT_UNDER_EYE:
                        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        textParams.leftMargin = 10;

                        // The letter receives index as its id so the value can be anchored
                        // RIGHT_OF it inside this RelativeLayout. The letter sits 10 pixels from
                        // the left edge and the value 3 pixels after it, both centred vertically.
                        initial.setId(index);
                        valueParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        valueParams.addRule(RelativeLayout.RIGHT_OF, index);
                        valueParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        valueParams.leftMargin = 3;
                        valueParams.rightMargin = 0;
                        break;
                    case RIGHT_UNDER_EYE:
                        // Mirror image of the left under-eye case: the letter sits 10 pixels from
                        // the right edge, and the value is anchored LEFT_OF it with a 3-pixel gap.
                        textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        textParams.rightMargin = 10;

                        initial.setId(index);
                        valueParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        valueParams.addRule(RelativeLayout.LEFT_OF, index);
                        valueParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        valueParams.leftMargin = 0;
                        valueParams.rightMargin = 3;
                        break;
                    case LEFT_NEAR_EYE:
                        // The label layer grows 10 pixels to the right, from 20 to 30, with letter
                        // and value pinned to its left edge.
                        layoutParams.width = layoutParams.width + 10;

                        textParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        textParams.leftMargin = 2;

                        valueParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        valueParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        break;
                    case RIGHT_NEAR_EYE:
                        // Shifting left by 10 while widening by 10 keeps the right edge fixed: a
                        // layer at left 100, width 20 becomes left 90, width 30, ending at 120 in
                        // both cases.
                        layoutParams.leftMargin = layoutParams.leftMargin - 10;
                        layoutParams.width = layoutParams.width + 10;

                        textParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        textParams.rightMargin = 2;

                        valueParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        valueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        break;
                    case LEFT_8SHAPE_WRINKLE:
                        // The 8-shape letter moves 7 pixels down with a 20-pixel side margin, and
                        // the value is pinned 2 pixels inside the box's left edge; the right-box
                        // case below mirrors this.
                        textParams.topMargin = 7;
                        textParams.leftMargin = 20;
                        valueParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        valueParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        valueParams.leftMargin = 2;
                        valueParams.rightMargin = 0;
                        break;
                    case RIGHT_8SHAPE_WRINKLE:
                        textParams.topMargin = 7;
                        textParams.rightMargin = 20;
                        valueParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        valueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        valueParams.leftMargin = 0;
                        valueParams.rightMargin = 2;
                        break;
                }
                break;
            // Side-view adjustments: forehead and near-eye move the letter 5 pixels down, nose and
            // chin 25.
            case LEFT:
                switch (region) {
                    case FORE_HEAD:
                        textParams.topMargin = 5;
                        break;
                    case NOSE:
                    case CHIN:
                        textParams.topMargin = 25;
                        break;
                    case UNDER_EYE:
                        // Left-view under-eye: the letter is pinned 3 pixels from the right edge
                        // and 10 from the top, and the value is centred both ways. The right view
                        // below pins the letter to the left edge instead.
                        textParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        textParams.topMargin = 10;
                        textParams.rightMargin = 3;
                        valueParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        break;
                    case NEAR_EYE:
                        textParams.topMargin = 5;
                        break;

                }
                break;
            case RIGHT:
                switch (region) {
                    case FORE_HEAD:
                        textParams.topMargin = 5;
                        break;
                    case NOSE:
                    case CHIN:
                        textParams.topMargin = 25;
                        break;
                    case UNDER_EYE:
                        textParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        textParams.topMargin = 10;
                        textParams.leftMargin = 3;
                        valueParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        break;
                    case NEAR_EYE:
                        textParams.topMargin = 5;
                        break;

                }
                break;

        }

        // Both views go in at index 0, so the value, added second, comes first in child order and
        // the letter draws over it where they overlap. RelativeLayout resolves RIGHT_OF and
        // LEFT_OF from the ids, not from child order.
        relativeLayout.addView(initial,0,textParams);
        relativeLayout.addView(valueTextView,0,valueParams);




        // Added without an index, so the layer lands after every box that addFaceArea inserted at
        // index 0, which keeps every label above every coloured box.
        parentLayout.addView(relativeLayout,layoutParams);

        // This add is what makes textviewArray.get(i) the value view of box i.
        textviewArray.add(valueTextView);
    }


    /**
     * Creates one FrameLayout per region holder, sized and placed in pixels from the holder, and,
     * except for moisture, a label layer for it through addInitial. Both output lists are replaced
     * at the start, so an empty holder list leaves them empty. parentLayout has to be a
     * FrameLayout whenever labels are added, because addInitial receives it cast to one; the only
     * caller passes frontWraper.
     */
    private void addFaceArea(ViewGroup parentLayout, ArrayList<FaceLayoutHolder> posLayoutArray, ArrayList<FaceTextHolder> posTextArray ) {


        layoutArray = new ArrayList<>();
        textviewArray = new ArrayList<>();
        // The loop counter is at once the list position, the letter index and the index of the
        // value that lands in this box.
        for (int i = 0; i < posLayoutArray.size(); i++) {
            FaceLayoutHolder holder = posLayoutArray.get(i);
            FrameLayout layout = new FrameLayout(context);
            // Sizes and margins are cast to int, truncating fractional pixels.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)holder.width,(int)holder.height);
            params.topMargin = (int)holder.top;
            params.leftMargin = (int)holder.left;
            layout.setLayoutParams(params);
            // Boxes go in at index 0 while addInitial appends the labels, so after the loop every
            // label layer sits above every box, however the boxes overlap.
            parentLayout.addView(layout,0,params);
            layoutArray.add(layout);

            if (selectedCategory != MOISTURE) {
                addInitial((FrameLayout)parentLayout,layout,i, holder.region,posTextArray);
            }

        }


    }

}
