/*
 * Handles the reply to a portrait upload started from PersonFragment. On an OK status it saves the
 * returned URL under the "portrait" preference and shows it in the fragment's icon view; an
 * invalid reply or a failed status shows a failure toast instead.
 */
package com.dratavia.happykids.me;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonCallback;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.ToastUtils;

import java.io.File;

class PersonPortraitCallback extends JsonCallback {
    final File file;
    final PersonFragment fragment;
    PersonPortraitCallback(PersonFragment fragment, File portraitFile){
        this.fragment = fragment;
        this.file = portraitFile;
    }

    @Override
    public void onResponse(boolean success, boolean validResponse,
                           JSONObject data) {
        if (validResponse) {
            if (data.getInteger("status") != HttpHelper.STATUS_CODE_OK) {
                ToastUtils.showToast(R.string.user_icon_modify_failed);
            } else {
                // The URL sits at data, then portrait, then url inside the reply object.
                String url = data.getJSONObject("data").getJSONObject("portrait")
                        .getString("url");
                PrefsHelper.putString3(fragment, "portrait", url);
                Logger.debug(fragment.TAG, "saveString : " + url);
                UiHelper.setImageUrl(fragment.mFrag.iconView, url);
            }
            // The local file is deleted after any valid reply, including one with a failed status;
            // an invalid reply leaves it in place.
            file.delete();
        } else {
            ToastUtils.showToast(R.string.user_icon_modify_failed);
        }

    }
}
