/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.dratavia.happykids.ptapi;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final DaJsInterface owner;

    DismissClickListener(DaJsInterface owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
