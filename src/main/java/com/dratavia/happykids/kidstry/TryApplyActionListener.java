/*
 * Navigation handler for the trial application form. The left action closes the form. The right
 * action validates the name, address and phone fields in order and stops at the first failure with
 * a toast. It then submits the application through TrialApi, passing this listener to
 * TryApplyResponseCallback so the callback can reach the activity.
 */
package com.dratavia.happykids.kidstry;

import android.text.Editable;
import android.text.TextUtils;

import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.TrialApi;
import com.dratavia.widgets.NavigationActionListener;
import com.dratavia.widgets.ToastUtils;

/**
 * 申请   actionlistener
 */
class TryApplyActionListener implements NavigationActionListener {

    final TryApplyActivity activity;

    TryApplyActionListener(TryApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftAction() {
        this.activity.finish();
    }

    @Override
    public void onMainAction() {
    }

    @Override
    public void onRightAction() {
        Editable et_tryName = this.activity.try_et_tryname.getText();

        // Name and address are checked only for zero length, so text made only of spaces passes.
        if (et_tryName.toString().length() == 0) {
            ToastUtils.showToast(R.string.try_namenonull);
            return;
        }
        Editable et_add = this.activity.try_et_betteraddress.getText();

        if (et_add.toString().length() == 0) {
            ToastUtils.showToast(R.string.try_addressnonull);
            return;
        }
        Editable et_phone = this.activity.try_et_phone.getText();

        // The phone must not be blank after trimming. The length check then uses the untrimmed
        // text, so spaces count toward the required 11 characters.
        if (TextUtils.isEmpty(et_phone.toString().trim())) {
            ToastUtils.showToast(R.string.try_phonenonull);
            return;
        }
        if (this.activity.try_et_phone.getText().toString().length() != 11) {
            ToastUtils.showToast("输入的不是手机号码");
            return;
        }


        // The field values are read again from the views, untrimmed. The first argument is passed
        // as 0.
        TrialApi.getInstance().applyTrial(0, this.activity.trial_id,
                this.activity.try_et_tryname.getEditableText().toString(),
                this.activity.try_et_phone.getEditableText().toString(),
                this.activity.try_et_tryreason.getEditableText().toString(),
                this.activity.try_et_betteraddress.getEditableText().toString(),
                new TryApplyResponseCallback(this));
    }
}
