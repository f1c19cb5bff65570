package com.dratavia.happykids.discovery;

class TabResetListener extends c.a.a.a.a.a_2 {

    final TopTabFragment fragment;

    TabResetListener(TopTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reloads the topic list, not the fragment's own list, from offset 0.
     */
    @Override
    public void a(c.a.a.a.a.b_2 tab) {
        fragment.topicList.loadPage(0);
    }
}
