/*
 * Click handler for the banner row of the hot list. It asks the list view to show its share popup.
 */
package com.dratavia.happykids.widgets;

import android.view.View;

class ListRetryClickListener implements android.view.View.OnClickListener {
    final HotDaAdapter adapter;

    ListRetryClickListener(HotDaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listView.showSharePopup();
    }
}
