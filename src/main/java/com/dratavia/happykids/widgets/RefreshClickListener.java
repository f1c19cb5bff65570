/*
 * Click handler that asks the hot list view to hide its share popup. It holds only that view.
 */
package com.dratavia.happykids.widgets;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final HotDaListView listView;

    RefreshClickListener(HotDaListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        listView.hideSharePopup();
    }
}
