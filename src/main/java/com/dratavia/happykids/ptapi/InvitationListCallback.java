/*
 * Turns the invitation list reply into a call on InvitationListener.
 */
package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.pojo.Invitation;

/**
 * Description : 邀请回调
 */
class InvitationListCallback implements JsonResponseListener {
    final MessageApi api;
    final InvitationListener listener;

    InvitationListCallback(MessageApi api, InvitationListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onJsonResult(boolean fromCache, int code, JSONObject res) {
        // Only STATUS_CODE_OK parses the data field as an Invitation array. Any other code reports
        // failure with a null array, whatever the body holds.
        if (code == HttpHelper.STATUS_CODE_OK)
            listener.onInvitationsLoaded(true, res.getObject("data", Invitation[].class));
        else
            listener.onInvitationsLoaded(false, null);
    }
}
