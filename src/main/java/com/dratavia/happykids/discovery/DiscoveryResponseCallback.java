/*
 * Reads the "status" field of a JSON reply and shows the network-problem toast when the status is
 * not the OK code or cannot be read. A good status shows nothing, and the ok and cached flags are
 * never consulted.
 */
package com.dratavia.happykids.discovery;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonCallback;
import com.dratavia.widgets.ToastUtils;

class DiscoveryResponseCallback extends JsonCallback {
    final DiscoverFragment owner;

    DiscoveryResponseCallback(DiscoverFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onResponse(boolean ok, boolean cached, JSONObject json) {
        try {
            int status = Integer.parseInt( json.getString("status") );
            if( status != HttpHelper.STATUS_CODE_OK ) {
                ToastUtils.showToast(R.string.try_netproblem);
            }
        } catch (Exception ex) {
            ToastUtils.showToast(R.string.try_netproblem);
        }
    }
}
