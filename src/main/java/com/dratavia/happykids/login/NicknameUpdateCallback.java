/*
 * Handles the reply to a nickname edit sent from the right action in mode 5. On status OK it shows
 * a success toast, stores the field's trimmed text as "nickname" and finishes the activity. On
 * failure it shows the reply's message through ApiUtils.showMessage; the field keeps its text so
 * the user can retry.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.widgets.ToastUtils;

class NicknameUpdateCallback implements JsonResponseListener {
  final AuthFragment fragment;

  NicknameUpdateCallback(AuthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onJsonResult(boolean intermediate, int code, JSONObject obj) {
    fragment.loadingDialog.dismiss();
    if (code == HttpHelper.STATUS_CODE_OK) {
      ToastUtils.showToast(R.string.user_modify_nickname_success);
      // Stored trimmed, and the edit view later prefills from this "nickname" value.
      PrefsHelper.putString3(fragment.activity, "nickname", fragment.nicknameField.getText().toString().trim());
      fragment.activity.finish();
    } else {
      ApiUtils.showMessage(obj);
    }
  }
}
