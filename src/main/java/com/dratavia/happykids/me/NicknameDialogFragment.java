/*
 * Builds an AlertDialog with one text field for editing a nickname, filled in with the text given
 * to the constructor. OK passes the field's text to the abstract onNicknameConfirmed through
 * ConfirmClickListener, and Cancel closes the dialog. ShowKeyboardListener opens the soft keyboard
 * when the dialog appears.
 */
package com.dratavia.happykids.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

public abstract class NicknameDialogFragment extends DialogFragment {
    String initialText;
    public NicknameDialogFragment(String initialText) {
        this.initialText = initialText;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());

        builder.setTitle("昵称");

        EditText editText = new EditText(getActivity());
        editText.setText(initialText);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Input is capped at 11 characters; the filter cuts off longer typed or pasted text.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
        editText.requestFocus();
        editText.setOnFocusChangeListener(new EditFocusListener(this));

        builder.setView(editText);
        builder.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, editText));
        builder.setNegativeButton(android.R.string.cancel, new CancelDialogListener(this));

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new ShowKeyboardListener(this, editText));
        return dialog;
    }

    public abstract void onNicknameConfirmed(String name);
}
