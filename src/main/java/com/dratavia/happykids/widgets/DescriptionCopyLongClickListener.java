/*
 * Long-press handler that, like the content one, sends the text of the row's discoveryContent view
 * to the list's copy menu and consumes the press.
 */
package com.dratavia.happykids.widgets;

import android.view.View;

class DescriptionCopyLongClickListener implements View.OnLongClickListener {
	final DiscoveryAdapter holder;
	final DiscoveryViewHolder item;

	DescriptionCopyLongClickListener(DiscoveryAdapter adapter,
			DiscoveryViewHolder mHolder) {
		holder = adapter;
		item = mHolder;
	}

	@Override
	public boolean onLongClick(View v) {
		holder.discoveryListView.showCopyMenu(v, String.valueOf(item.discoveryContent.getText()));
		return true;
	}
}
