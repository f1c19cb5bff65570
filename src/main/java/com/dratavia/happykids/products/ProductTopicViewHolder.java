/*
 * Row holder for the related-article list: it looks up the icon, title, description and age views
 * once when built, so ProductTopicAdapter.bindArticle can fill them directly. The parent fragment
 * reference is stored but never read in this class.
 */
package com.dratavia.happykids.products;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

public class ProductTopicViewHolder extends RecyclerView.ViewHolder {
	final ProductTopicFragment parentFragment;
	PTDraweeView iconView;
	TextView titleView;
	TextView descriptionView;
	TextView ageLabel;

	public ProductTopicViewHolder(ProductTopicFragment parentFragment, View view) {
		super(view);
		this.parentFragment = parentFragment;
		iconView = (PTDraweeView) view.findViewById(R.id.app_icon);
		titleView = (TextView) view.findViewById(R.id.text_title);
		descriptionView = (TextView) view.findViewById(R.id.text_description);
		ageLabel = (TextView) view.findViewById(R.id.text_age_label);
	}
}
