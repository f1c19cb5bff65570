/*
 * Passes each RecyclerView scroll of a PTListView to every listener in its scrollObservers, adding
 * the list's absolute offsets.
 */
package com.dratavia.widgets;

import android.support.v7.widget.RecyclerView;

class ScrollDispatchListener extends RecyclerView.OnScrollListener {
	final PTListView listView;

	ScrollDispatchListener(PTListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int changeX, int changeY) {
		super.onScrolled(recyclerView, changeX, changeY);
		// The offsets are read after the scroll has been applied, so they already include changeX
		// and changeY.
		int scrollX = listView.computeHorizontalScrollOffset();
		int scrollY = listView.computeVerticalScrollOffset();

		for (PTListScrollListener scrollListener : listView.scrollObservers) {
			scrollListener.onScrolled(listView,changeX,changeY,scrollX,scrollY);
		}
	}
}
