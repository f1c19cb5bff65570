/*
 * Row holder for a trial entry that looks up its title, date, group, status, report and product
 * image views once, when the row is inflated. Every later bind then reuses these references.
 */
package com.dratavia.happykids.kidstry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

class MyTryViewHolder extends RecyclerView.ViewHolder {
	TextView dateView = null;
	TextView groupView = null;
	final KidsTryFragment outer;
	PTDraweeView productImage = null;
	TextView reportView = null;
	TextView statusView = null;
	TextView titleView = null;

	public MyTryViewHolder(KidsTryFragment paramKidsTryFragment,
			View paramView) {
		super(paramView);
		this.outer = paramKidsTryFragment;
		this.titleView = ((TextView) paramView.findViewById(R.id.text_title));
		this.dateView = ((TextView) paramView.findViewById(R.id.text_date));
		this.groupView = ((TextView) paramView.findViewById(R.id.text_group));
		// bindTry sets the visibility of the status and report views on every bind, so their
		// layout defaults matter only before the first bind.
		this.statusView = ((TextView) paramView.findViewById(R.id.tv_status));
		this.reportView = ((TextView) paramView.findViewById(R.id.tv_reports));
		this.productImage = ((PTDraweeView) paramView
				.findViewById(R.id.img_product));
	}
}
