/*
 * Opens the product detail screen for a tapped favourite row, passing its product id as "pid". It
 * first records a stats action with that id and hides the row's favourite icon.
 */
package com.dratavia.happykids.me;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.stats.StatsRecorder;

class FavoriteItemClickListener implements View.OnClickListener
{
	final FavoriteViewHolder holder;
	final FavoritesFragment adapter;
	final View itemView;

	FavoriteItemClickListener(FavoriteViewHolder holder, FavoritesFragment adapter, View itemView)
	{
		this.holder = holder;
		this.adapter = adapter;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v)
	{
		// The item view's tag is the FavoriteViewHolder set in its constructor, so this reads
		// whatever favourite is bound to the row at tap time.
		StatsRecorder.recordActionWithValue(2511, ((FavoriteViewHolder) itemView.getTag()).favourite.getPid());
		holder.favouriteIcon.setVisibility(View.GONE);
		Bundle args2 = new Bundle();
		args2.putString("pid", ((FavoriteViewHolder) itemView.getTag()).favourite.getPid());
		FragmentContainerActivity.startFragment(holder.owner.getActivity(), ProductDetailFragment.class.getName(), args2);
	}
}
