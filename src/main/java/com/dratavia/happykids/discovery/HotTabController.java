/*
 * Pager navigator for a TopTabFragment whose only tab view is tv_hot, found inside the given
 * indicator view. Tapping that view records stat action 3206, and every view maps to position 0.
 */
package com.dratavia.happykids.discovery;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.stats.StatsRecorder;

class HotTabController extends com.dratavia.widgets.PagerNavigator {

    final TopTabFragment fragment;

    final View indicatorView;

    HotTabController(TopTabFragment fragment, ViewPager viewPager, View indicatorView) {
        super(viewPager);
        this.fragment = fragment;
        this.indicatorView = indicatorView;
    }

    @Override
    public int getItemCount() {
        return viewPager.getAdapter().getCount();
    }


    @Override
    public int getItemPosition(View button) {
        switch (button.getId()) {
            case R.id.tv_hot:
                StatsRecorder.recordAction(3206);
                break;
        }

        return 0;
    }

    @Override
    public View getIndicatorView() {
        return indicatorView.findViewById(R.id.nav_indicator);
    }

    @Override
    public View getItemView(int index) {
        return indicatorView.findViewById(R.id.tv_hot);
    }

    /**
     * getItemView ignores its index, so the same tv_hot view is recoloured once per page and the
     * last write wins. With one page, index 0 gets the enabled colour and any other index the
     * sub-text colour.
     */
    @Override
    public void selectItem(int index) {
        for (int i = 0; i < getItemCount(); i++) {
            ((TextView) getItemView(i))
                    .setTextColor(index == i ? indicatorView.getResources()
                            .getColor(R.color.product_tab_color_enabled) : fragment
                            .getResources().getColor(R.color.sub_text_color));
        }
    }
}
