/*
 * Handles the unfollow reply for one search row and closes the confirmation dialog after either
 * outcome. On success the person's contact value moves to a state that bindPersonItem shows in the
 * follow style, and the tapped button is restyled at once. On failure a toast appears and the
 * person is unchanged.
 */
package com.dratavia.happykids.discovery;

import android.widget.Button;

import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.BooleanListener;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.ToastUtils;

class UnfollowResultCallback2 implements BooleanListener {
    final UnfollowDialogCallback2 dialogCallback;
    final BottomDialog dialog;

    UnfollowResultCallback2(UnfollowDialogCallback2 dialogCallback, BottomDialog dialog) {
        this.dialogCallback = dialogCallback;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean isSucceed) {
        if (isSucceed) {
            // Contact "2" becomes "4" and any other value becomes "1"; both are the values for
            // which onClick sends a direct follow request.
            if ("2".equals(dialogCallback.person.getContact()))
                dialogCallback.person.setContact("4");
            else
                dialogCallback.person.setContact("1");
            ((Button) dialogCallback.focusButton).setText("加关注");
            ((Button) dialogCallback.focusButton).setTextColor(dialogCallback.focusButton.getResources().getColor(R.color.home_tab_color));
            dialogCallback.focusButton.setBackgroundResource(R.drawable.focus_bg_hl);
            // Pointing the button at the adapter sends the next tap through
            // PersonListAdapter.onClick, which reads the updated contact value.
            dialogCallback.focusButton.setOnClickListener(dialogCallback.adapter.fragment.resultAdapter);
            // Rebinds the rows, as FollowCallback does after a follow.
            dialogCallback.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast("取消关注失败，请检查网络是否正常");
        }

        dialog.dismiss();
    }
}
