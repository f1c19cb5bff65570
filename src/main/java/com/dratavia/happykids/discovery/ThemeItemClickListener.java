/*
 * Opens a DiscoveryDetailFragment for the tapped topic and records stat action 3511 with its id.
 * The Theme comes from the view's tag, which TopicListAdapter sets on bind. The id is passed as a
 * string under "did", the key DiscoveryDetailFragment reads.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.pojo.Theme;

class ThemeItemClickListener implements View.OnClickListener {

    final TopicDataListView listView;

    ThemeItemClickListener(TopicDataListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        Theme theme = (Theme) view.getTag();
        Bundle args = new Bundle();
        String did = String.valueOf(theme.getId());
        args.putString("did", did);
        FragmentContainerActivity.startFragment(listView.getContext(),
                DiscoveryDetailFragment.class.getName(), args);
        StatsRecorder.recordActionWithValue(3511, did);
    }
}
