/*
 * Finishes a discovery publish, and the fragment's right button is shown again on every result. On
 * success it logs an analytics event outside debug builds, marks the draft for clearing, dismisses
 * the dialog, shows the server's msg and finishes the activity. On failure it shows an error toast
 * and dismisses the dialog, leaving the draft in place.
 */
package com.dratavia.happykids.post;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.ptapi.JsonCallback;
import com.dratavia.widgets.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class PublishDiscoveryResponseHandler extends JsonCallback {

    final PublishDiscoveryRunnable task;

    PublishDiscoveryResponseHandler(PublishDiscoveryRunnable task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean isFromCache, boolean success, JSONObject json) {
        task.fragment.getNavigationBar().getRightView().setVisibility(View.VISIBLE);

        if (success) {

            if (!AppConfig.debug) {
                // Role "2" logs one event labelled uid-nickname; any other role logs a counted
                // event that carries the same label under "user".
                if ("2".equals(UserUtils.getRole())) {
                    MobclickAgent.onEvent(task.fragment.getActivity(), "ev_publish_da", UserUtils.getUid() + "-" + UserUtils.getNickname());
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("user", UserUtils.getUid() + "-" + UserUtils.getNickname());
                    MobclickAgent.onEventValue(task.fragment.getActivity(), "ev_publish_normal", map, 1);
                }
            }
            task.fragment.mCleanFlag = true;
            task.dialog.dismiss();

            ToastUtils.showToast(json.getString("msg"));
            task.fragment.getActivity().finish();
        } else {
            ToastUtils.showToast("发布错误，请稍后重试");

            task.dialog.dismiss();
        }
    }

}
