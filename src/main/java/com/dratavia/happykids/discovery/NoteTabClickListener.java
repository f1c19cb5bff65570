/*
 * Click handler that moves the owning list view's pager straight to page 0 without animation;
 * TopicViewHolder2 puts it on the left tab.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

class NoteTabClickListener implements View.OnClickListener {

    final TopicViewHolder2 holder;
    final DiscoveryListView2 listView;

    NoteTabClickListener(TopicViewHolder2 holder, DiscoveryListView2 listView) {
        this.holder = holder;
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        holder.owner.viewPager.setCurrentItem(0, false);
    }
}
