/*
 * Handles the activity result from the payment flow by reading its "resultStatus" extra and
 * choosing one of three outcomes: run a PaySuccessTask, signal a cancel, or show the "memo" extra
 * as a long toast. The same decision is made for two hosts. Inside a BaseWebViewActivity, the
 * outcome is written with setResult. Inside any other activity, a cancel goes to the
 * OnActivityResultCallback and a failure only shows the toast. TradeLifecycleAdapter registers
 * this handler under the OPEN_PAY request code.
 */
package com.alibaba.sdk.android.trade.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trade.pay.PaySuccessTask;
import com.alibaba.sdk.android.ui.support.BaseActivityResultHandler;
import com.alibaba.sdk.android.ui.support.OnActivityResultCallback;
import com.alibaba.sdk.android.webview.BaseWebViewActivity;

import java.util.Map;

@SuppressWarnings({"deprecation"})
public class PayResultHandler extends BaseActivityResultHandler {
    private static final String TAG = PayResultHandler.class.getSimpleName();

    // Results that arrive in a callback context are dropped here, so nothing is logged, toasted or
    // reported for them.
    @Override
    protected void onCallbackContext(final int requestCode, final int resultCode, final Intent data,
                                     Activity activity,
                                     Map<Class<?>, Object> payloadParams, WebView container) {
        // ignore
    }

    @Override
    protected void onTaeSDKActivity(int requestCode, int resultCode, Intent data,
                                    BaseWebViewActivity activity, Map<Class<?>, Object> payloadParams,
                                    WebView container) {
        // resultStatus and memo are read outside the debug block because the branch below and the
        // failure toast need them. The other extras are read only for the log line.
        final String resultStatus = data.getStringExtra("resultStatus");
        final String memo = data.getStringExtra("memo");
        if (AliSDKLogger.isDebugEnabled()) {
            final String action = data.getAction();
            final String result = data.getStringExtra("result");
            final String openTime = data.getStringExtra("openTime");
            final String netError = data.getStringExtra("netError");
            AliSDKLogger.d(TAG, "action = [" + action + "], resultStatus = " + resultStatus
                    + ", memo = [" + memo + "], result = [" + result + "],openTime = [" + openTime
                    + ", netError = [" + netError + "]");
        }
        // "9000": payment succeeded, "6001": cancelled by the user
        if (TextUtils.equals("9000", resultStatus)) {
            // The activity result code is not set on success. The work is handed to
            // PaySuccessTask, which is started with an empty argument array.
            new PaySuccessTask(activity).execute(new Void[0]);
        } else if (TextUtils.equals("6001", resultStatus)) {
            activity.setResult(ResultCode.USER_CANCEL);
        } else {
            // Any status other than the two above lands here, including a missing extra (null).
            // The memo is shown using the application context, and the activity reports
            // SYSTEM_EXCEPTION.
            Toast.makeText(activity.getApplicationContext(), memo, Toast.LENGTH_LONG).show();
            activity.setResult(ResultCode.SYSTEM_EXCEPTION);
        }
    }

    @Override
    protected void onWebViewActivitySupport(int requestCode, int resultCode, Intent data,
                                            Activity activity, final OnActivityResultCallback handler,
                                            WebView webView) {
        final String resultStatus = data.getStringExtra("resultStatus");
        final String memo = data.getStringExtra("memo");
        if (AliSDKLogger.isDebugEnabled()) {
            final String action = data.getAction();
            final String result = data.getStringExtra("result");
            final String openTime = data.getStringExtra("openTime");
            final String netError = data.getStringExtra("netError");
            AliSDKLogger.d(TAG, "action = [" + action + "], resultStatus = " + resultStatus
                    + ", memo = [" + memo + "], result = [" + result + "],openTime = [" + openTime
                    + ", netError = [" + netError + "]");
        }
        if (TextUtils.equals("9000", resultStatus)) {
            new PaySuccessTask(activity).execute(new Void[0]);
        } else if (TextUtils.equals("6001", resultStatus)) {
            // With a null callback, a cancelled payment in this host produces no signal at all.
            if (handler != null) {
                handler.onAuthCancel();
            }
        } else {
            // Unlike the BaseWebViewActivity path, a failure here sets no activity result, so the
            // toast is the only outcome.
            Toast.makeText(activity, memo, Toast.LENGTH_LONG).show();
        }

    }

}
