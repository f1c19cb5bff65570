/*
 * Links the two tabs of a DiscoveryDetailFragment to its pager, taking tab views from tabIds.
 * Selecting a tab and scrolling the indicator both call adjustOffset, so lists line up with the
 * shared scroll position.
 */
package com.dratavia.happykids.discovery;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;

class TabController extends com.dratavia.widgets.PagerNavigator {

    final DiscoveryDetailFragment fragment;

    TabController(DiscoveryDetailFragment fragment,
                  ViewPager viewPager, boolean attachToIndicator) {
        super(viewPager, attachToIndicator);
        this.fragment = fragment;

    }


    @Override
    public int getItemCount() {
        return viewPager.getAdapter().getCount();
    }

    @Override
    public int getItemPosition(View button) {
        // Returns the view id's index in tabIds, or -1 when the view is not a tab.
        for (int i = 0; i < fragment.tabIds.length; i++) {
            if (button.getId() == fragment.tabIds[i]) {
                return i;
            }
        }

        return - 1;
    }

    @Override
    public void scrollIndicator(int position, float offset) {
        super.scrollIndicator(position, offset);

        // If position equals the current page, the next page is aligned instead. For example,
        // current 0 and position 0 align list 1. Current 1 and position 0 align list 0. Current 1
        // and position 1 give 2, which adjustOffset ignores.
        int current = fragment.viewPager.getCurrentItem();
        position = current == position ? position + 1 : position;
        fragment.adjustOffset(position);
    }

    @Override
    public View getIndicatorView() {
        return fragment.view(R.id.tab_indicator);
    }

    @Override
    public View getItemView(int index) {
        return fragment.view(fragment.tabIds[index]);
    }

    @Override
    public void selectItem(int index) {
        // The newly selected list is aligned before recolouring; only the tab at the given index
        // gets the enabled colour.
        fragment.adjustOffset(index);

        for (int i = 0; i < getItemCount(); i++) {
            ((TextView) getItemView(i))
                    .setTextColor(fragment
                            .getResources()
                            .getColor(
                                    index == i ? R.color.product_tab_color_enabled
                                            : R.color.sub_text_color));
        }
    }
}
