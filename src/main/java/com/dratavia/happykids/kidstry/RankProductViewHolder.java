/*
 * Row holder for a ranked product that looks up the index, icon, title, description, category and
 * sub label views once. RankProductAdapter.bindProduct then fills these on each bind.
 */
package com.dratavia.happykids.kidstry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

class RankProductViewHolder extends RecyclerView.ViewHolder {
	PTDraweeView appIcon;
	TextView categoryView;
	TextView descriptionView;
	TextView indexView;
	TextView subLabelView;
	TextView titleView;

	public RankProductViewHolder(View paramView) {
		super(paramView);
		this.indexView = ((TextView) paramView.findViewById(R.id.index));
		this.appIcon = ((PTDraweeView) paramView.findViewById(R.id.app_icon));
		this.titleView = ((TextView) paramView.findViewById(R.id.text_title));
		this.descriptionView = ((TextView) paramView
				.findViewById(R.id.text_description));
		this.categoryView = ((TextView) paramView
				.findViewById(R.id.product_category));
		// The sub label holds the formatted praise count that the adapter sets.
		this.subLabelView = ((TextView) paramView
				.findViewById(R.id.text_sub_label));
	}
}
