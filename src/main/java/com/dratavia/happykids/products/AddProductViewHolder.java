/*
 * Row holder for the add-product header that the product list shows while empty. It keeps the
 * owning fragment so its click listener can reach the activity.
 */
package com.dratavia.happykids.products;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.dratavia.happykids.R;

public class AddProductViewHolder extends RecyclerView.ViewHolder {
    final ProductListFragment fragment;
    Button addButton;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it to the button.
     */
    View.OnClickListener addClickListener = new AddProductClickListener(this);

    public AddProductViewHolder(ProductListFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        addButton = (Button)itemView.findViewById(R.id.btn_add_new_product);
        addButton.setOnClickListener(addClickListener);
    }
}
