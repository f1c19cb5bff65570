/*
 * Click handler that copies the share view's url to the system clipboard as plain text, using its
 * title as the clip label, and confirms with a toast. Around the copy it records stats actions
 * that depend on the share view's screen flag and share source.
 */
package com.dratavia.happykids.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.ToastUtils;

class CopyLinkClickListener implements android.view.View.OnClickListener {
    final ShareView shareView;

    CopyLinkClickListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onClick(View view) {
        // A positive screenFlag records one extra action before the copy. Zero or a negative value
        // skips it.
        if (shareView.screenFlag > 0) {
            StatsRecorder.recordAction(1115);
        }
        ClipboardManager cm = (ClipboardManager) shareView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(shareView.title, shareView.url);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showToast("已经复制到粘贴板");

        // Only share sources 1 and 3 record a source-specific action. Any other source records
        // nothing more.
        switch (shareView.shareFrom) {
            case 1:
                StatsRecorder.recordAction(2414);
                break;
            case 3:
                StatsRecorder.recordAction(7213);
                break;
            default:
                break;
        }
    }

}
