/*
 * RecyclerView adapter that reports exactly ten items and inflates list_item_category for each
 * holder through the fragment's activity inflater. Binding does nothing, so every item shows the
 * layout as inflated.
 */
package com.dratavia.happykids.mocks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;

class CategoryAdapter extends RecyclerView.Adapter {

    final ListViewFragment fragment;
    CategoryAdapter(ListViewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_category, parent, false);
        return new CategoryViewHolder(fragment, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
