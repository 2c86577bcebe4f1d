/*
 * Shows an endless horizontal strip of titles. The item count is Integer.MAX_VALUE, and each
 * position wraps onto the items list by modulo. Each row is sized to one third of the parent's
 * measured width, so three titles fill the strip. parentWidth and childWidth are recorded at
 * holder creation so callers can read them back.
 */
package com.brarofen.januspro.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.januspro.R;

import java.util.ArrayList;

public class TitleRecyclerAdapter extends RecyclerView.Adapter<TitleRecyclerAdapter.TitleViewHolder> {
	public static final int MULTIPLE=3;
	public static final int DIVIDE= 3;

	public Context context;
	public ArrayList<String> items;

	public int parentWidth;
	public int childWidth;

	public TitleRecyclerAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
	}

	public int getRecyclerViewWidth(){
		return parentWidth;
	}
	public int getChildWidth(){
		return childWidth;
	}

	@NonNull
	@Override
	public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// This is the parent's width at creation time; before the parent is measured it is 0, and
		// rows then get zero width. For example, a 900 px parent gives 300 px rows.
		parentWidth = parent.getMeasuredWidth();
		View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_title,parent,false);
		childWidth = parentWidth/DIVIDE;
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(childWidth,RecyclerView.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(layoutParams);
		return new TitleViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
		// Wraps the huge adapter position onto the real list: position 7 with 3 items shows index
		// 1. An empty list makes this a division by zero and throws ArithmeticException.
		position = position % items.size();
		holder.titleView.setText(items.get(position));



	}

	public int getDivide(){
		return DIVIDE;
	}

	@Override
	public int getItemCount() {
		return Integer.MAX_VALUE;
	}

	static class TitleViewHolder extends RecyclerView.ViewHolder{
		public TextView titleView;
		public TitleViewHolder(@NonNull View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.item_title);
		}
	}
}
