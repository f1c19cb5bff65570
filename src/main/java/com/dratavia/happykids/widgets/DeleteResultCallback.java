/*
 * Handles the outcome of the delete request. On success it drops the discovery from the list's
 * backing data and refreshes the adapter. Otherwise it shows a network-failure toast. In both
 * cases it closes the confirmation dialog.
 */
package com.dratavia.happykids.widgets;

import com.dratavia.happykids.ptapi.StatusCallback;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.ToastUtils;

class DeleteResultCallback extends StatusCallback {
	final DeleteDialogListener parent;
	final BottomDialog dialog;

	DeleteResultCallback(DeleteDialogListener DeleteDialogListener,
			BottomDialog BottomDialog) {
		parent = DeleteDialogListener;
		dialog = BottomDialog;
	}

	@Override
	public void onResult(boolean status, boolean result, Integer content) {
		// Only result decides success; status and content are not read here.
		if (result) {
			// Removal is by object, using the Discovery taken from the view tag when the delete
			// was clicked.
			parent.parent.holder.discoveryListView.discoveries
					.remove(parent.discovery);
			parent.parent.holder.discoveryListView.getAdapter().notifyDataSetChanged();
		} else {
			ToastUtils.showToast("删除失败，请检查网络后重试");
		}
		dialog.dismiss();

	}
}
