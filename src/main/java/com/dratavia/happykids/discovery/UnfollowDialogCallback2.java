/*
 * Supplies the texts and button actions for the unfollow confirmation dialog opened from
 * PersonListAdapter. OK sends the unfollow request for the row's person and leaves the dialog
 * open, and UnfollowResultCallback2 dismisses it when the reply arrives. Cancel only dismisses.
 * The person and the button are kept so the result callback can update them.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.BottomDialogCallback;

class UnfollowDialogCallback2 implements BottomDialogCallback {
    final PersonListAdapter adapter;
    final Person person;
    final View focusButton;

    UnfollowDialogCallback2(PersonListAdapter adapter, Person person, View focusButton) {
        this.adapter = adapter;
        this.person = person;
        this.focusButton = focusButton;
    }

    @Override
    public String getLabelText() {
        return "是否要取消对TA的关注？";
    }

    @Override
    public void onOkClicked(BottomDialog dialog) {
        UserApi.getInstance().unfollow(person.getUid(), new UnfollowResultCallback2(this, dialog));
    }

    @Override
    public String getOkText() {
        return "取消关注";
    }

    @Override
    public void onCancelClicked(BottomDialog dialog) {
        // No request is sent, so the person's contact value and the button stay as they were.
        dialog.dismiss();
    }

    @Override
    public String getCancelText() {
        return "继续关注";
    }
}
