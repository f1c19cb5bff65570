/*
 * Opens the soft keyboard for the nickname field each time its dialog is shown, using the
 * InputMethodManager of the owning fragment's activity.
 */
package com.dratavia.happykids.me;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardListener implements DialogInterface.OnShowListener{
    final NicknameDialogFragment owner;
    final EditText editText;

    ShowKeyboardListener(NicknameDialogFragment owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager)owner.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks this as an implicit request, not a forced one, so the system may
        // choose not to show the keyboard.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
