/*
 * Receives the tab item that has just been selected.
 */
package com.dratavia.widgets;

public interface OnTabItemSelectedListener {

    void onTabItemSelected(TabItem tabItem);


}
