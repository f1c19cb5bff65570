/*
 * Callbacks from VideoCircle for press, release, moves inside the circle, sliding above the view,
 * and release or cancel above it.
 */
package com.dratavia.happykids.microvideo;

import android.view.View;

/**
 * 录制即释放控件监听器
 */
public interface VideoCircleListener {
    void onCircleDown(View view);

    void onCircleRelease(View view);

    void onCircleMoveInner(View view);

    void onCircleSlideUp(View view);

    void onCircleReleaseUp(View view);
}
