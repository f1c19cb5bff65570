/*
 * Navigation bar listener for a TopTabFragment: the left action finishes the hosting activity, and
 * the main and right actions do nothing.
 */
package com.dratavia.happykids.discovery;

class BackNavigationListener implements com.dratavia.widgets.NavigationActionListener {

    final TopTabFragment fragment;

    BackNavigationListener(TopTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftAction() {
        fragment.getActivity().finish();
    }

    @Override
    public void onMainAction() {

    }

    @Override
    public void onRightAction() {

    }
}
