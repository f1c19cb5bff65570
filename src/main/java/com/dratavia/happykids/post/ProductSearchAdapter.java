/*
 * Shows product search results from the link activity's mDataList in a load-more list with no
 * header rows. Each row shows the title, the age range and the icon, and gets the selected tick
 * when its id equals the activity's mLastPid. Reaching the end asks the activity for the next
 * page, using the current list size as the offset.
 */
package com.dratavia.happykids.post;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.ProductSearchResult;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

public class ProductSearchAdapter extends LoadMoreListAdapter {

    final PostDiscoveryLinkActivity activity;

    public ProductSearchAdapter(PostDiscoveryLinkActivity activity, PTListView listView) {
        super(listView);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // The header hooks are empty, and getHeaderCount returns 0 to declare no header rows.
        return null;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    public void bindProduct(ProductViewHolder holder, int position) {
        ProductSearchResult product = activity.mDataList.get(position);

        holder.titleView.setText(product.getTitle());
        // Gives the age_adapter string followed by "3~6" for age_min 3 and age_max 6.
        holder.ageView.setText(activity.getResources().getString(R.string.age_adapter)
                + product.getAge_min() + "~" + product.getAge_max());
        UiHelper.setImageUrl(holder.icon, product.getIcon());

        // The unselected tick is set first because a recycled holder may still show a previous
        // row's selected state.
        holder.selectButton.setBackgroundResource(R.drawable.btn_tick_nor);

        if (product.getId().equals(activity.mLastPid)) {
            holder.selectButton.setBackgroundResource(R.drawable.btn_tick_sel);
        }

        // Kept on the holder, whose ProductClickListener is built with that holder.
        holder.product = product;
    }

    @Override
    public void onLoadMore() {
        // With 20 products loaded, this calls searchProducts(20).
        activity.searchProducts(activity.mDataList.size());
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent) {
        View convertView = LayoutInflater.from(activity.mContext).inflate(R.layout.list_item_product_link, null);
        return new ProductViewHolder(activity, convertView);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return createProductViewHolder(parent);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProduct((ProductViewHolder) holder, position);
    }

    @Override
    public int getDataCount() {
        return activity.mDataList.size();
    }

}
