/*
 * Dialog item handler that copies its fixed text into the system clipboard through the legacy
 * android.text.ClipboardManager, then shows a confirmation toast; it ignores which item was
 * tapped.
 */
package com.dratavia.happykids.discovery;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

class ClipboardCopyListener implements android.content.DialogInterface.OnClickListener {

	final DiscoveryListView2 listView;
	final String text;

	ClipboardCopyListener(DiscoveryListView2 listView, String text) {
		this.listView = listView;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		android.text.ClipboardManager cm = (android.text.ClipboardManager) listView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(text);
		com.dratavia.widgets.ToastUtils.showToast("已复制到粘帖板");
	}
}
