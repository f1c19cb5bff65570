/*
 * One-button message dialog: callers set the title and message with setTitle3 and setMessage3
 * before showing it, and the listener field is attached to the confirm button.
 */
package com.dratavia.happykids.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class TipsDialogFragment extends DialogFragment {

    DialogInterface.OnClickListener listener;
    /**
     * Empty defaults give a blank title and message if the setters are not called.
     */
    String title = "";
    String message = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .create();
    }

    public void setTitle3(String title) {
        this.title = title;
    }

    public void setMessage3(String message) {
        this.message= message;
    }
}
