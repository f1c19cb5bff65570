/*
 * Applies a finished unfollow request. On success it lowers the shown fans count, moves the
 * contact code back to a not-followed value and restores the follow button. On failure it shows a
 * toast asking the user to check the network. The dialog is dismissed either way.
 */
package com.dratavia.happykids.discovery;

import android.graphics.Color;

import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.BooleanListener;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.ToastUtils;

class UnfollowResultCallback implements BooleanListener {
    final UnfollowDialogCallback parent;
    final BottomDialog dialog;

    UnfollowResultCallback(UnfollowDialogCallback owner, BottomDialog dlg) {
        parent = owner;
        dialog = dlg;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            int fans = 0;
            try {
                // Text that cannot be parsed counts as 0; "12", for example, becomes "11".
                fans = Integer.parseInt(String.valueOf(parent.fragment.fansNum.getText()));
            } catch (Exception ex) {
                // ignore
            }
            parent.fragment.fansNum.setText(String.valueOf(fans - 1));
            // Mutual "2" goes back to "4", anything else to "1". updateHeader draws both as the
            // follow button, and FollowResultCallback turns "4" back into "2".
            if ("2".equals(parent.fragment.person.getContact())) {
                parent.fragment.person.setContact("4");
            } else {
                parent.fragment.person.setContact("1");
            }
            parent.fragment.focusText.setText("加关注");
            parent.fragment.focusIcon.setImageResource(R.drawable.icons_14_10);
            parent.fragment.focusText.setTextColor(Color.WHITE);
            parent.fragment.focusButton.setBackgroundResource(R.drawable.white_btn_bg);
            // The next tap follows again through followPerson.
            parent.fragment.focusButton.setOnClickListener(new RefollowClickListener(this));
        } else {
            ToastUtils.showToast("取消关注失败，请检查网络是否正常");
        }
        dialog.dismiss();
    }
}
