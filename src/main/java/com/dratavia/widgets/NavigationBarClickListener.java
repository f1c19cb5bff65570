/*
 * Routes a click to the navigation bar's action listener by comparing the clicked view with the
 * main, left and right views; clicks on any other view are ignored.
 */
package com.dratavia.widgets;

import android.view.View;

class NavigationBarClickListener implements View.OnClickListener {
    final NavigationBar navigationBar;

    NavigationBarClickListener(NavigationBar bar) {
        navigationBar = bar;
    }

    @Override
    public void onClick(View v) {
        if (v == navigationBar.mainView) {
            navigationBar.actionListener.onMainAction();
        } else if (v == navigationBar.leftView) {
            navigationBar.actionListener.onLeftAction();
        } else if (v == navigationBar.rightView) {
            navigationBar.actionListener.onRightAction();
        }
    }
}
