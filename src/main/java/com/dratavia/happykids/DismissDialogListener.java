/*
 * Button handler that does nothing on click, so the dialog button only closes the dialog.
 */
package com.dratavia.happykids;

import android.content.DialogInterface;

/**
 * 关闭dialog
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
