/*
 * Handles the server reply to a favourite removal, reaching the fragment and its list through the
 * animation listener, then the click listener, then its adapter's owner. On success the item
 * leaves the owner's product list and the list is refreshed. On failure the rows are rebound and a
 * toast asks the user to check the network.
 */
package com.dratavia.happykids.me;

import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.happykids.ptapi.StatusCallback;
import com.dratavia.widgets.ToastUtils;

class FavoriteDeleteCallback extends StatusCallback
{
	final FavoriteAnimationEndListener animationListener;

	FavoriteDeleteCallback(FavoriteAnimationEndListener animationListener)
	{
		this.animationListener = animationListener;
	}

	@Override
	public void onResult(boolean finished, boolean success, Integer result)
	{
		if (success)
		{
			animationListener.clickListener.adapter.owner.products.remove(animationListener.clickListener.holder.favourite);
			// When no more pages exist, nothing is refetched, and an adapter left with zero items
			// switches the loading view to state 2.
			if (animationListener.clickListener.adapter.owner.adapter.noMoreData)
			{
				animationListener.clickListener.adapter.owner.adapter.notifyDataSetChanged();
				if (animationListener.clickListener.adapter.getItemCount() == 0)
					animationListener.clickListener.adapter.owner.loadingView.setLoadingState(2);
			}
			else
			{
				animationListener.clickListener.adapter.owner.adapter.notifyDataSetChanged();
				// More pages remain, so favourites are fetched again starting at the deleted row's
				// position, with the fragment as the listener for the result.
				ProductApi.getInstance().setTag(animationListener.clickListener.adapter.owner.getActivity()).fetchFavourites(animationListener.clickListener.position, animationListener.clickListener.adapter.owner);
			}
			animationListener.clickListener.adapter.owner.listView.postInvalidate();
		}
		else
		{
			animationListener.clickListener.adapter.owner.adapter.notifyDataSetChanged();
			ToastUtils.showToast("删除失败，请检查网络是否正常");
		}
	}
}
