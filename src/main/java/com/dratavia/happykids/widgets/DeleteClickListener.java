/*
 * Click handler that takes the Discovery stored as the clicked view's tag and opens a bottom
 * confirmation dialog over the list's parent view, wired to a DeleteDialogListener for that item.
 */
package com.dratavia.happykids.widgets;

import android.view.View;

import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.widgets.BottomDialog;

class DeleteClickListener implements View.OnClickListener {
	final DiscoveryAdapter holder;

	DeleteClickListener(DiscoveryAdapter adapter) {
		holder = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag must hold a Discovery, or this cast throws.
		Discovery discovery = (Discovery) v.getTag();
		BottomDialog bottomDialog = new BottomDialog(holder.discoveryListView.getContext(),
				(View) holder.discoveryListView.getParent(), new DeleteDialogListener(this,
						discovery));
		bottomDialog.show();

	}
}
