/*
 * Handles the reply to the signature request sent in mode 6. On status OK it stores the signature
 * field's text under "note", reading the text as it is when the reply arrives, and finishes the
 * activity. Otherwise it shows the reply's data message, and the screen stays open for another
 * try.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.widgets.ToastUtils;

class DescUpdateCallback implements JsonResponseListener {
  final AuthFragment fragment;

  DescUpdateCallback(AuthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onJsonResult(boolean intermediate, int code, JSONObject obj) {
    fragment.loadingDialog.dismiss();
    if (code == HttpHelper.STATUS_CODE_OK) {
      ToastUtils.showToast(R.string.user_modify_desc_success);
      PrefsHelper.putString3(fragment.activity, "note", fragment.descField.getText().toString());
      fragment.activity.finish();
    } else {
      ApiUtils.showDataMessage(obj);
    }
  }
}
