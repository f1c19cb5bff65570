/*
 * Supplies the texts and actions for the unfollow confirmation dialog. It asks whether to stop
 * following TA; confirm sends the unfollow request, and cancel, labelled "keep following", only
 * closes the dialog.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.BottomDialogCallback;

class UnfollowDialogCallback implements BottomDialogCallback {
    final PersonalDiscoveryFragment fragment;

    UnfollowDialogCallback(PersonalDiscoveryFragment owner) {
        fragment = owner;
    }

    @Override
    public String getLabelText() {
        return "是否要取消对TA的关注？";
    }

    @Override
    public void onOkClicked(BottomDialog dialog) {
        // The dialog is passed on so that UnfollowResultCallback closes it after the reply,
        // whether it succeeds or fails.
        UserApi.getInstance().unfollow(fragment.person.getUid(),new UnfollowResultCallback(this,dialog));
    }

    @Override
    public String getOkText() {
        return "取消关注";
    }

    @Override
    public void onCancelClicked(BottomDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public String getCancelText() {
        return "继续关注";
    }
}
