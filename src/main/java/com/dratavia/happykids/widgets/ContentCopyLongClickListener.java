/*
 * Long-press handler that sends the text in the row's discoveryContent view to the list's copy
 * menu, anchored at the pressed view.
 */
package com.dratavia.happykids.widgets;

import android.view.View;

class ContentCopyLongClickListener implements View.OnLongClickListener {
	final DiscoveryAdapter holder;
	final DiscoveryViewHolder item;

	ContentCopyLongClickListener(DiscoveryAdapter adapter,
			DiscoveryViewHolder mHolder) {
		holder = adapter;
		item = mHolder;
	}

	@Override
	public boolean onLongClick(View v) {
		holder.discoveryListView.showCopyMenu(v, String.valueOf(item.discoveryContent.getText()));
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
