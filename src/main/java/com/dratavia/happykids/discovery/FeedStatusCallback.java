/*
 * Handles a feed status reply for its owner fragment. When the status equals
 * HttpHelper.STATUS_CODE_OK, each of four flags inside data that equals "1" shows an indicator on
 * the matching item of the owner. Any other status, and any exception while reading the reply,
 * shows the network problem toast instead.
 */
package com.dratavia.happykids.discovery;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonCallback;
import com.dratavia.widgets.ToastUtils;

class FeedStatusCallback extends JsonCallback {
    final DiscoverFragment owner;

    FeedStatusCallback(DiscoverFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFeedStatus(boolean skipCache, boolean isSucceed, JSONObject result) {
        try {
            // A non-numeric or missing status throws here and is handled by the catch below.
            if (Integer.parseInt(result.getString("status")) == HttpHelper.STATUS_CODE_OK) {
                JSONObject obj = result.getJSONObject("data");
                // A missing flag or data object gives a null that throws; indicators already shown
                // for earlier flags stay, and the toast still appears.
                if (obj.getString("product_feed").equals("1")) {

                    owner.mAttentionProductItem.showIndicator();
                }
                if (obj.getString("hot_topic_feed").equals("1")) {
                    owner.mHotTopicItem.showIndicator();
                }
                if (obj.getString("trial_feed").equals("1")) {
                    owner.mTryActionItem.showIndicator();
                }
                if (obj.getString("found_feed").equals("1")) {
                    owner.mFriendPlayItem.showIndicator();
                }
            } else {
                ToastUtils.showToast(R.string.try_netproblem);
            }
        } catch (Exception e) {
            ToastUtils.showToast(R.string.try_netproblem);
        }
    }
}
