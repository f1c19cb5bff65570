/*
 * Handles the Umeng update dialog buttons. Every button finishes MainActivity.
 */
package com.dratavia.happykids;

import android.widget.Toast;

import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {
    final MainActivity activity;

    UpdateDialogListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        // When which equals 6, a long toast first says an update is required to continue.
        if (which == 6) {
            Toast.makeText(this.activity.getContext(), "非常抱歉，您需要更新应用才能继续使用", Toast.LENGTH_LONG).show();
            this.activity.finish();
        } else {
            this.activity.finish();
        }
    }
}
