/*
 * Handles one page of the user's trials for the fragment. Offset 0 replaces the shared list, a
 * later offset merges entries in at that position, and an empty or missing page ends paging.
 * Afterwards it shows the list or the empty state. On failure it keeps the data and shows state 4
 * or state 3.
 */
package com.dratavia.happykids.kidstry;

import android.view.View;

import com.dratavia.happykids.pojo.MyTry;
import com.dratavia.happykids.ptapi.TypedCallback;

import java.util.Arrays;

class TryListCallback extends TypedCallback<MyTry[]> {
	final KidsTryFragment outer;
	final int page;

	TryListCallback(KidsTryFragment paramKidsTryFragment, int paramInt) {
		this.outer = paramKidsTryFragment;
		this.page = paramInt;
	}

	@Override
	public void handleResponse(boolean paramBoolean1, boolean paramBoolean2,
			MyTry[] paramArrayOfMyTry) {
		// Paging is reopened first; the branches below close it again when a page is short, empty
		// or missing.
		this.outer.adapter.setNoMoreData(false);
		if (paramBoolean2) {
			if (paramArrayOfMyTry != null) {
				// Example of a later page: page 10 with three entries while 12 are held replaces
				// entries 10 and 11 and appends the third as entry 12.
				if (this.page == 0) {
					this.outer.tries.clear();
					this.outer.tries.addAll(Arrays.asList(paramArrayOfMyTry));
					this.outer.listView.getLayoutManager().scrollToPosition(0);
					// a first page shorter than 10 entries means there is nothing more to load
					if (paramArrayOfMyTry.length < 10) {
						this.outer.adapter.setNoMoreData(true);
						this.outer.adapter.setFooterHidden(true);
					} else {
						this.outer.adapter.setFooterHidden(false);
						// A full first page shows the footer and calls startLoading on the
						// adapter.
						this.outer.adapter.startLoading();
					}
				} else if (net.solletia.java.generics.CollectionUtils.sizeOf(paramArrayOfMyTry) > 0) {
					// the page value is the offset at which the new entries are merged in
					for (int i = 0; i < paramArrayOfMyTry.length; i++)
						if (this.page + i == this.outer.tries.size())
							this.outer.tries.add(paramArrayOfMyTry[i]);
						else
							this.outer.tries.set(this.page + i,
									paramArrayOfMyTry[i]);
				} else {
					// An empty later page only closes paging and leaves the list as it was.
					this.outer.adapter.setNoMoreData(true);
				}
			} else {
				this.outer.adapter.setNoMoreData(true);
			}
			// Visibility follows the list size, e.g. 12 entries held makes the list visible in
			// state 3, and none hides it and shows state 2.
			if (this.outer.tries.size() > 0) {
				this.outer.listView.setVisibility(View.VISIBLE);
				this.outer.loadingView.setLoadingState(3);
			} else {
				this.outer.listView.setVisibility(View.GONE);
				this.outer.getLoadingView().setLoadingState(2);
			}
		} else {
			// On failure paging stays open and the list is left untouched.
			this.outer.adapter.setNoMoreData(false);
			if (this.outer.tries.size() == 0)
				this.outer.loadingView.setLoadingState(4);
			else
				this.outer.loadingView.setLoadingState(3);
		}
		// The adapter is refreshed on both paths, because the list or the paging flags may have
		// changed.
		this.outer.adapter.notifyDataSetChanged();
	}
}
