/*
 * Removes a selected person when their chip is tapped, and clears the selected flag both in the
 * full follow list and in the rows the adapter currently shows.
 */
package com.dratavia.happykids.post;

import android.view.View;

import com.dratavia.happykids.pojo.DiscoveryNotifyItem;

class SelectedItemClickListener implements View.OnClickListener {
    final PostDiscoveryNotifyActivity activity;
    final View view;
    final DiscoveryNotifyItem item;

    SelectedItemClickListener(PostDiscoveryNotifyActivity activity, View view, DiscoveryNotifyItem item) {
        this.activity = activity;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Removes only this chip (and its preselection), then clears the selection by uid.
        activity.removeSelectedItem(item);
        // Compared by uid, because the chip's item need not be the same object as the list row.
        for (int i = 0; i < activity.mDateList.size(); i++) {
            if (activity.mDateList.get(i).getPerson().getUid().equals(item.getPerson().getUid())) {
                activity.mDateList.get(i).setSelected(false);
            }
        }

        // The adapter may be showing search results, so its own rows are cleared as well.
        for (int i = 0; i < activity.mAdapter.getDataCount(); i++) {
            if (activity.mAdapter.getItem(i).getPerson().getUid().equals(item.getPerson().getUid())) {
                activity.mAdapter.getItem(i).setSelected(false);
            }
        }
        activity.mAdapter.refresh();
        activity.updateSelectedCount();
    }
}
