/*
 * Dialog that lists R.array.parent_role_list; the listener given to setOnRoleSelected receives the
 * tapped position as which.
 */
package com.dratavia.happykids.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dratavia.happykids.R;

public class RoleDialogFragment extends DialogFragment {
    DialogInterface.OnClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("身份")
                .setItems(R.array.parent_role_list, listener)
                .create();
    }

    /**
     * Call this before the dialog is shown, because onCreateDialog reads the listener once when it
     * builds the list.
     */
    public void setOnRoleSelected(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }
}
