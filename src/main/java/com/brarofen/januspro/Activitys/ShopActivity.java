/*
 * Runs the shop screen: a two-column grid of product categories, a vertical list of the selected
 * category's pictures, and a large picture with its name and price. getData must run first,
 * because it reads the Serializable "data" extra and parses its Product JSON into productLists,
 * which the adapters need. setSmallPictures then builds the picture adapter for the first
 * category, which setBigPicture and setProductInit read at position 0. Taps on both lists go to
 * onItemClick, which tells them apart by view id. A category tap swaps the picture list and
 * highlights the chosen cell.
 */
package com.brarofen.januspro.Activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarofen.januspro.Adapters.ProductCategoryRecyclerAdapter;
import com.brarofen.januspro.Adapters.ProductPicturesRecyclerAdapter;
import com.brarofen.januspro.Base.BaseActivity;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.Gsons.Gson_productList;
import com.brarofen.januspro.Help.SpaceDecoration;
import com.brarofen.januspro.Interfaces.RecyclerViewItemClickListener;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Util.DisplayUtil;
import com.brarofen.januspro.Views.PictureListRecyclerView;

public class ShopActivity extends BaseActivity implements View.OnClickListener, RecyclerViewItemClickListener.OnItemClickListener {

    /**
     * Spacing between small pictures in dp; it is converted to pixels before use.
     */
    public final static float DIVIDER_DP = 5;
    // Views
    public ProductCategoryRecyclerAdapter categoryAdapter; public GridLayoutManager categoryManager;
    public ProductPicturesRecyclerAdapter smallPictureAdapter; public LinearLayoutManager smallPictureManager;
    public ImageView btn_goHome, btn_goBack, bigPicture;
    public TextView tv_name, tv_price;
    public RecyclerView categoryRecyclerView; public PictureListRecyclerView smallPictures;

    public DisplayUtil displayUtil;
    /**
     * productLists remains null when the intent has no "data" extra.
     */
    public Gson_data data; public Gson_productList productLists[];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        getData();

        findId();
        setBtns();
        setCategoryRecyclerView();
        // The first category is shown when the screen opens.
        setSmallPictures(productLists[0]);
        setBigPicture();
        setProductInit();
    }

    private void setProductInit() {
        tv_name.setText(smallPictureAdapter.getName(0));
        tv_price.setText(smallPictureAdapter.getPrice(0));
    }

    private void setBigPicture() {
        bigPicture.setImageBitmap(smallPictureAdapter.getBitmap(0));
    }

    private void setSmallPictures(Gson_productList list) {
        if (displayUtil == null) displayUtil = new DisplayUtil(this);
        // The adapter is created only once; later category changes go through setList in
        // onItemClick instead of a new adapter.
        if (smallPictureAdapter == null && productLists != null) {
            // The converted value is used twice: cast to int, which truncates it, for the adapter,
            // and unchanged for the SpaceDecoration.
            float dividerPixel = displayUtil.getDPtoPixel(DIVIDER_DP);
            smallPictureAdapter = new ProductPicturesRecyclerAdapter(this, String.valueOf(data.ServerTime), list, (int) dividerPixel);
            smallPictureManager = new LinearLayoutManager(this);
            smallPictureManager.setOrientation(RecyclerView.VERTICAL);
            smallPictures.setLayoutManager(smallPictureManager);
            smallPictures.addItemDecoration(new SpaceDecoration(dividerPixel));
            smallPictures.setAdapter(smallPictureAdapter);
            // Taps on pictures are routed to this activity's onItemClick.
            smallPictures.addOnItemTouchListener(new RecyclerViewItemClickListener(this, smallPictures, this));
        }
    }

    private void setCategoryRecyclerView() {
        if (categoryAdapter == null) {
            categoryAdapter = new ProductCategoryRecyclerAdapter(this, productLists);
            // Categories are laid out in two columns.
            categoryManager = new GridLayoutManager(this, 2);
            categoryRecyclerView.setLayoutManager(categoryManager);
            categoryRecyclerView.setAdapter(categoryAdapter);
            categoryRecyclerView.addOnItemTouchListener(new RecyclerViewItemClickListener(this, categoryRecyclerView, this));
        }
    }

    private void getData() {
        data = (Gson_data) getIntent().getSerializableExtra("data");
        if (data != null) {
            // Product holds a JSON array, and each of its elements becomes one category.
            productLists = new Gson().fromJson(data.Product, Gson_productList[].class);
        }
    }

    private void findId() {
        btn_goHome = findViewById(R.id.btn_go_home);
        btn_goBack = findViewById(R.id.btn_go_back);

        categoryRecyclerView = findViewById(R.id.categoryRecyclerView);
        bigPicture = findViewById(R.id.iv_big_picture);
        smallPictures = findViewById(R.id.rcv_small_pictureList);

        tv_name = findViewById(R.id.tv_name);
        tv_price = findViewById(R.id.tv_price);
    }
    private void setBtns() {
        btn_goHome.setOnClickListener(this);
        btn_goBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_back:
                finish();
                break;
            case R.id.btn_go_home:
                // Returns the GO_HOME code so the caller can tell this apart from a plain back.
                setResult(GO_HOME);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        int id = recyclerView.getId();
        switch (id) {
            case R.id.categoryRecyclerView:
                // 이미지 + 이미지 데이터 변경
                smallPictureAdapter.setList(productLists[position]);
                smallPictureAdapter.notifyDataSetChanged();
                smallPictures.invalidate();
                bigPicture.setImageBitmap(smallPictureAdapter.getBitmap(0));
                tv_name.setText(smallPictureAdapter.getName(0));
                tv_price.setText(smallPictureAdapter.getPrice(0));
                // 배경색 변경
                for (int index = 0; index < recyclerView.getChildCount(); index++) {
                    ViewGroup wrapLayout = (ViewGroup) recyclerView.getChildAt(index);
                    // Each cell is expected to be a ViewGroup whose first child is the FrameLayout
                    // that carries the on or off background.
                    FrameLayout itemFrame = (FrameLayout) wrapLayout.getChildAt(0);
                    if (recyclerView.getChildAdapterPosition(wrapLayout) == position) {
                        itemFrame.setBackgroundResource(R.drawable.btn_radius_on);
                    } else {
                        itemFrame.setBackgroundResource(R.drawable.btn_radius_off);
                    }
                }
                break;
            case R.id.rcv_small_pictureList:
                // The position indexes into whichever category list the adapter holds at that
                // moment.
                bigPicture.setImageBitmap(smallPictureAdapter.getBitmap(position));
                tv_name.setText(smallPictureAdapter.getName(position));
                tv_price.setText(smallPictureAdapter.getPrice(position));
                break;
        }
    }
}
