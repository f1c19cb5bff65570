/*
 * Copies the stored text to the system clipboard when a dialog button is pressed, whichever button
 * it is, and confirms with a toast.
 */
package com.dratavia.happykids.discovery;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.view.View;

import com.dratavia.widgets.ToastUtils;

class CopyClickListener implements DialogInterface.OnClickListener {

    final DiscoveryDetailFragment2 fragment;
    final View view;
    final String text;

    CopyClickListener(DiscoveryDetailFragment2 discoveryDetailFragment2, View view, String text) {
        this.fragment = discoveryDetailFragment2;
        this.view = view;
        this.text = text;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        // Uses the android.text.ClipboardManager service from the view's context, which takes
        // plain text through setText.
        ClipboardManager clip = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(text);
        ToastUtils.showToast("已复制到粘帖板");
    }
}
