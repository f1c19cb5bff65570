package com.dratavia.happykids.widgets;

/**
 * 完成的时候调用的方法
 */
public interface CompleteCallback {
    /**
     * 完成的时候调用的方法
     */
    public void onComplete();
}
