/*
 * Passes a clicked tab to the tab bar; the cast requires it to be attached only to TabItem views.
 */
package com.dratavia.widgets;

import android.view.View;

class TabBarItemClickListener implements View.OnClickListener {
    final TabBar tabBar;

    TabBarItemClickListener(TabBar bar) {
        tabBar = bar;
    }

    @Override
    public void onClick(View v) {
        tabBar.onTabItemClicked((TabItem) v);
    }
}
