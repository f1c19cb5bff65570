/*
 * Long-pressing a post row asks the owning fragment to show its copy menu for whatever text the
 * row's content view holds at that moment.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

class ContentLongClickListener2 implements View.OnLongClickListener {
	final DetailAdapter adapter;
	final DiscoveryViewHolder holder;

	ContentLongClickListener2(DetailAdapter adapter, DiscoveryViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.fragment.showCopyMenu(v,
				String.valueOf(holder.discoveryContent.getText()));
		return true;
	}
}
