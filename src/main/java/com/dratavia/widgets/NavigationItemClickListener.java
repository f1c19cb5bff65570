/*
 * Switches the pager to the page of the clicked navigator item, smoothly or at once as the
 * navigator's smoothScroll flag says.
 */
package com.dratavia.widgets;

import android.view.View;

class NavigationItemClickListener implements View.OnClickListener {
    final PagerNavigator navigator;

    NavigationItemClickListener(PagerNavigator pagerNavigator) {
        navigator = pagerNavigator;
    }

    @Override
    public void onClick(View v) {
        int position = navigator.getItemPosition(v);
        navigator.viewPager.setCurrentItem(position, navigator.smoothScroll);
    }
}
