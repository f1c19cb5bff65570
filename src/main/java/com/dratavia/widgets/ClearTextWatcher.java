/*
 * Hands each change to an OnEditTextInputListener together with the EditText it came from, so one
 * listener shared by several fields can tell them apart.
 */
package com.dratavia.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Passes the field's text to the listener after every change.
 */
class ClearTextWatcher implements TextWatcher {
    final EditText editText;
    final OnEditTextInputListener listener;

    ClearTextWatcher(EditText editText, OnEditTextInputListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once the edit is applied, so s holds the field's whole text; listener must not be
        // null.
        listener.onTextEntered(editText, s.toString());
    }
}
