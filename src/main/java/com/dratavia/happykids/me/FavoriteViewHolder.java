/*
 * Holds the views of one favourite row, each looked up once when the holder is built, plus the
 * FavrouriteProduct it currently shows. The holder stores itself as the item view's tag and wires
 * a single click listener on the item area for its whole lifetime.
 */
package com.dratavia.happykids.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.FavrouriteProduct;
import com.dratavia.widgets.PTDraweeView;

public class FavoriteViewHolder extends RecyclerView.ViewHolder
{
	final FavoritesFragment owner;
	TextView titleText;
	TextView descriptionText;
	PTDraweeView icon;
	/**
	 * Not set here: whoever binds the row must assign it before a tap or a delete reads it.
	 */
	FavrouriteProduct favourite;
	RelativeLayout itemArea;
	ImageView subIcon;
	TextView subLabelText;
	Button deleteButton;
	ImageView favouriteIcon;
	TextView categoryText;

	public FavoriteViewHolder(final FavoritesFragment owner, View itemView)
	{
		super(itemView);
		this.owner = owner;
		itemView.setTag(this);
		icon = (PTDraweeView) itemView.findViewById(R.id.app_icon);
		titleText = (TextView) itemView.findViewById(R.id.text_title);
		descriptionText = (TextView) itemView.findViewById(R.id.text_description);
		subLabelText = (TextView) itemView.findViewById(R.id.text_sub_label);
		categoryText = (TextView) itemView.findViewById(R.id.product_category);
		subIcon = (ImageView) itemView.findViewById(R.id.text_sub_icon);
		deleteButton = (Button) itemView.findViewById(R.id.btn_delete);
		itemArea = (RelativeLayout) itemView.findViewById(R.id.item_area);
		favouriteIcon = (ImageView) itemView.findViewById(R.id.mfavoritefeed);
		// Created once per holder, not per bind, so the listener has to read the favourite at tap
		// time rather than capture it.
		itemArea.setOnClickListener(new FavoriteItemClickListener(this, owner, itemView));
	}
}
