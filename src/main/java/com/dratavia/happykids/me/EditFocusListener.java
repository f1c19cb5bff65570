/*
 * Focus listener set on the nickname EditText; onFocusChange has an empty body, so focus changes
 * trigger nothing.
 */
package com.dratavia.happykids.me;

import android.view.View;

class EditFocusListener implements View.OnFocusChangeListener {
    final NicknameDialogFragment dialog;
    EditFocusListener(NicknameDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}
