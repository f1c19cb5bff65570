/*
 * Row holder for the product list that finds its name, category, like count and icon views once
 * from the item view. ProductsListAdapter.bindProduct then fills them, and the holder keeps the
 * owning list view.
 */
package com.dratavia.happykids.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

/**
 * 
 * 商品项视图处理对象
 * 
 */
class ProductViewHolder extends RecyclerView.ViewHolder {
	
	final ProductsListView listView;
	
	public TextView productName = null;
	public TextView categoryName = null;
	public TextView zanCount = null;
	public PTDraweeView categoryIcon = null;

	public ProductViewHolder(ProductsListView listView, View itemView) {
		super(itemView);
		this.listView = listView;
		productName = (TextView) itemView.findViewById(R.id.product_name);
		categoryName = (TextView) itemView.findViewById(R.id.category_name);
		zanCount = (TextView) itemView.findViewById(R.id.tv_product_zan);
		categoryIcon = (PTDraweeView) itemView.findViewById(R.id.category_icon);
	}
}
