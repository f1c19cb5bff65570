/*
 * Splits the repost field into the user's own text and the gray chain after it, and writes the
 * first part into the fragment's content. If the cursor ends up inside the chain, the chain is
 * dropped and the field is rebuilt from content alone. The submit button is enabled only while the
 * field has any text.
 */
package com.dratavia.happykids.post;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratavia.widgets.Logger;

class ResendTextWatcher implements TextWatcher{
    final PostResendDiscoveryFragment fragment;
	int position = 0;
    int selectionStart;
    int contentLength = 0;

    ResendTextWatcher(PostResendDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
        this.selectionStart = this.fragment.edit_content.getSelectionStart();
        this.contentLength = this.fragment.content.length();
        // The branch runs when the cursor lies inside the gray tail. Example: "abc" plus a 10-char
        // chain, and the user deletes one chain char, giving length 12 with the cursor at 8. Since
        // 8 > 2, the chain is cleared and the field becomes "abc". When mResendLength is 0 the
        // branch cannot run, because the cursor never passes the length.
        if (this.selectionStart > fragment.edit_content.length() - this.fragment.mResendLength) {
            this.fragment.mResendNote.clear();
            this.fragment.setResendText(fragment.content);
        }

        // The user's part is everything before the chain. Typing "d" at the boundary of "abc" plus
        // 10 gives length 14, and content becomes the first 4 chars, "abcd".
        if (this.fragment.edit_content.length() > this.fragment.mResendLength) {
            this.fragment.content = this.fragment.edit_content.getText().toString().substring(0, this.fragment.edit_content.length() - this.fragment.mResendLength);
        } else {
            this.fragment.content = "";
        }

        Logger.debug("PostResendDiscoveryFragment", "content="+this.fragment.content);
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * The button state follows the total length, so a field holding only the chain still counts as
     * non-empty.
     */
    public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (this.fragment.edit_content.length() == 0) {
            this.fragment.getNavigationBar().getRightView().setEnabled(false);
        } else {
            this.fragment.getNavigationBar().getRightView().setEnabled(true);
        }
    }
}
