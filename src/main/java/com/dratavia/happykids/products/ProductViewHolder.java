/*
 * Row holder for one product in the list. It looks up the icon, text and category views that
 * ProductListAdapter binds, stores itself as the row's tag, and attaches a click listener that
 * opens the row's product.
 */
package com.dratavia.happykids.products;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Product;
import com.dratavia.widgets.PTDraweeView;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    PTDraweeView icon;
    TextView titleText;
    TextView descriptionText;
    TextView subLabelText;
    ImageView subIcon;
    TextView categoryText;
    /**
     * Set by ProductListAdapter.bindProduct; the click listener reads its id.
     */
    Product product;
    final ProductListFragment fragment;
    /**
     * Created during field initialization, before the constructor body attaches it to the item
     * view.
     */
    View.OnClickListener itemClickListener = new ProductItemClickListener(this);
    public ProductViewHolder(ProductListFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        icon = (PTDraweeView)itemView.findViewById(R.id.app_icon);
        titleText = (TextView)itemView.findViewById(R.id.text_title);
        descriptionText = (TextView)itemView.findViewById(R.id.text_description);
        subLabelText = (TextView)itemView.findViewById(R.id.text_sub_label);
        subIcon = (ImageView)itemView.findViewById(R.id.text_sub_icon);
        categoryText = (TextView)itemView.findViewById(R.id.product_category);
        // The tag lets the click listener get this holder back from the clicked view.
        itemView.setTag(this);
        itemView.setOnClickListener(itemClickListener);
    }
}
