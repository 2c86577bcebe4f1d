/*
 * Lists the product images of one Gson_productList and decodes each image from the app's files
 * directory. The file path is the files directory, a slash, then serverTime directly followed by
 * the product's imageName. Item height is derived so that VISIBLE_COUNT rows fill the parent with
 * room left for item decorations. setList swaps in another list and re-reads its product array,
 * while getPrice, getName and getBitmap give other code per-position access to the same products.
 */
package com.brarofen.januspro.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.januspro.Gsons.Gson_product;
import com.brarofen.januspro.Gsons.Gson_productList;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Util.EncryptUtil;

public class ProductPicturesRecyclerAdapter extends
        RecyclerView.Adapter<ProductPicturesRecyclerAdapter.ProductHolder> {

    public Context context;

    public Gson_productList list;

    /**
     * Vertical decoration size in pixels, taken into account twice when sizing each row; it stays
     * 0 unless the four-argument constructor is used.
     */
    public int decorationHeightSize = 0;

    public static final int VISIBLE_COUNT = 3;

    public String serverTime;

    public String title;

    public Gson_product[] products;

    public EncryptUtil encryptUtil;

    public ProductPicturesRecyclerAdapter(Context context, String serverTime,
                                          Gson_productList list) {
        this.context = context;
        this.list = list;
        this.serverTime = serverTime;
        encryptUtil = new EncryptUtil();
        setInit();
    }

    public ProductPicturesRecyclerAdapter(Context context, String serverTime,
                                          Gson_productList list, int decorationHeightSize) {
        this(context, serverTime, list);
        this.decorationHeightSize = decorationHeightSize;
    }

    public void setList(Gson_productList list){
        this.list = list;
        setInit();
    }

    /**
     * Each getter returns null when there is no product array or the field is null; pos must still
     * be a valid index into the array.
     */
    public String getPrice(int pos){
        return (products != null && products[pos].price != null) ? products[pos].price : null;
    }

    public String getName(int pos){
        return (products != null && products[pos].productName != null) ? products[pos].productName : null;
    }

    public Bitmap getBitmap(int pos){
        return (products != null && products[pos].imageName != null) ?
                getImageBitmap(this.serverTime, products[pos].imageName) : null;
    }

    /**
     * The list must be non-null; its product array may be null, which makes the adapter report
     * zero items.
     */
    private void setInit(){
        this.products = list.product;
    }

    @Override
    public int getItemCount() {
        return (products == null) ? 0 : products.length;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(context).inflate
                (R.layout.item_recycler_pictures, parent, false);
        // Integer arithmetic: a parent measured at 900 px with a decoration of 15 gives 900/3 -
        // 30/3 = 300 - 10 = 290 px per row. This relies on the parent having been measured
        // already.
        rootView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (parent.getMeasuredHeight() / VISIBLE_COUNT) - (decorationHeightSize * 2 / VISIBLE_COUNT)
        ));
        return new ProductHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        // The file is decoded again on every bind, with no caching, so scrolling back re-reads it
        // from storage.
        Bitmap bitmap = getImageBitmap(this.serverTime, products[position].imageName);
        holder.productImage.setImageBitmap(bitmap);
    }

    private Bitmap getImageBitmap(String serverTime, String imgName) {
        // decodeFile returns null when the file is missing or cannot be decoded, and
        // setImageBitmap(null) then leaves the row empty.
        return BitmapFactory.decodeFile
                (context.getFilesDir().getPath()
                        + "/" + serverTime + imgName);
    }

    static class ProductHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            this.productImage = (ImageView) itemView.findViewById(R.id.iv_product);
        }
    }
}
