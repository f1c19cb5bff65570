/*
 * Reads the feed status response and sets the discovery tab badge. The badge is cleared when there
 * is nothing new and set to -1 when any feed has news.
 */
package com.dratavia.happykids;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonCallback;

class FeedStatusCallback extends JsonCallback {
    final MainActivity activity;

    FeedStatusCallback(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFeedResult(boolean fromCache, boolean success, JSONObject response) {
        try {
            if (Integer.parseInt(response.getString("status")) == HttpHelper.STATUS_CODE_OK) {
                JSONObject data = response.getJSONObject("data");
                // The badge is cleared only if none of the four flags equals "1". For example,
                // trial_feed "1" with the others "0" takes the else branch.
                if (!data.getString("product_feed").equals("1") && !data.getString("hot_topic_feed").equals("1") && !data.getString("trial_feed").equals("1") && !data.getString("found_feed").equals("1")) {
                    this.activity.mmsgdiscovery.setNotificationSize(0);
                } else {
                    this.activity.mmsgdiscovery.setNotificationSize(-1);
                }
            }
        } catch (Exception e) {
        }

    }
}
