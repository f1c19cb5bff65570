/*
 * Dialog button handler that copies its fixed text to the system clipboard through the list view's
 * context, whichever button was pressed, then shows a toast saying the text was copied.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import com.dratavia.widgets.ToastUtils;

class CopyToClipboardListener implements DialogInterface.OnClickListener {

    final DiscoveryListView listView;
	final String text;
	
	CopyToClipboardListener(DiscoveryListView listView, String text) {
		this.listView = listView;
		this.text = text;
	}

    @Override
	public void onClick(DialogInterface dialog, int which) {
		ClipboardManager cManager = (ClipboardManager) this.listView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		cManager.setText(text);
		ToastUtils.showToast("已复制到粘帖板");
    }
}
