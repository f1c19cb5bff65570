package com.dratavia.happykids.home;

import android.support.v7.widget.bn;
import android.support.v7.widget.cl;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;

/**
 * Lists fragment.products. It reads the array on every call, so assigning a new array in the
 * fragment changes what is shown.
 */
class ProductAdapter extends bn {

    final HomeFragment fragment;

    ProductAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int a() {
        // Null products count as zero items.
        return fragment.products == null ? 0 : fragment.products.length;
    }

    @Override
    public cl a(ViewGroup viewGroup, int position) {
        return createViewHolder(viewGroup, position);
    }

    @Override
    public void a(cl holder, int i) {
        bindViewHolder((CategoryViewHolder) holder, i);
    }

    public CategoryViewHolder createViewHolder(ViewGroup viewGroup, int position) {
        View convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_babyrelatvie, viewGroup, false);
        // Color 0 is fully transparent, which clears any background set in the item layout.
        convertView.setBackgroundColor(0);
        return new CategoryViewHolder(fragment, convertView);

    }

    public void bindViewHolder(CategoryViewHolder vh, int i) {
        UiHelper.setImageUrl(vh.iconView, fragment.products[i].getIcon());
        vh.titleView.setText(fragment.products[i].getTitle());
        // Only the position is captured here. The product is looked up at click time.
        vh.a.setOnClickListener(new ProductClickListener2(this, i));
    }
}
