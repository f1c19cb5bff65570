/*
 * Records a statistics action, then opens DaWordFragment inside FragmentContainerActivity, using
 * the list view's context.
 */
package com.dratavia.happykids.home;

import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.stats.StatsRecorder;

class CategoryEntryClickListener implements View.OnClickListener {
    final HomeListView listView;

    CategoryEntryClickListener(HomeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        StatsRecorder.recordAction(1801);

		FragmentContainerActivity.startFragment(listView.getContext(), DaWordFragment.class.getName());
    }
}
