/*
 * Refreshes the PTRecyclerView's empty view when the adapter reports a full data change;
 * item-range notifications keep the base behaviour and do not trigger it.
 */
package com.dratavia.widgets;

import android.support.v7.widget.RecyclerView;

class RecyclerDataObserver extends RecyclerView.AdapterDataObserver {
	final PTRecyclerView recyclerView;

	RecyclerDataObserver(PTRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onChanged() {
		recyclerView.updateEmptyView();
	}
}
