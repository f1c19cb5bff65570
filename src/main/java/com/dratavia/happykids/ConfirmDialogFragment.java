/*
 * Shows a two-button alert dialog whose title, message and listeners are set by the caller.
 * Callers must set the title, message and listeners before the dialog is shown, because
 * onCreateDialog reads them only once, when it builds the dialog.
 */
package com.dratavia.happykids;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ConfirmDialogFragment extends android.support.v4.app.DialogFragment {
    DialogInterface.OnClickListener negativeListener;
    String message;
    DialogInterface.OnClickListener positiveListener;
    String title;

    public ConfirmDialogFragment() {
        // Defaults to empty strings, so a dialog shown without the setters has a blank title and
        // message.
        this.title = "";
        this.message = "";
    }

    @Override
    public Dialog onCreateDialog(Bundle paramBundle) {
        // The buttons read "确定" (confirm) and "取消" (cancel). If a listener is null, its button
        // only closes the dialog.
        return new AlertDialog.Builder(getActivity()).setTitle(this.title).setMessage(this.message).setPositiveButton("确定", this.positiveListener).setNegativeButton("取消", this.negativeListener).create();
    }

    public void setButtonListeners(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    public void setMessage4(String message) {
        this.message = message;
    }

    public void setTitle4(String title) {
        this.title = title;
    }
}
