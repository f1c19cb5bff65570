/*
 * A deferred task that calls openCamera on the fragment held by the given menu listener.
 */
package com.dratavia.happykids.discovery;

class CameraOpenRunnable implements Runnable {
    final ActionMenuClickListener menuListener;

    CameraOpenRunnable(ActionMenuClickListener menuListener2) {
        this.menuListener = menuListener2;
    }

    public void run() {
        this.menuListener.fragment.openCamera();
    }
}
