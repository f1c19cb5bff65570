/*
 * Handles the server reply to adding a product. On success it shows a toast, reads the new product
 * id from data.spid and broadcasts it over EventBus together with the typed title. On failure it
 * only shows a toast, and in both cases the activity then closes.
 */
package com.dratavia.happykids.post;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.c.EventMessage;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.widgets.ToastUtils;

import de.greenrobot.event.EventBus;

class AddProductResponseHandler implements JsonResponseListener {

    final PostDiscoveryAddProductActivity activity;

    AddProductResponseHandler(PostDiscoveryAddProductActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onJsonResult(boolean fromCache, int errorCode, JSONObject json) {
        if (errorCode == HttpHelper.STATUS_CODE_OK) {
            ToastUtils.showToast("添加成功!");
            String id = json.getJSONObject("data").getString("spid");
            Bundle bundle = new Bundle();
            bundle.putString("pid", id);
            bundle.putString("title", activity.et_title.getText().toString());
            bundle.putInt("sp_type", 1);
            // Event type 1 is the one PostDiscoveryFragment.onEvent reads as a linked product,
            // taking pid, title and sp_type from this bundle.
            EventBus.getDefault().post(new EventMessage(1, bundle));
        } else {
            ToastUtils.showToast("增加失败");
        }
        activity.finish();
    }

}
