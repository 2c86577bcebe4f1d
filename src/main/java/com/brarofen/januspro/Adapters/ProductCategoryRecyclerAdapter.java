/*
 * Shows product category names as wrap-content chips, one per entry of a Gson_productList array,
 * with each chip's text taken from the entry's type. Only the item at INIT_POSITION, the first,
 * gets the "on" background, and every other item gets the "off" one. The highlight depends on
 * position alone, so other code must change the backgrounds to show a different selection.
 */
package com.brarofen.januspro.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.januspro.Gsons.Gson_productList;
import com.brarofen.januspro.R;

public class ProductCategoryRecyclerAdapter extends
        RecyclerView.Adapter<ProductCategoryRecyclerAdapter.CategoryHolder> {

    public Context context;

    public Gson_productList[] lists;

    /**
     * Position that is drawn as selected when bound; 0 highlights the first category.
     */
    public static final int INIT_POSITION = 0;

    public ProductCategoryRecyclerAdapter(Context context, Gson_productList[] lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getItemCount() {
        // The array must be non-null, because its length is read directly.
        return lists.length;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(context).inflate
                (R.layout.item_grid_product_category, parent, false);
        rootView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return new CategoryHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        // Both branches set a background, so a recycled chip never keeps the highlight from the
        // position it showed before.
        if (position == INIT_POSITION) {
            holder.flCategory.setBackgroundResource(R.drawable.btn_radius_on);
        } else {
            holder.flCategory.setBackgroundResource(R.drawable.btn_radius_off);
        }
        holder.tv_Category.setText(lists[position].type);
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {

        public FrameLayout flCategory;
        public TextView tv_Category;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            flCategory = (FrameLayout) itemView.findViewById(R.id.fl_category);
            tv_Category = (TextView) itemView.findViewById(R.id.tv_category_name);
        }
    }
}
