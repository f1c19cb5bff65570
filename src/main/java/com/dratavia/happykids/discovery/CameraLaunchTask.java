/*
 * Runnable that calls the fragment's openCamera; onClick posts it to run about 100 ms later.
 */
package com.dratavia.happykids.discovery;

class CameraLaunchTask implements Runnable {
    final DiscoveryFragment fragment;

    CameraLaunchTask(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.openCamera();
    }
}
