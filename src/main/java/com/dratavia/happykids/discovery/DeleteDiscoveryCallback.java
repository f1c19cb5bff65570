/*
 * Applies the server's answer to deleting a discovery from the list. On success it drops that
 * entry from the list fragment's discoveries and has the adapter redraw; on failure it shows a
 * retry toast. The dialog closes in both cases.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.ptapi.StatusCallback;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.ToastUtils;

class DeleteDiscoveryCallback extends StatusCallback {

    private final CommentActionCallback callback;
    private final BottomDialog dialog;

    DeleteDiscoveryCallback(CommentActionCallback commentActionCallback, final BottomDialog dialog) {
        this.callback = commentActionCallback;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean isCached, boolean isSuccess, Integer data) {
        if(isSuccess) {
            // Removes the same Discovery held by the confirmation callback; nothing is removed
            // when the list no longer holds it.
            callback.moreClickListener.adapter.fragment.discoveries.remove(callback.discovery);
            callback.moreClickListener.adapter.fragment.getAdapter().notifyDataSetChanged();
        } else {
            ToastUtils.showToast("删除失败，请检查网络后重试");
        }

        dialog.dismiss();
    }
}
