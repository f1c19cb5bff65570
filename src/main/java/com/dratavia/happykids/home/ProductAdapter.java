/*
 * Recycler adapter listing the products array held by HomeFragment. It reads that array live on
 * each call, so after replacing it the caller must call notifyDataSetChanged. Each bound row shows
 * the product's icon and title and gets a click listener tied to its position.
 */
package com.dratavia.happykids.home;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;

class ProductAdapter extends RecyclerView.Adapter {

    final HomeFragment fragment;

    ProductAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // Null products give zero rows, so no bind indexes a null array.
        return fragment.products == null ? 0 : fragment.products.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((CategoryViewHolder) holder, i);
    }

    public CategoryViewHolder createHolder(ViewGroup viewGroup, int position) {
        // Needs the fragment attached to an activity, since the inflater comes from it;
        // attachToRoot false leaves adding the view to the RecyclerView.
        View convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_babyrelatvie, viewGroup, false);
        // A transparent colour clears any background set in the item layout.
        convertView.setBackgroundColor(Color.TRANSPARENT);
        return new CategoryViewHolder(fragment, convertView);

    }

    public void bindHolder(CategoryViewHolder vh, int i) {
        UiHelper.setImageUrl(vh.icon, fragment.products[i].getIcon());
        vh.name.setText(fragment.products[i].getTitle());
        // A fresh listener is made on each bind so the click follows the row's current position;
        // the product itself is looked up only when clicked.
        vh.itemView.setOnClickListener(new ProductClickListener2(this, i));
    }
}
