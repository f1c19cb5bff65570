/*
 * Callback for a single action with no arguments or result.
 */
package com.dratavia.widgets;

public interface OnActionListener {
    public void onAction();
}
