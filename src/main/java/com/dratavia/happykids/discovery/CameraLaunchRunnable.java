/*
 * Deferred task that reaches through the photo picker listener to its FriendPlayFragment and
 * starts the camera capture.
 */
package com.dratavia.happykids.discovery;

class CameraLaunchRunnable implements Runnable {
    final PhotoSelectClickListener mListener;

    CameraLaunchRunnable(PhotoSelectClickListener listener) {
        mListener = listener;
    }

    @Override
    public void run() {
        mListener.mFragment.openCamera();
    }
}
