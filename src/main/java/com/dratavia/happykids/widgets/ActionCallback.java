/*
 * Single-method callback with no arguments and no result, run when an action happens.
 */
package com.dratavia.happykids.widgets;

public interface ActionCallback {
    /**
     * 操作回调函数
     */
    public void onAction();
}
