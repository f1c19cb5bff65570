/*
 * Opens the detail screen of a trial when its row in the try list is tapped, after recording a
 * stats action that carries the trial id.
 */
package com.dratavia.happykids.kidstry;

import android.content.Intent;
import android.view.View;

import com.dratavia.happykids.pojo.TryListItem;
import com.dratavia.happykids.stats.StatsRecorder;

class DetailClickListener implements View.OnClickListener {
    final TryListAdapter adapter;

    DetailClickListener(TryListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row's tag is set in TryListAdapter.bindItem to the item drawn in that row.
        TryListItem item = (TryListItem) v.getTag();
        StatsRecorder.recordActionWithValue(7102, item.getTrial_id());
        Intent i = new Intent(adapter.fragment.getActivity(), KidsTryDetailActivity.class);
        i.putExtra("trial_id", item.getTrial_id());
        adapter.fragment.getActivity().startActivity(i);
    }
}
