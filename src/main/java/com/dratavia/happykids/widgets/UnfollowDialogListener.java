/*
 * Content and actions for the bottom dialog that confirms an unfollow. It supplies the prompt and
 * both button labels. Confirming sends an unfollow request for the person's uid, and the result
 * goes to UnfollowResultCallback.
 */
package com.dratavia.happykids.widgets;

import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.BottomDialogCallback;

/**
 * 取消关注确认弹窗
 */
class UnfollowDialogListener implements BottomDialogCallback {
    final HotDaViewHolder holder;
    final Person person;
    final HotDaListView listView;

    UnfollowDialogListener(HotDaListView listView, Person person, HotDaViewHolder holder) {
        this.listView = listView;
        this.person = person;
        this.holder = holder;
    }

    @Override
    public String getLabelText() {
        return "是否要取消对TA的关注？";
    }

    /**
     * The dialog is not closed here. UnfollowResultCallback dismisses it once the request answers,
     * whether it succeeded or not.
     */
    @Override
    public void onOkClicked(BottomDialog callback) {
        // 点击事件处理
        UserApi.getInstance().unfollow(person.getUid(), new UnfollowResultCallback(this, callback));
    }

    @Override
    public String getOkText() {
        return "取消关注";
    }

    /**
     * Cancel only closes the dialog and sends no request.
     */
    @Override
    public void onCancelClicked(BottomDialog callback) {
        // 直接取消关闭就好了
        callback.dismiss();
    }

    @Override
    public String getCancelText() {
        return "继续关注";
    }
}
