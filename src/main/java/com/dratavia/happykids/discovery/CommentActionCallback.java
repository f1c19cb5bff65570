/*
 * Supplies the texts and actions of a confirmation dialog for deleting one discovery from a list.
 * Confirming asks the list fragment's apiClient, reached through MoreClickListener's adapter, to
 * delete that discovery. Cancelling only closes the dialog.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.BottomDialogCallback;

class CommentActionCallback implements BottomDialogCallback{

    final MoreClickListener moreClickListener;
    final Discovery discovery;

    CommentActionCallback(MoreClickListener moreClickListener, Discovery discovery) {
        this.moreClickListener = moreClickListener;
        this.discovery = discovery;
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
    public void onOkClicked(BottomDialog dialog) {
        // The dialog stays open here; DeleteDiscoveryCallback dismisses it after the reply and
        // removes this same Discovery from the list.
        moreClickListener.adapter.fragment.apiClient.deleteDiscovery(discovery.getId(), new DeleteDiscoveryCallback(this, dialog));
    }

    @Override
    public void onCancelClicked(BottomDialog dialog) {
        dialog.dismiss();
    }
}
