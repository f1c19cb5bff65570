/*
 * Negative-button handler for the nickname dialog; it cancels the dialog without passing any text
 * to onNicknameConfirmed.
 */
package com.dratavia.happykids.me;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final NicknameDialogFragment owner;
    CancelDialogListener(NicknameDialogFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
