/*
 * Opens a Taobao item detail page in the native client through the Taobao AppLink SDK. execute
 * first checks that AppLink is supported, then either hands the request to
 * NativeTaobaoClientActivity with action showItem when the query has no back URL, or calls
 * jumpItemDetail directly with the item id, isv code and pid from the context parameters.
 * jumpItemDetail writes pid and isv code into the SDK singleton's shared open parameters before
 * jumping, so they persist for later jumps through that instance.
 */
package com.alibaba.sdk.android.trade.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trade.ui.NativeTaobaoClientActivity;
import com.alibaba.sdk.android.ui.bus.handler.HandlerAction;
import com.alibaba.sdk.android.ui.bus.handler.HandlerContext;
import com.alibaba.sdk.android.ui.bus.handler.HandlerInfo;
import com.taobao.applink.TBAppLinkSDK;
import com.taobao.applink.exception.TBAppLinkException;
import com.taobao.applink.param.TBDetailParam;
import com.taobao.applink.util.TBAppLinkUtil;

import java.io.Serializable;

public class TaobaoItemDetailHandlerAction implements HandlerAction {
    private HandlerInfo handlerInfo;
    private String nativeSource;

    public TaobaoItemDetailHandlerAction(HandlerInfo handlerInfo) {
        this.handlerInfo = handlerInfo;

        // Read once per instance; a missing or empty property falls back to "bc", later passed on
        // as the source context parameter.
        String source = AlibabaSDK.getProperty("trade", "taobaoNativeSource");
        if (TextUtils.isEmpty(source)) {
            source = "bc";
        }
        this.nativeSource = source;
    }

    public static boolean jumpItemDetail(Context context, String itemId, String isvCode, String pid, String backUrl) {
        // update isv_code and pid of the open param when they differ
        if (pid != null && !pid.equals(TBAppLinkSDK.getInstance().sOpenParam.mPid)) {
            TBAppLinkSDK.getInstance().sOpenParam.mPid = pid;
        }

        if (isvCode != null && !isvCode.equals(TBAppLinkSDK.getInstance().sOpenParam.mTag)) {
            TBAppLinkSDK.getInstance().sOpenParam.mTag = isvCode;
        }

        TBDetailParam tbDetailParam = new TBDetailParam(itemId);
        tbDetailParam.setBackUrl(backUrl);

        boolean ret = false;
        // Returns true only when jumpDetail completes; a TBAppLinkException is logged and gives
        // false, while any other exception propagates to the caller.
        try {
            TBAppLinkSDK.getInstance().jumpDetail(context, tbDetailParam);
            ret = true;
        } catch (TBAppLinkException e) {
            AliSDKLogger.e("TaobaoNativeItemDetailTask", e.getMessage(), e);
        }

        return ret;
    }

    @Override
    public boolean execute(final HandlerContext handlerContext) {
        if (!TBAppLinkUtil.isSupportAppLinkSDK(handlerContext.activity)) {
            // not support taobao native
            AliSDKLogger.d("TaobaoNativeItemDetailHandlerAction", "Taobao native client is not support");
            // Nothing is started in this case, so the caller gets false.
            return false;
        }

        String backUrl = handlerContext.getQueryParameter("trade_taobaoBackUrl");
        // A missing or empty back URL routes through the delegate activity; a present one goes
        // straight to the SDK via setBackUrl.
        if (TextUtils.isEmpty(backUrl)) {
            // delegate to delegate activity
            Intent intent = new Intent(handlerContext.activity, NativeTaobaoClientActivity.class);
            // Set before the parameter map is put into the intent so the delegate activity
            // receives the source with the other context parameters.
            handlerContext.setContextParameter("source", this.nativeSource);
            intent.putExtra("actionParameters", (Serializable) handlerContext.getContextParameters());
            intent.putExtra("actionName", "showItem");

            handlerContext.activity.startActivity(intent);
            return true;
        } else {
            // jumpItemDetail
            String itemId = handlerContext.getContextParameter("trade_itemId");
            String isvCode = handlerContext.getContextParameter("isv_code");
            String pid = handlerContext.getContextParameter("pid");

            return jumpItemDetail(handlerContext.activity, itemId, isvCode, pid, backUrl);
        }
    }
}
