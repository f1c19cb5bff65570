/*
 * Shows one row per recommended product column, with no header and no load-more behaviour. setData
 * replaces the backing list and refreshes the adapter. bindColumn then sets each row's title and
 * hands the column's product array to the row's ProductsListView, together with a 1-based index.
 */
package com.dratavia.happykids.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.ProductData;
import com.dratavia.happykids.pojo.RecommendProduct;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class RecommendAdapter extends LoadMoreListAdapter {
    final HomeListView listView4;
    /**
     * setData copies entries into this list, so later changes to the caller's list do not show
     * here.
     */
    private List<RecommendProduct> items = new ArrayList<RecommendProduct>();
    @Override
    public long getItemId(int position) {
        // Ids are positions, so a position keeps the same id after setData even when its column
        // changes.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return createColumn(parent);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // No header holder is built, matching the zero header count reported below.
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindColumn((ProductColumnHolder) holder, position);
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    public ProductColumnHolder createColumn(ViewGroup parent) {
        View view = listView4.inflater.
                inflate(R.layout.layout_product_column, null);
        return new ProductColumnHolder(listView4, view);
    }

    @Override
    public void onLoadMore() {

    }

    public void bindColumn(ProductColumnHolder holder, int pos) {
        RecommendProduct item = items.get(pos);
        // A null entry leaves a recycled row's previous contents in place.
        if (item != null) {
            holder.columnName.setText(item.getType_title());
            ProductData[] productData = item.getProduct_data();
            if (productData != null) {
                holder.productsList.setData(Arrays.asList(productData));
            } else {
                // A column without products passes null rather than an empty list.
                holder.productsList.setData(null);
            }
            // The index is 1-based: the first column gets 1.
            holder.productsList.setIndex(pos+1);
        }
    }
    public RecommendAdapter(HomeListView homeListView, PTListView recyclerView) {
        super(recyclerView);
        this.listView4 = homeListView;
    }
    public void setData(List<RecommendProduct> products) {
        items.clear();
        // Callers must pass a non-null list; ShowRecommendRunnable builds one from a non-null
        // array.
        items.addAll(products);
        notifyDataSetChanged();
    }
}
