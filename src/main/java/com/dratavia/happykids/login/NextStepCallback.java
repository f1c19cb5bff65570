/*
 * Second step of the AuthFragment login flow, answering the PassportApi.login call made by
 * LoginResultCallback. On success it saves the returned login info and pushes a new AuthFragment
 * built with argument 1 and the entered phone. On failure it shows the message and logs the user
 * out.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;

class NextStepCallback implements JsonResponseListener {
    final LoginResultCallback parent;

    NextStepCallback(LoginResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onJsonResult(boolean intermediate, int statusCode, JSONObject result) {
        parent.owner.loadingDialog.dismiss();

        // Only statusCode 200 counts as success; the intermediate flag is not read.
        if (statusCode == HttpHelper.STATUS_CODE_OK) {
            UserUtils.saveLoginInfo(parent.owner.activity, result);
            AuthFragment af = AuthFragment.newInstance(1, parent.owner.phoneField.getText().toString());
            // add keeps the old fragment underneath rather than replacing it, and addToBackStack
            // lets Back return to it.
            parent.owner.activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right,
                            R.anim.slide_out_left)
                    .addToBackStack("next")
                    .add(R.id.container, af)
                    .commit();
        } else {
            ApiUtils.showDataMessage(result);
            // LoginResultCallback already stored uid and token before this request, so failure
            // logs out.
            UserUtils.logout(parent.owner.getActivity());
        }
    }
}
