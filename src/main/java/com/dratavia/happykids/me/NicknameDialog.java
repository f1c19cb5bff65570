/*
 * Nickname dialog for KidsInfoFragment2: an empty confirmed name shows an error tips dialog and
 * keeps the old nickname, and any other name is written to the screen's nickname label.
 */
package com.dratavia.happykids.me;

import android.text.TextUtils;

public class NicknameDialog extends NicknameDialogFragment {
    final KidsInfoFragment2 owner;

    NicknameDialog(KidsInfoFragment2 owner, String initialText){
        super(initialText);
        this.owner = owner;
    }

    @Override
    public void onNicknameConfirmed(String name) {
        if (TextUtils.isEmpty(name)) {
            owner.tipsDialog = new TipsDialogFragment();
            owner.tipsDialog.setTitle3("错误");
            owner.tipsDialog.setMessage3("宝宝昵称不能为空");
            owner.tipsDialog.show(getActivity().getSupportFragmentManager(), "tips");
        } else {
            owner.nicknameText.setText(name);
        }
    }
}
