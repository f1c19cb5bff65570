/*
 * Turns the parent list's slaveCategories array into fixed-width CategoryViewHolder tiles.
 * RecyclerView's create and bind callbacks go to createItemView and bindItem. Both read the array
 * straight from the list, so the list's fields are the only data source.
 */
package com.dratavia.happykids.category;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.util.ViewHelper;

public class SlaveCategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
	final SlaveCategoryList list;
	
	public SlaveCategoryAdapter(SlaveCategoryList list) {
		this.list = list;
	}
	
	@Override
	public int getItemCount() {
		// Computed from the list's current array on every call rather than from a stored copy.
		return net.solletia.java.generics.CollectionUtils.sizeOf(list.slaveCategories);
	}
	
	@Override
	public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemView(parent, viewType);
	}
	
	@Override
	public void onBindViewHolder(CategoryViewHolder holder, int position) {
		bindItem(holder, position);
	}

	public void bindItem(final CategoryViewHolder holder, int position) {
		holder.category = list.slaveCategories[position];
		holder.nameText.setText(list.slaveCategories[position].getName());
		// Stored so onClick can offset its statistic and model indices by the tile's place in the
		// list.
		holder.position = position;
		ViewHelper.setImageUrlWithPlaceholder(holder.icon, list.slaveCategories[position].getCoverpic(),R.drawable.img_default);
	}
	
	public CategoryViewHolder createItemView(ViewGroup parent, int viewType) {
		final View v = LayoutInflater.from(list.getContext()).inflate(R.layout.list_item_category, parent, false);
		final int screenWidth = ViewHelper.getScreenWidth();
		// Sets the width to screen width divided by 4.5. On a 1080 px screen that is 240 px, so
		// four and a half tiles fit across.
		v.getLayoutParams().width = (int) (screenWidth / 4.5);
		return new CategoryViewHolder(list, v);
	}

}
