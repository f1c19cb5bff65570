/*
 * Single no-argument callback for when a filter condition item is selected.
 */
package com.dratavia.happykids.products;

public interface OnSelectConditionItemListener {
    void onConditionItemSelected();
}
