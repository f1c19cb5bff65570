/*
 * Row of the notify-user picker: a click toggles the item's selected flag, mirrors it into the
 * activity through addSelectedItem or removeSelectedItem, and redraws every row. Selecting is
 * refused once the activity's selected container holds ten children, while deselecting is always
 * allowed.
 */
package com.dratavia.happykids.post;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.DiscoveryNotifyItem;
import com.dratavia.widgets.ToastUtils;

public class DiscoveryNotifyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	final PostDiscoveryNotifyActivity activity;
	SimpleDraweeView iconView;
	ImageView roleIcon;
	TextView titleView, roleView;
	ImageView selectedView;

	public DiscoveryNotifyViewHolder(PostDiscoveryNotifyActivity activity, View itemView) {
		super(itemView);
		this.activity = activity;
		iconView = (SimpleDraweeView) itemView.findViewById(R.id.sv_user_icon);
		roleIcon = (ImageView) itemView.findViewById(R.id.iv_user_role);
		titleView = (TextView) itemView.findViewById(R.id.user_title);
		roleView = (TextView) itemView.findViewById(R.id.user_role);
		selectedView = (ImageView) itemView.findViewById(R.id.selected);

		itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click can arrive after the row has left the adapter, when there is no position to look
		// up.
		if (getAdapterPosition() == RecyclerView.NO_POSITION) {
			return;
		}

		final DiscoveryNotifyItem item = activity.mAdapter.getItem(getAdapterPosition());

		// at most 10 users can be selected
		if (! item.isSelected() && activity.mSelectedContainerView.getChildCount() >= 10) {
			// Nothing else changes: the item stays unselected and no row is redrawn.
			ToastUtils.showToast("已经达到最大数目");
			return;
		}
		// Flipped before the branch, so the branch sees the new state.
		item.setSelected(! item.isSelected());
		if (item.isSelected()) {
			activity.addSelectedItem(item);
		} else {
			activity.removeSelectedItem(item);
		}
		activity.mAdapter.notifyDataSetChanged();
	}
}
