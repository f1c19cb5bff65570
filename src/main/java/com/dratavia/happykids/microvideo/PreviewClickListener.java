/*
 * Click handler that switches the record screen's camera preview by calling toggleCamera on every
 * click.
 */
package com.dratavia.happykids.microvideo;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {
    final VideoRecordActivity activity;
    PreviewClickListener(VideoRecordActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.mPreview.toggleCamera();
    }
}
