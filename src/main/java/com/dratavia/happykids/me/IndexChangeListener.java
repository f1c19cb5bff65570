/*
 * Copies the page index from each swipe state change into the favourites fragment's pageIndex,
 * whether or not the user swiped.
 */
package com.dratavia.happykids.me;

import com.dratavia.widgets.SwipeListener;

class IndexChangeListener implements SwipeListener
{
	final FavoritesFragment owner;

	IndexChangeListener(FavoritesFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSwipeStateChanged(int pageIndex, boolean byUser)
	{
		owner.pageIndex = pageIndex;
	}
}
