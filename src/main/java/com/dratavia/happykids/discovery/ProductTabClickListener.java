/*
 * Click handler that moves the owning list view's pager straight to page 1 without animation;
 * TopicViewHolder2 puts it on the right tab.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

class ProductTabClickListener implements View.OnClickListener {

    final TopicViewHolder2 holder;
    final DiscoveryListView2 listView;

    ProductTabClickListener(TopicViewHolder2 holder, DiscoveryListView2 listView) {
        this.holder = holder;
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        holder.owner.viewPager.setCurrentItem(1, false);
    }
}
