/*
 * Shows one stored result record as an endlessly looping ViewPager of result pages, kept in step
 * with a horizontal title strip whose centred title is drawn larger. onCreate finds the views,
 * loads the record through DBUtil by the "En_ServerTime" extra, then builds the pager and the
 * strip. The strip's width-dependent state, centerX and nowMiddlePos, is set only in a runnable
 * posted until after layout. Scrolling the strip moves the pager to the centred title's position,
 * and selecting a page scrolls the strip back, with isTouchTitle holding off that feedback while a
 * finger is on the strip. Both controls start deep inside a huge position range so they can scroll
 * either way, and the pager adapter maps positions back by modulo.
 */
package com.brarofen.januspro.Activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.januspro.Adapters.FmPagerAdapter;
import com.brarofen.januspro.Adapters.TitleRecyclerAdapter;
import com.brarofen.januspro.Base.BaseActivity;
import com.brarofen.januspro.Base.BaseFragmentActivty;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.Interfaces.RecyclerViewItemClickListener;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Util.DBUtil;
import com.brarofen.januspro.Views.NewPager;

import java.util.ArrayList;

public class TotalResultActivity extends BaseFragmentActivty implements ViewPager.OnPageChangeListener, View.OnClickListener,
        RecyclerViewItemClickListener.OnItemClickListener, View.OnTouchListener {

    /**
     * Multiplier of titles.length for the starting position; with 9 titles it gives 270000, which
     * is 0 modulo 9, so the pager opens on the adapter's first page type with ample room to swipe
     * backwards.
     */
    public static final int START_INFINITE_MULTIPLE = 30000;

    public Gson_data data;

    public String En_ServerTime;

    public DBUtil dbUtil;

    public LinearLayout wrapLayout;

    public NewPager pager;

    public ImageView btn_total_home;

    public ImageView btn_total_list;

    public String[] titles;

    public RecyclerView title_rcview;

    public TitleRecyclerAdapter titleAdapter;

    public FmPagerAdapter pagerAdapter;

    public LinearLayoutManager manager;

    /**
     * Horizontal centre of the title strip in pixels; it stays 0 until the posted layout runnable
     * sets it, and the scroll listener ignores scrolls until then.
     */
    public int centerX = 0;

    /**
     * Adapter position last seen under centerX; isMoveChange compares against it to detect when a
     * new title reaches the centre.
     */
    public int nowMiddlePos;

    public float downPointX;

    public float moveOffsetX = 0;

    public boolean isMoveRight = false;

    public boolean isEnoughMove = false;

    /**
     * True from ACTION_DOWN to ACTION_UP on the strip; while set, onPageSelected does not scroll
     * the strip, so the page change a drag causes does not fight the finger.
     */
    public boolean isTouchTitle = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be found before use, the record must be loaded before setPager
        // hands it to the adapter, and titles must be read before setPager and setRecyclerTitle
        // use its length.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_result);
        findId();
        getIntentData();
        setBtns();
        setTitleArray();
        setPager();
        setRecyclerTitle();
        setBackGround();
    }

    private void setRecyclerTitle() {

        ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            list.add(titles[i]);
        }

        titleAdapter = new TitleRecyclerAdapter(this, list);
        title_rcview.setAdapter(titleAdapter);

        manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        title_rcview.setLayoutManager(manager);
        // Starts the strip one position before the pager's starting index; strip positions and
        // page indices share one numbering, so a centred position can be passed straight to the
        // pager.
        title_rcview.scrollToPosition(titles.length * START_INFINITE_MULTIPLE - 1);

        // Returning true consumes every fling, so the strip never coasts on its own; it moves only
        // under a dragging finger and through the explicit scrolls in onTouch and onPageSelected.
        title_rcview.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                return true;
            }
        });
        title_rcview.addOnItemTouchListener(new RecyclerViewItemClickListener(this, title_rcview, this));

        // Runs after layout, once the title list width is known
        title_rcview.post(new Runnable() {
            @Override
            public void run() {
                // Uses half the width the title adapter reports; running inside post means layout
                // has happened, so the children under that point exist.
                centerX = titleAdapter.getRecyclerViewWidth() / 2;
                nowMiddlePos = getMiddleTitlePos();
                setPositionPerTitleSize();
            }
        });
        title_rcview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isMoveChange runs first and updates nowMiddlePos as a side effect, even in the
                // early case where centerX is still 0 and the rest is skipped.
                if(isMoveChange() && centerX != 0){
                    setPositionPerTitleSize();
                    // Smoothly moves the pager to the centred title's position, which is also that
                    // title's page index.
                    pager.setCurrentItem(getMiddleTitlePos(), true);
                }
            }
        });
        // onTouch returns false, so the RecyclerView still receives and handles every event after
        // this listener sees it.
        title_rcview.setOnTouchListener(this);
    }

    /**
     * Reports true only when the title under the centre differs from the stored one, and stores
     * the new position at the same time.
     */
    private boolean isMoveChange(){
        if(nowMiddlePos != getMiddleTitlePos()){
            nowMiddlePos = getMiddleTitlePos();
            return true;
        }else{
            return false;
        }
    }

    /**
     * Draws the centred title large and its two neighbours small, using the text view that each
     * item view holds as its first child. All three holders are dereferenced directly, so the
     * three items must already be laid out.
     */
    private void setPositionPerTitleSize() {
        int pos = getMiddleTitlePos();

        RecyclerView.ViewHolder firstView = title_rcview.findViewHolderForAdapterPosition(pos - 1);
        RecyclerView.ViewHolder secondView = title_rcview.findViewHolderForAdapterPosition(pos);
        RecyclerView.ViewHolder thirdView = title_rcview.findViewHolderForAdapterPosition(pos + 1);

        TextView firstText = (TextView) ((ViewGroup) firstView.itemView).getChildAt(0);
        TextView secondText = (TextView) ((ViewGroup) secondView.itemView).getChildAt(0);
        TextView thirdText = (TextView) ((ViewGroup) thirdView.itemView).getChildAt(0);

        firstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.total_title_small));
        secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.total_title_large));
        thirdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.total_title_small));
    }

    private int getMiddleTitlePos() {
        // Looks at the top edge of the strip at its horizontal centre and takes the adapter
        // position of the child found there.
        View middleTextView = title_rcview.findChildViewUnder(centerX, 0);
        return title_rcview.getChildAdapterPosition(middleTextView);
    }

    private void setBackGround() {
        wrapLayout.setBackgroundResource(R.drawable.bg_default);
    }

    private void findId() {
        wrapLayout = (LinearLayout) findViewById(R.id.wrap_total);
        pager = (NewPager) findViewById(R.id.resultViewPager);
        btn_total_home = (ImageView) findViewById(R.id.btn_go_home);
        btn_total_list = (ImageView) findViewById(R.id.btn_go_back);
        title_rcview = (RecyclerView) findViewById(R.id.recycler_title);
    }


    private void setBtns() {
        btn_total_home.setOnClickListener(this);
        btn_total_list.setOnClickListener(this);
    }

    private void setTitleArray() {
        Resources res = getResources();
        titles = res.getStringArray(R.array.titles);
    }

    private void setPager() {
        pagerAdapter = new FmPagerAdapter(getSupportFragmentManager(), data, titles);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);
        // Starts the pager at a multiple of the title count, so the first page shown has remainder
        // 0 and can be swiped in both directions.
        pager.setCurrentItem(titles.length * START_INFINITE_MULTIPLE);
        // Keeps up to five pages on each side of the current page alive, so nearby result
        // fragments are not rebuilt during normal swiping.
        pager.setOffscreenPageLimit(5);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The record is looked up by this server-time string; if the extra is absent,
            // selectData receives null.
            En_ServerTime = intent.getStringExtra("En_ServerTime");
            dbUtil = new DBUtil(this);
            data = dbUtil.selectData(En_ServerTime);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // Posts the strip scroll to the next animation frame and skips it while the strip is being
        // touched; the selected page index is placed one child width from the strip's left edge.
        if (manager != null && !isTouchTitle) {
            manager.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    manager.scrollToPositionWithOffset(position, titleAdapter.getChildWidth());
                }
            });
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_back:
                finish();
                break;
            case R.id.btn_go_home:
                // GO_HOME tells the calling activity to close as well, while the list button
                // simply returns to the caller.
                setResult(BaseActivity.GO_HOME);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes GO_HOME on up and finishes, so each activity in the chain closes in turn until
        // home is reached.
        if (resultCode == BaseActivity.GO_HOME) {
            setResult(BaseActivity.GO_HOME);
            finish();
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // Jumps without animation, because the tapped adapter position is also the matching page
        // index.
        pager.setCurrentItem(position, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPointX = event.getX();
                isTouchTitle = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Offset is measured from the touch-down point; a positive value means the finger
                // moved right.
                moveOffsetX = event.getX() - downPointX;
                isMoveRight = moveOffsetX > 0;
                // The drag counts as long once it exceeds one item width, using the width the
                // title adapter reports.
                isEnoughMove = Math.abs(moveOffsetX) > titleAdapter.getChildWidth();
                break;
            case MotionEvent.ACTION_UP:
                isTouchTitle = false;
                // Snaps the strip on release. The first two calls place the title now under
                // centerX one child width from the left edge; with equally wide items this is the
                // same layout as putting the item before it at offset 0, as the last call does.
                if (isEnoughMove) {
                    manager.scrollToPositionWithOffset(getMiddleTitlePos(), titleAdapter.getChildWidth());
                } else {
                    if (isMoveRight) {
                        manager.scrollToPositionWithOffset(getMiddleTitlePos(), titleAdapter.getChildWidth());
                    } else {
                        manager.scrollToPositionWithOffset(getMiddleTitlePos() - 1, 0);
                    }
                }
                // Reports the completed gesture as a click, which the accessibility lint
                // suppression above concerns.
                v.performClick();
                break;
        }
        return false;
    }
}
