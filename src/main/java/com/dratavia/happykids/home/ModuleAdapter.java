/*
 * Lists the related products of an ArticleDetailFragment, one row per entry of
 * fragment.relatedProducts. The array is read on every call, so the count and the bindings follow
 * whatever array the fragment holds at that moment. Each row shows the product's icon and title
 * and gets a RelatedProductClickListener carrying this adapter and the row's position.
 */
package com.dratavia.happykids.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;

class ModuleAdapter extends RecyclerView.Adapter<ProductCategoryViewHolder> {
    final ArticleDetailFragment fragment;

    ModuleAdapter(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public int getItemCount() {
        // A null array counts as zero rows.
        return fragment.relatedProducts == null ? 0 : fragment.relatedProducts.length;
    }

    @Override
    public ProductCategoryViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createItem(parent, position);
    }

    @Override
    public void onBindViewHolder(ProductCategoryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ProductCategoryViewHolder holder, int position) {
        UiHelper.setImageUrl(holder.categoryIcon, fragment.relatedProducts[position].getIcon());
        holder.categoryName.setText(fragment.relatedProducts[position].getTitle());
        holder.itemView.setOnClickListener(new RelatedProductClickListener(this, position));
    }

    /**
     * Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
     * params without adding it; RecyclerView attaches the row itself.
     */
    public ProductCategoryViewHolder createItem(ViewGroup parent, int position) {
        View view = fragment.getActivity().getLayoutInflater().
                inflate(R.layout.list_item_relative, parent, false);
        return new ProductCategoryViewHolder(fragment, view);
    }
}
