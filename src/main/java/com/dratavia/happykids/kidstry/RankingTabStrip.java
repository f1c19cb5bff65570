/*
 * Tab strip for the two ranking pages. A tapped view maps to a tab index only when a user id is
 * present. Each switch also records a statistics action. Selecting a tab first aligns that page's
 * list with the shared banner scroll and then recolors the tabs.
 */
package com.dratavia.happykids.kidstry;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.dratavia.c.EventMessage;
import com.dratavia.happykids.R;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.widgets.PagerNavigator;

class RankingTabStrip extends PagerNavigator {

    final RankingListFragment fragment;

    RankingTabStrip(RankingListFragment fragment, ViewPager pager) {
        super(pager);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // Depends on rankPager already having its adapter, which currently holds two pages.
        return fragment.rankPager.getAdapter().getCount();
    }

    @Override
    public int getItemPosition(View view) {
        // Without a user id no tab is resolved. An EventMessage(3) is posted on the default
        // EventBus instead, and -1 is returned.
        if (!TextUtils.isEmpty(UserUtils.getUid())) {
            for (int i = 0; i < fragment.tabIds.length; i++) {
                if (view.getId() == fragment.tabIds[i]) {

                    switch (i) {
                        case 0:
                            StatsRecorder.recordAction(2701);
                            break;
                        case 1:
                            StatsRecorder.recordAction(2801);
                            break;

                    }
                    // The index is the view's position in tabIds, for example tab_right gives 1.
                    return i;
                }
            }
        } else {
            EventBus.getDefault().post(new EventMessage(3));
        }

        // Also returned for a view that is not one of the tabs.
        return -1;
    }

    @Override
    public View getIndicatorView() {
        return fragment.view(R.id.tab_indicator);
    }

    @Override
    public View getItemView(int position) {
        return fragment.view(fragment.tabIds[position]);
    }

    @Override
    public void selectItem(int position) {
        // The offset is adjusted before the colors change, so the shown list already matches the
        // banner position.
        fragment.adjustListOffset(position);
        for (int i = 0; i < getItemCount(); i++) {
            TextView tab = (TextView) getItemView(i);
            tab.setTextColor(fragment.getResources().getColor(i == position ? R.color.product_tab_color_enabled : R.color.sub_text_color));
        }
    }
}
