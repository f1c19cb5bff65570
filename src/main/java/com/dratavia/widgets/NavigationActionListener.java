/*
 * Receives the navigation bar's main, left and right button actions.
 */
package com.dratavia.widgets;

public interface NavigationActionListener {
    public void onMainAction();

    public void onLeftAction();

    public void onRightAction();
}
