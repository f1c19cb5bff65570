/*
 * Before each draw, places the indicator under the current page's item while no left margin has
 * been recorded and the pager has child views, then lets the draw go ahead.
 */
package com.dratavia.widgets;

import android.view.ViewTreeObserver;

class NavigationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final PagerNavigator navigator;

    NavigationPreDrawListener(PagerNavigator pagerNavigator) {
        navigator = pagerNavigator;
    }

    @Override
    public boolean onPreDraw() {
        if (navigator.currentLeftMargin == 0 && navigator.viewPager.getChildCount() > 0) {

            Logger.debug(PagerNavigator.TAG, "prevdraw");
            navigator.moveIndicator(navigator.getItemView(navigator.viewPager.getCurrentItem()), null, 0);
        }
        return true;
    }
}
