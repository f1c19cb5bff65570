/*
 * Holds the views of one product search row and the result currently bound to it. The constructor
 * looks up the image, title, description and select button by id. It stores itself as the row
 * view's tag and installs an ItemClickListener, which reads that tag back on a tap to find the
 * bound result.
 */
package com.dratavia.happykids.products.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ViewFinder;
import com.dratavia.happykids.pojo.ProductSearchResult;
import com.dratavia.widgets.PTDraweeView;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {

    public PTDraweeView imageView;

    public TextView titleView;

    public TextView descriptionView;

    public ImageView selectButton;

    SearchResultListener listener;

    public ProductSearchResult result;

    /**
     * Field initializers run before the constructor body, so this listener already exists when it
     * is set on the row.
     */
    View.OnClickListener clickListener = new ItemClickListener(this);

    public SearchResultViewHolder(View itemView, SearchResultListener l) {
        super(itemView);
        listener = l;
        imageView = (PTDraweeView) ViewFinder.findView(itemView, R.id.img_product);
        titleView = (TextView) ViewFinder.findView(itemView, R.id.text_title);
        descriptionView = (TextView) ViewFinder.findView(itemView, R.id.text_description);
        selectButton = (ImageView) ViewFinder.findView(itemView, R.id.btn_select);

        itemView.setTag(this);
        itemView.setOnClickListener(clickListener);

    }

}
