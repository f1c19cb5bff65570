/*
 * Finishes deleting a favourite once its row animation ends. It hides the row, then asks
 * ProductApi to remove the saved item, and a FavoriteDeleteCallback handles the reply by reaching
 * back through this listener.
 */
package com.dratavia.happykids.me;

import android.view.animation.Animation;

import com.dratavia.happykids.ptapi.ProductApi;

class FavoriteAnimationEndListener implements Animation.AnimationListener
{
	final ProductDeleteClickListener clickListener;

	FavoriteAnimationEndListener(ProductDeleteClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		final FavoriteViewHolder holder = clickListener.holder;

		// Alpha 0 keeps the row invisible once the animation's end state is no longer held.
		holder.itemView.setAlpha(0);

		animation.setFillAfter(false);

		final String id = holder.favourite.getId();
		final String pid = holder.favourite.getPid();
		// Without both ids no request is sent, and the row simply stays hidden.
		if (id == null || pid == null)
			return;

		FavoriteDeleteCallback callback = new FavoriteDeleteCallback(this);
		ProductApi.getInstance().removeSaved(id, pid, callback);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
