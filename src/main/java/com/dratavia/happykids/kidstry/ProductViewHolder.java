/*
 * Finds the views of one best-product row. The row's layout holds both the search bar and a
 * category block, and ExcellentProductAdapter shows one of the two depending on position.
 */
package com.dratavia.happykids.kidstry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.home.CategoryProductsView;
import com.dratavia.widgets.PTDraweeView;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    final ExcellentProductListView listView;

    /**
     * Draws the category's products and reports taps on them to the listener that the adapter
     * sets.
     */
    public CategoryProductsView products;
    public TextView categoryName;
    public PTDraweeView icon;
    /**
     * Shown only at position 0, while contentLayout is shown at every other position.
     */
    public View searchLayout;
    public View contentLayout;
    public TextView moreText;
    public View divider;
    /**
     * The category title area; its tag and click handler open the whole category.
     */
    public RelativeLayout titleLayout;

    public ProductViewHolder(ExcellentProductListView listView, View itemView) {
        super(itemView);
        this.listView = listView;
        products = (CategoryProductsView) itemView.findViewById(R.id.ll_category_products);
        categoryName = (TextView) itemView.findViewById(R.id.tv_category_name);
        icon = (PTDraweeView) itemView.findViewById(R.id.dv_category_icon);
        searchLayout = itemView.findViewById(R.id.layout_search);
        contentLayout = itemView.findViewById(R.id.layout_content);
        moreText = (TextView) itemView.findViewById(R.id.text_more);
        divider = itemView.findViewById(R.id.divider);
        titleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_title);
    }
}
