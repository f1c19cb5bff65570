/*
 * Plain holder that wraps an existing view; the ranking list uses it for its header.
 */
package com.dratavia.happykids.kidstry;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SimpleViewHolder extends RecyclerView.ViewHolder {
	public SimpleViewHolder(View paramView) {
		super(paramView);
	}
}
