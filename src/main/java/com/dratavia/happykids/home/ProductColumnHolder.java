/*
 * Holds one recommended-products row: a column title and a ProductsListView, both found by id in
 * the inflated row view, plus the owning HomeListView.
 */
package com.dratavia.happykids.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;

class ProductColumnHolder extends RecyclerView.ViewHolder {

    public TextView columnName;
    public ProductsListView productsList;//定制
    final HomeListView listView;

    public ProductColumnHolder(HomeListView listView, View view) {
        super(view);
        this.listView = listView;
        productsList = (ProductsListView) view.findViewById(R.id.list_products);
        columnName = (TextView) view.findViewById(R.id.tv_column_name);
    }

}
