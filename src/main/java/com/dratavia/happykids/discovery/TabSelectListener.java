package com.dratavia.happykids.discovery;

/**
 * Restarts the fragment's list from offset 0 each time this callback fires.
 */
class TabSelectListener extends c.a.a.a.a.a_2 {

    final TopTabFragment fragment;

    TabSelectListener(TopTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.a.a.a.b_2 tab) {
        fragment.loadPage(0);
    }
}
