/*
 * Forwards a click on the ok button to the dialog's callback, passing the dialog along so it can
 * dismiss it.
 */
package com.dratavia.widgets;

import android.view.View;

class BottomDialogOkClickListener implements View.OnClickListener{
    final BottomDialog dialog;
    BottomDialogOkClickListener(BottomDialog bottomDialog){
        dialog=bottomDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.callback.onOkClicked(dialog);
    }
}
