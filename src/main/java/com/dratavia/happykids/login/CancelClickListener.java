/*
 * Dialog button listener whose click does nothing, so pressing the button only closes the dialog
 * as the dialog normally does.
 */
package com.dratavia.happykids.login;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final LoginGuideActivity activity;

    CancelClickListener(LoginGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
