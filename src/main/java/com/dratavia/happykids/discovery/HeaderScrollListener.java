/*
 * Fades in the navigation bar background as the list header scrolls away. While the header item is
 * the first visible item, its scrolled-off distance divided by the header height minus the nav bar
 * height sets the alpha. The divider appears only once the background is fully opaque.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

import com.dratavia.widgets.Logger;
import com.dratavia.widgets.PTListScrollListener;
import com.dratavia.widgets.PTListView;

class HeaderScrollListener implements PTListScrollListener {
    final PersonalDiscoveryFragment fragment;

    HeaderScrollListener(PersonalDiscoveryFragment owner) {
        fragment = owner;
    }

    @Override
    public void onScrolled(PTListView pm, int left, int top, int previousLeft, int previousTop) {
        if (pm.getLayoutManager().findFirstVisibleItemPosition() == 0) {
            View vi = pm.getLayoutManager().findViewByPosition(0);
            int top2 = -vi.getTop();
            // Float division. Example: header 500 px, nav bar 100 px and header top at -200 px
            // give alpha 200/400 = 0.5, and the divider stays hidden.
            float alpha = (float) top2 / (fragment.headerHeight - fragment.navBarHeight);
            Logger.debug("PersonalDiscoveryFragment", "mHeaderHeight=" + fragment.headerHeight + ",top=" + top2 + ",alpha = " + alpha);
            if (alpha < 1) {
                fragment.navBackground.setAlpha(alpha);
                fragment.divider.setVisibility(View.GONE);
            } else {
                fragment.navBackground.setAlpha(1F);
                fragment.divider.setVisibility(View.VISIBLE);
            }
        } else {
            // The header has scrolled out entirely, so the bar is fully opaque.
            fragment.navBackground.setAlpha(1F);
            fragment.divider.setVisibility(View.VISIBLE);
        }
    }
}
