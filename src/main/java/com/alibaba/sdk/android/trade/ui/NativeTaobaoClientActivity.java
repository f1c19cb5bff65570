/*
 * Acts as a relay activity that opens a Taobao item or shop in the native client and receives the
 * return callback. onStart takes the current intent, clears it so it is handled only once, and
 * dispatches on the "actionName" extra. For showItem or showShop, it reads a serializable String
 * map of parameters and calls the matching jump helper, passing getActivityBackUrl() as the return
 * address. Any other intent is treated as the callback: it relaunches the app if this activity is
 * the task root, then finishes. onNewIntent replaces the stored intent so that a later onStart
 * handles the new one.
 */
package com.alibaba.sdk.android.trade.ui;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.trade.handler.TaobaoItemDetailHandlerAction;
import com.alibaba.sdk.android.trade.handler.TaobaoShopHandlerAction;
import com.alibaba.sdk.android.trade.impl.TradeConfig;

import java.util.Map;

/**
 * 唤起手淘回调的Activity
 */
public class NativeTaobaoClientActivity extends Activity {

    public static final String TAG = "UriHandlerActivity";

    public static final String ACTION_NAME = "actionName";
    public static final String ACTION_SHOWITEM = "showItem";
    public static final String ACTION_SHOWSHOP = "showShop";
    public static final String KEY_ACTION_PARAMETERS = "actionParameters";
    /**
     * 定义URI跳转
     */
    public static final String URI_BACK_PSOTFIX = "/handleraction";


    /**
     * 获取Activity回调URL
     */
    public static String getActivityBackUrl() {
        String host = null;
        if(TradeConfig.pluginConfigs != null) {
            host = TradeConfig.pluginConfigs.getStringValue("taobaoNativeClientHost");
        }
        if(host == null) {
            // 如果外层没有配host，则用默认值
            host = TradeConfig.appKey + ".nativeTaobao";
        }
        return "alisdk://"
                + host + URI_BACK_PSOTFIX;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent() would still return the intent that first launched the
        // activity, and onStart would act on that stale intent.
        this.setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();

        if (intent != null) {
            // Cleared before dispatching, so a later onStart with no new intent takes the null
            // branch and finishes instead of repeating the jump.
            this.setIntent(null);

            String action = intent.getStringExtra(ACTION_NAME);
            if (ACTION_SHOWITEM.equals(action)) {
                @SuppressWarnings("unchecked")
                Map<String, String> params = (Map<String, String>)intent.getSerializableExtra(KEY_ACTION_PARAMETERS);
                String trade_itemId =  params .get("trade_itemId");
                String isv_code = params.get("isv_code");
                String pid = params.get("pid");
                String source = params.get("source");
                // The back URL lets the native client route back to this activity. When the jump
                // reports failure nothing was launched, so the activity closes rather than staying
                // blank.
                boolean isSuc = TaobaoItemDetailHandlerAction.jumpItemDetail(this, trade_itemId, isv_code, pid, getActivityBackUrl());
                if (!isSuc) {
                    finish();
                }
            } else if (ACTION_SHOWSHOP.equals(action)) {
                @SuppressWarnings("unchecked")
                Map<String, String> params = (Map<String, String>)intent.getSerializableExtra(KEY_ACTION_PARAMETERS);
                String trade_openId =  params.get("trade_openId");
                String isv_code = params.get("isv_code");
                String pid = params.get("pid");
                String source = params.get("source");
                boolean isSuc = TaobaoShopHandlerAction.jumpShop2(this, trade_openId, isv_code, pid, getActivityBackUrl());
                if (!isSuc) {
                    finish();
                }
            } else {
                // 回调还回当前当前应用
                if (isTaskRoot()) {
                    Intent launchIntent = this
                            .getPackageManager()
                            .getLaunchIntentForPackage(this.getPackageName());
                    this.startActivity(launchIntent);
                }
                finish();
            }
        } else {
            // There is no intent to act on, so the activity just closes.
            finish();
        }
    }
}
