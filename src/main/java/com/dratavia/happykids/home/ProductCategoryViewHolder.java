/*
 * Row holder that finds a category icon and name once from the item view when built, and keeps the
 * article detail fragment it belongs to. Both ids must exist in the inflated layout.
 */
package com.dratavia.happykids.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

/**
 * 
 * 商品分类视图处理对象 
 *
 */
public class ProductCategoryViewHolder extends RecyclerView.ViewHolder {
	
	final ArticleDetailFragment fragment;
	
	PTDraweeView categoryIcon;
	
	TextView categoryName;

	public ProductCategoryViewHolder(ArticleDetailFragment fragment, View itemView) {
		super(itemView);
		this.fragment = fragment;
		categoryIcon = (PTDraweeView) itemView.findViewById(R.id.category_icon);
		categoryName = (TextView) itemView.findViewById(R.id.category_name);
	}

}
