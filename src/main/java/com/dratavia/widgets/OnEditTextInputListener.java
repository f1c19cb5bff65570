/*
 * Receives the text entered into an EditText along with that field.
 */
package com.dratavia.widgets;

import android.widget.EditText;

public interface OnEditTextInputListener {
    public void onTextEntered(EditText editText, String text);
}
