/*
 * Editor action listener that consumes only IME_NULL actions, such as Enter on a hardware
 * keyboard; every other action returns false, so the default handling runs.
 */
package com.dratavia.happykids.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DoneActionListener implements TextView.OnEditorActionListener {
    final AccountFragment account;

    DoneActionListener(AccountFragment account) {
        this.account = account;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_NULL;
    }
}
