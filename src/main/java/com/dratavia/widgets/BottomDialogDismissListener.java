package com.dratavia.widgets;

import android.view.View;

/**
 * Dismisses the dialog when its content view is clicked.
 */
class BottomDialogDismissListener implements View.OnClickListener {
    final BottomDialog dialog;

    BottomDialogDismissListener(BottomDialog bottomDialog) {
        dialog = bottomDialog;
    }

    @Override
    public void onClick(View v) {
        // Starts the slide-out; the popup closes when it ends.
        dialog.dismiss();
    }
}
