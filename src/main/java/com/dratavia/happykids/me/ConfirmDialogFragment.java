/*
 * Builds a two-button alert dialog from a title, a message and two listeners that the setters
 * store in fields; onCreateDialog reads them only when the dialog is created, so the setters must
 * be called before it is shown.
 */
package com.dratavia.happykids.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment {

    String title = "";
    String message = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", positiveListener)
                .setNegativeButton("取消",negativeListener)
                .create();
    }

    /**
     * Left null unless setButtonListeners is called; a button with a null listener still dismisses
     * the alert dialog when pressed.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;


    public void setButtonListeners(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    public void setTitle2(String title) {
        this.title = title;
    }

    public void setMessage2(String message) {
        this.message = message;
    }

}
