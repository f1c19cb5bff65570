/*
 * Cell cache for the chosen-users grid: it holds the avatar view found once at inflation and the
 * adapter that made the cell.
 */
package com.dratavia.happykids.post;

import com.dratavia.widgets.PTDraweeView;

public class SelectedNotifyViewHolder {

	public PTDraweeView drawee;

	final SelectedNotifyAdapter adapter;

	public SelectedNotifyViewHolder(SelectedNotifyAdapter adapter) {
		this.adapter = adapter;
	}
}
