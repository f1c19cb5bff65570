/*
 * Declares start and stop callbacks for components that follow a lifecycle.
 */
package com.dratavia.widgets;

/**
 * 可观察类的组件
 */
public interface ObserveableComponent {
    public void onStart();
    public void onStop();
}
