/*
 * Supplies the labels and button actions for the save-image bottom dialog. Confirming checks that
 * external storage is mounted and then starts an ImageSaveThread while a loading indicator is
 * shown.
 */
package com.dratavia.happykids;

import android.os.Environment;

import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.BottomDialogCallback;
import com.dratavia.widgets.ToastUtils;

class SaveImageDialogCallback implements BottomDialogCallback {
    final ImageLongClickListener longPressListener;

    SaveImageDialogCallback(final ImageLongClickListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    @Override
    public String getCancelText() {
        return "取消";
    }

    @Override
    public String getLabelText() {
        // Asks "保存图片到本地？" (save the image locally?).
        return "保存图片到本地？";
    }

    @Override
    public void onCancelClicked(BottomDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onOkClicked(BottomDialog dialog) {
        dialog.dismiss();
        // Without mounted storage it shows "未检测到存储卡" (no storage card detected) and starts no
        // download.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtils.showToast("未检测到存储卡");
        } else {
            // The loading indicator is shown before the thread starts.
            this.longPressListener.pagerAdapter.activity.loading.show();
            new ImageSaveThread(this).start();
        }
    }

    @Override
    public String getOkText() {
        return "确定";
    }
}
