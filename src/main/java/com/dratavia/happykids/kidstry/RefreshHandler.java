/*
 * Starts a pull-to-refresh of the try list by posting RefreshRunnable on the frame 500 ms after
 * the pull begins.
 */
package com.dratavia.happykids.kidstry;

class RefreshHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {
    final KidsTryFragment2 fragment;

    RefreshHandler(KidsTryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        //延时刷新
        frame.postDelayed(new RefreshRunnable(this), 500);
    }
}
