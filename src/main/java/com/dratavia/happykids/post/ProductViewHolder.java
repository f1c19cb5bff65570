/*
 * Holds the views of one product search row and the product last bound to it. The constructor
 * finds the icon, title, age and tick views, tags the row with this holder, and attaches a
 * ProductClickListener given both the holder and the activity.
 */
package com.dratavia.happykids.post;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ViewFinder;
import com.dratavia.happykids.pojo.ProductSearchResult;
import com.dratavia.widgets.PTDraweeView;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    final PostDiscoveryLinkActivity activity;
    PTDraweeView icon;
    TextView titleView;
    TextView ageView;
    ImageView selectButton;

    /**
     * Set by ProductSearchAdapter.bindProduct and null until the first bind.
     */
    ProductSearchResult product;

    public ProductViewHolder(PostDiscoveryLinkActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        icon = (PTDraweeView) ViewFinder.findView(itemView, R.id.img_product);
        titleView = (TextView) ViewFinder.findView(itemView, R.id.text_title);
        ageView = (TextView) ViewFinder.findView(itemView, R.id.text_description);
        selectButton = (ImageView) ViewFinder.findView(itemView, R.id.btn_select);

        itemView.setTag(this);
        itemView.setOnClickListener(new ProductClickListener(this, activity));
    }

}
