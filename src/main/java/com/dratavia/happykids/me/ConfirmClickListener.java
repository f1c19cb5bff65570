/*
 * Positive-button handler for the nickname dialog: it reads the current text of its EditText and
 * passes it to the owner's onNicknameConfirmed, which decides whether to accept it.
 */
package com.dratavia.happykids.me;

import android.content.DialogInterface;
import android.widget.EditText;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final EditText editText;
    final NicknameDialogFragment owner;

    ConfirmClickListener(NicknameDialogFragment owner, EditText editText){
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        owner.onNicknameConfirmed(editText.getText().toString());
    }
}
