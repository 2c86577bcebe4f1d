/*
 * Shows a list whose first two rows are fixed header sections (a top menu, then a middle block),
 * followed by one row per shop record. getItemViewType maps positions 0 and 1 to the two header
 * types and every later position to the item type. onCreateViewHolder hands back header holders
 * that are built once and cached in menuViews, and inflates a fresh holder for each item row.
 * onBindViewHolder subtracts 2 from the position to index shopInfos and loads the thumbnail with
 * Glide. setOnClickListener must run before the first onCreateViewHolder, because the menu holder
 * attaches the listener in its constructor.
 */
package com.brarofen.januspro.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brarofen.januspro.Gsons.Gson_ShopInfo;
import com.brarofen.januspro.R;

import java.util.ArrayList;

public class ShopInfosRecyclerAdapter extends RecyclerView.Adapter{

    public static final int VIEW_TYPE_TOP_MENU = 0;
    public static final int VIEW_TYPE_MIDDLE = 1;
    public static final int VIEW_TYPE_ITEMS =2;

    /**
     * Prefix joined directly to each shop's thumbnail name when loading images; it is read from a
     * system property and falls back to the given default.
     */
    public static final String IMG_PATH= System.getProperty("januspro.imgPath", "http://images.example/");
    public Context context;
    public RequestManager glide;
    public ArrayList<Gson_ShopInfo> shopInfos;
    public ArrayList<RecyclerView.ViewHolder> menuViews;
    public View.OnClickListener listener;

    public ShopInfosRecyclerAdapter(Context context, ArrayList<Gson_ShopInfo> shopInfos) {
        this.context = context;
        this.shopInfos = shopInfos;
        glide= Glide.with(context);
    }
    public void setOnClickListener(View.OnClickListener listener){
        this.listener= listener;

    }

    /**
     * Builds both header holders in one pass. Index 0 is the top menu and index 1 is the middle
     * block, so onCreateViewHolder returns these same instances whenever a header type is
     * requested.
     */
    private void initMenuView(ViewGroup parent) {
        menuViews= new ArrayList<>();
        View v1 = LayoutInflater.from(context).inflate(R.layout.item_recycler_reservation_topmenu,parent,false);
        View v2= LayoutInflater.from(context).inflate(R.layout.item_recycler_reservation_middle,parent,false);
        MenuViewHolder menuViewHolder= new MenuViewHolder(v1);
        MiddleViewHolder middleViewHolder= new MiddleViewHolder(v2);
        menuViews.add(menuViewHolder);
        menuViews.add(middleViewHolder);
    }

    @Override
    public int getItemCount() {
        // The two header rows are always counted and a null list counts as zero, so 3 shops give 5
        // rows and no shops give 2.
        return (shopInfos==null ? 0 : shopInfos.size()) + 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The headers are built here, on first use, because inflating them needs the parent that
        // only onCreateViewHolder receives.
        if(menuViews ==null){
            initMenuView(parent);
        }

        RecyclerView.ViewHolder holder=null;

        switch (viewType){
            case VIEW_TYPE_TOP_MENU:
                holder= menuViews.get(0);
                break;

            // Item rows are not cached; each request inflates a new layout.
            case VIEW_TYPE_ITEMS:
                View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_reservation_simple_shopinfo,parent,false);
                holder= new ContentViewHolder(v);
                break;

            case VIEW_TYPE_MIDDLE:
                holder= menuViews.get(1);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type=VIEW_TYPE_ITEMS;
        // Position 0 gives the top menu, 1 gives the middle block and anything else gives an item.
        // For example, position 4 is an item row bound to shop index 2.
        switch (position){
            case 0:
                type= VIEW_TYPE_TOP_MENU;
                break;
            case 1:
                type = VIEW_TYPE_MIDDLE;
                break;
            default:
                break;


        }
        return type;

        }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         // Header rows keep whatever their layouts and listeners set up; nothing is bound per
         // position.
         if(position==0 || position==1){

         }else{
             ContentViewHolder contentViewHolder= (ContentViewHolder)holder;
             // Adapter position 2 is the first shop, so the offset is always the two header rows.
             Gson_ShopInfo shopInfo= shopInfos.get(position-2);
             glide.load(IMG_PATH+shopInfo.ImgThumnail).into(contentViewHolder.shopThumnail);
             contentViewHolder.shopName.setText(shopInfo.Subject);
             contentViewHolder.shopPhone.setText(shopInfo.ShopPhone);
             contentViewHolder.shopAddresshead.setText(shopInfo.ShopAddress);

         }

    }

    public void setShopInfos(ArrayList<Gson_ShopInfo> shopInfos) {
        this.shopInfos = shopInfos;
        // The adapter keeps the caller's list reference rather than a copy, and redraws every row.
        notifyDataSetChanged();
    }

    public void addShopInfos(ArrayList<Gson_ShopInfo> shopInfos){
        // Appends into the current list, so shopInfos must already be non-null. The adapter is
        // notified once per added element.
        for(int i =0 ; i<shopInfos.size(); i++){
            this.shopInfos.add(shopInfos.get(i));
            notifyDataSetChanged();
        }

    }
    /**
     * The index points into the shop list, not an adapter position; adapter position p corresponds
     * to index p-2.
     */
    public Gson_ShopInfo getShopInfoByIndex(int index){
        return shopInfos.get(index);
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder{
        public ImageView shopThumnail;
        public TextView shopName;
        public TextView shopPhone;
        public TextView shopAddresshead;
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);

            shopThumnail= itemView.findViewById(R.id.img_shop_thumnail);
            shopName= itemView.findViewById(R.id.tv_shop_name);
            shopPhone= itemView.findViewById(R.id.tv_shop_phone);
            shopAddresshead= itemView.findViewById(R.id.tv_shop_addressHead);
        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder{
        public CardView btnMap;
        public CardView btnTimeStart;
        public CardView btnTimeEnd;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            btnMap= itemView.findViewById(R.id.btn_card_map);
            btnTimeStart= itemView.findViewById(R.id.btn_card_timeStart);
            btnTimeEnd= itemView.findViewById(R.id.btn_card_timeEnd);

            // The listener is read when the holder is constructed, so a later setOnClickListener
            // call does not reach these cards once the holder exists.
            btnMap.setOnClickListener(listener);
            btnTimeStart.setOnClickListener(listener);
            btnTimeEnd.setOnClickListener(listener);
        }
    }
    public class MiddleViewHolder extends RecyclerView.ViewHolder{

        public MiddleViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
