/*
 * Opens the apply screen for a trial when its apply button in the try list is tapped, recording a
 * stats action first.
 */
package com.dratavia.happykids.kidstry;

import android.content.Intent;
import android.view.View;

import com.dratavia.happykids.pojo.TryListItem;
import com.dratavia.happykids.stats.StatsRecorder;

class ApplyClickListener implements View.OnClickListener {

    final TryListAdapter adapter;

    ApplyClickListener(TryListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        StatsRecorder.recordAction(2913);
        // The tag is the TryListItem that TryListAdapter.bindItem stores on the button.
        TryListItem item = (TryListItem) v.getTag();
        Intent i = new Intent();
        i.setClass(adapter.fragment.getActivity(), TryApplyActivity.class);
        i.putExtra("trial_id", item.getTrial_id());
        i.putExtra("tryname", item.getTitle());
        i.putExtra("introduction", item.getIntroduction());
        // Only the first image is passed, and only when the item has at least one.
        if (item.getImages() != null && item.getImages().length > 0) {
            i.putExtra("imageUri", item.getImages()[0]);
        }
        adapter.fragment.startActivity(i);
    }
}
