/*
 * Supplies the confirmation dialog for deleting the discovery open on the detail page. Confirming
 * sends the delete with that discovery's id and hands the dialog to DeleteDetailCallback.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.BottomDialogCallback;

class DeleteDetailDialogCallback implements BottomDialogCallback {
    final DiscoveryDetailFragment2 fragment;

    DeleteDetailDialogCallback(DiscoveryDetailFragment2 discoveryDetailFragment2) {
        this.fragment = discoveryDetailFragment2;
    }

    @Override
    public String getLabelText() {
        return "确定删除这条发现吗?";
    }

    @Override
    public String getOkText() {
        return "删除";
    }

    @Override
    public String getCancelText() {
        return "取消";
    }

    @Override
    public void onOkClicked(final BottomDialog dialog) {
        // fragment.discovery must be loaded here, since its id is read directly.
        fragment.discoveryApi.deleteDiscovery(fragment.discovery.getId(), new DeleteDetailCallback(this, dialog));
    }

    @Override
    public void onCancelClicked(final BottomDialog dialog) {
        dialog.dismiss();
    }
}
