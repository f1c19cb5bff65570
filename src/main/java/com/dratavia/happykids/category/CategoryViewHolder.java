/*
 * Shows one category tile in a horizontal category list and, when tapped, opens a product list for
 * that category. The adapter stores the category, its position and the filled views on the holder.
 * The click handler reads them back through the view's tag, logs an analytics event outside debug
 * builds, and derives a model index and a statistic action from the parent list's categoryType and
 * the position. It then passes the keys, index and title in a Bundle to FragmentContainerActivity.
 */
package com.dratavia.happykids.category;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.CategorySlave;
import com.dratavia.happykids.products.ProductListFragment;
import com.dratavia.happykids.ptapi.ApiConfig;
import com.dratavia.happykids.statistics.StatisticReporter;
import com.dratavia.widgets.PTDraweeView;
import com.umeng.analytics.MobclickAgent;

public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	final SlaveCategoryList parentList;
	PTDraweeView icon;
	TextView nameText;
	CategorySlave category;
	
	int position;

	public CategoryViewHolder(SlaveCategoryList parentList, View view) {
		super(view);
		this.parentList = parentList;
		icon = (PTDraweeView) view.findViewById(R.id.category_icon);
		nameText = (TextView) view.findViewById(R.id.category_name);
		
		view.setOnClickListener(this);
		// Storing the holder as the tag lets onClick recover it from the clicked view, and onClick
		// reads every field through that tag.
		view.setTag(this);
	}

	
	@Override
	public void onClick(View v) {
		final CategoryViewHolder holder = (CategoryViewHolder) v.getTag();
		
		if (!ApiConfig.DEBUG) {
			MobclickAgent.onEvent(parentList.getContext(), "category_click", String.valueOf(holder.nameText.getText()));
		}

		// Stays 0, with no action reported, when categoryType is not 0, 1 or 2. Example:
		// categoryType 1 at position 3 gives modelIndex 2214 and reports action 2204.
		int modelIndex = 0;

		switch (parentList.categoryType) {
		case 0:
			modelIndex = 2111 + holder.position;
			StatisticReporter.reportAction(2101 + holder.position);
			break;
		case 1:
			modelIndex = 2211 + holder.position;
			StatisticReporter.reportAction(2201 + holder.position);
			break;
		case 2:
			modelIndex = 2311 + holder.position;
			StatisticReporter.reportAction(2301 + holder.position);
			break;
		}

		Bundle args = new Bundle();
		args.putString("master_pkey", holder.category.getMaster_pkey());
		args.putString("slave_pkey", holder.category.getSlave_pkey());
		args.putInt("mindex", modelIndex);
		args.putString("ptitle", String.valueOf(holder.nameText.getText()));
		FragmentContainerActivity.startFragment(parentList.getContext(), ProductListFragment.class.getName(), args);
	}
	
}
