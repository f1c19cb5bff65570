package com.dratavia.happykids.kidstry;

/**
 * Set as the refresh layout's handler; it posts the reload 500 ms later on the frame.
 */
class RefreshHandler extends c.a.a.a.a.a_2 {
    final KidsTryFragment2 fragment;

    RefreshHandler(KidsTryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.a.a.a.b_2 frame) {
        //延时刷新
        frame.postDelayed(new RefreshRunnable(this), 500);
    }
}
