/*
 * Calls the detail activity's launchCamera when run; AddRecordClickListener posts it after a
 * delay.
 */
package com.dratavia.happykids.kidstry;

class OpenCameraRunnable implements Runnable {

    final AddRecordClickListener host;

    OpenCameraRunnable(AddRecordClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.launchCamera();
    }
}
