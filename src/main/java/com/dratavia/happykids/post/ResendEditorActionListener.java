/*
 * Consumes an Enter key event from the repost text field by returning true. Any other call,
 * including an IME action with a null event, returns false.
 */
package com.dratavia.happykids.post;

import android.view.KeyEvent;
import android.widget.TextView;

class ResendEditorActionListener implements TextView.OnEditorActionListener {
    final  PostResendDiscoveryFragment  fragment;

    ResendEditorActionListener(PostResendDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    public  boolean onEditorAction(TextView textView, int action, KeyEvent event) {
        // IME 动作键触发时 event 为 null
        return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    }
}
