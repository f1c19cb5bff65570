/*
 * Dialog that lists R.array.sex_list and reports the tapped position to the listener given to
 * setOnSexSelected.
 */
package com.dratavia.happykids.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dratavia.happykids.R;

public class SexDialogFragment extends DialogFragment {


    DialogInterface.OnClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("性别")
                .setItems(R.array.sex_list, listener)
                .create();
    }

    /**
     * Set this before show(); onCreateDialog passes the current value to setItems once.
     */
    public void setOnSexSelected(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }
}
