/*
 * Supplies the prompt and button texts for the delete confirmation dialog and reacts to its
 * buttons. Cancel only closes the dialog. OK asks the discovery API to delete the item by id.
 */
package com.dratavia.happykids.widgets;

import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.BottomDialogCallback;

class DeleteDialogListener implements BottomDialogCallback {
	final DeleteClickListener parent;
	final Discovery discovery;

	DeleteDialogListener(DeleteClickListener clickListener,
			Discovery discovery) {
		parent = clickListener;
		this.discovery = discovery;
	}

	@Override
	public String getLabelText() {
		return "确定删除这条发现吗?";
	}

	@Override
	public void onOkClicked(BottomDialog dialog) {
		// The dialog stays open while the request runs. It is handed to DeleteResultCallback,
		// which dismisses it once a result arrives.
		parent.holder.discoveryListView.discoveryApi.deleteFound(discovery.getId(),
				new DeleteResultCallback(this, dialog));
	}

	@Override
	public String getOkText() {
		return "删除";
	}

	@Override
	public void onCancelClicked(BottomDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public String getCancelText() {
		return "取消";
	}
}
