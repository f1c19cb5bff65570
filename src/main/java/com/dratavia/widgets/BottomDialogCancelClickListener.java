/*
 * Forwards a click on the cancel button to the dialog's callback, passing the dialog so the
 * callback can dismiss it.
 */
package com.dratavia.widgets;

import android.view.View;

class BottomDialogCancelClickListener implements View.OnClickListener {
    final BottomDialog dialog;

    BottomDialogCancelClickListener(BottomDialog bottomDialog) {
        dialog = bottomDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onCancelClicked(dialog);
    }
}
