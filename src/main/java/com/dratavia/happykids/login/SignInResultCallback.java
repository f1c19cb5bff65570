/*
 * Handles the register request chained by CodeVerifyCallback. On success it stores the phone as
 * username, plus uid and token from the response's data object, then pushes an AccountFragment in
 * MODE_NICK for the nickname step. On failure it dismisses the loading dialog and shows the
 * message.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.happykids.cache.PrefsHelper;

class SignInResultCallback implements JsonResponseListener {
    final CodeVerifyCallback parent;

    SignInResultCallback(CodeVerifyCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onJsonResult(boolean intermediate, int statusCode, JSONObject result) {

        // The dialog is dismissed only on failure here, because CodeVerifyCallback already closed
        // it before this request.
        if (statusCode == HttpHelper.STATUS_CODE_OK) {
            PrefsHelper.putString3(parent.account.activity, "username", parent.account.phone);
            PrefsHelper.putString3(parent.account.activity, "uid", result.getJSONObject("data").getString("uid"));
            PrefsHelper.putString3(parent.account.activity, "token", result.getJSONObject("data").getString("token"));
            // The new fragment gets the text of phoneInput, while the username above comes from
            // the fragment's stored phone value.
            AccountFragment af = AccountFragment.newInstance(AccountFragment.MODE_NICK,
                    parent.account.phoneInput.getText().toString());
            parent.account.activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right,
                            R.anim.slide_out_left)
                    .addToBackStack("next")
                    .add(R.id.container, af)
                    .commit();
        } else {
            parent.account.loadingDialog.dismiss();
            ApiUtils.showDataMessage(result);
        }
    }
}
