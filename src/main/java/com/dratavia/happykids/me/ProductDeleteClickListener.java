package com.dratavia.happykids.me;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Delete button of a favourite row. position is the row's data index, used as the offset when the
 * page is fetched again after the removal.
 */
class ProductDeleteClickListener implements View.OnClickListener
{
	final FavoritesAdapter adapter;
	final FavoriteViewHolder holder;
	final int position;

	ProductDeleteClickListener(FavoritesAdapter adapter, FavoriteViewHolder holder, int position)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// Slides the row left by its full width over 500 ms. Fill-after keeps it
		// off-screen until the end listener runs.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, -holder.itemView.getWidth(), 0, 0);
		translateAnimation.setFillEnabled(true);
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(500);
		translateAnimation.setAnimationListener(new FavoriteAnimationEndListener(this));
		holder.itemView.startAnimation(translateAnimation);
	}
}
