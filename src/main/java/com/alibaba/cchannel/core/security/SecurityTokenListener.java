/*
 * Hands the device-security SDK's init result to the thread waiting in getDeviceID by adding one
 * string to their shared queue.
 */
package com.alibaba.cchannel.core.security;

import android.util.Log;

import com.taobao.dp.client.IInitResultListener;

import java.util.concurrent.BlockingQueue;

/**
 * Listener to fetch securityToken.
 */
final class SecurityTokenListener implements IInitResultListener {
    final ClientSideSecurityBoxForSecurityguard securityBox;
    final BlockingQueue<String> resultQueue;

    SecurityTokenListener(final ClientSideSecurityBoxForSecurityguard securityBox, final BlockingQueue<String> resultQueue) {
        this.securityBox = securityBox;
        this.resultQueue = resultQueue;
    }

    @Override
    public final void onInitFinished(final String token,final int resultCode) {
        if(Log.isLoggable("CCP:SecurityBox", Log.INFO)) {
            Log.i("CCP:SecurityBox", "init securityToken resultCode:"+ resultCode + ",token:" + token);
        }
        // A token counts only with code 200 and a non-null value; otherwise "" is posted, so the
        // waiting poll returns at once and the 32-character check rejects it.
        if(resultCode == 200 && token != null) {
            resultQueue.add(token);
        } else {
            resultQueue.add("");
            Log.e("CCP:SecurityBox","fail to init securityToken ,resultCode:"+resultCode+",token:"+token);
        }
    }
}
