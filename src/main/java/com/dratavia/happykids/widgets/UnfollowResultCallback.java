/*
 * Handles the reply to an unfollow request. On success it lowers the person's contact code and
 * redraws the row's button in the highlighted follow style; on failure it shows a network toast.
 * In both cases it closes the confirmation dialog.
 */
package com.dratavia.happykids.widgets;

import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.BooleanListener;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.ToastUtils;

/**
 * 请求取消关注的回调函数
 */
class UnfollowResultCallback implements BooleanListener {
    /**
     * Confirmation dialog that stays open while the request runs, closed at the end of onResult.
     */
    final BottomDialog callback;
    final UnfollowDialogListener unfollowDialogListener;

    UnfollowResultCallback(UnfollowDialogListener unfollowDialogListener, BottomDialog callback) {
        this.unfollowDialogListener = unfollowDialogListener;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            // Mutual "2" becomes "4", and any other code becomes "1". FollowToggleCallback maps
            // these back: "1" to "3" and "4" to "2".
            if ("2".equals(unfollowDialogListener.person.getContact())) {
                unfollowDialogListener.person.setContact("4");
            } else {
                unfollowDialogListener.person.setContact("1");
            }
            unfollowDialogListener.holder.focusButton.setText("加关注");
            unfollowDialogListener.holder.focusButton.setTextColor(unfollowDialogListener.listView.getResources().getColor(R.color.home_tab_color));
            unfollowDialogListener.holder.focusButton.setBackgroundResource(R.drawable.focus_bg_hl);
            // A later click calls followPerson again through FollowResultClickListener.
            unfollowDialogListener.holder.focusButton.setOnClickListener(new FollowResultClickListener(this));
            // Rebinds the rows, as FollowToggleCallback does after a follow.
            unfollowDialogListener.listView.getAdapter().notifyDataSetChanged();
        } else {
            ToastUtils.showToast("取消关注失败，请检查网络是否正常");
        }
        // Runs on both paths, so the dialog never stays open once a reply arrives.
        callback.dismiss();
    }
}
