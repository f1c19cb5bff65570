/*
 * Reacts to two push broadcasts. When a notification is opened, it reads the JSON in the push
 * extras, chooses a target screen from its msg_type and starts that screen through a
 * PendingIntent. When a notification is received, it notifies UnreadManager. Fragment targets go
 * through FragmentContainerActivity, which gets the fragment's class name under "className" and
 * its Bundle under "args".
 */
package com.dratavia.happykids.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment;
import com.dratavia.happykids.home.ArticleDetailFragment;
import com.dratavia.happykids.kidstry.KidsTryDetailActivity;
import com.dratavia.happykids.me.notifications.MyTabsFragment;
import com.dratavia.happykids.me.notifications.UnreadManager;
import com.dratavia.happykids.mocks.IntentDumper;
import com.dratavia.widgets.Logger;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("JPush", IntentDumper.toDebugString(intent));

        // Only these two actions are acted on; any other action leaves the method without effect.
        if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) {
            //点击推送后的操作

            String messageJson = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            // A null parse result is handled in the branch below, which logs and launches nothing.
            JSONObject json = JSON.parseObject(messageJson);
            Logger.log("!!!!json=" + (json == null ? "null" : json.toJSONString()));
            if (json == null) {
                Logger.debug("JPush", "push message format error");
            } else {
                Intent launcher;
                int msgType = json.getInteger("msg_type");
                Bundle args = new Bundle();
                // msg_type 1 to 3 opens MyTabsFragment, 5 opens KidsTryDetailActivity, 6 opens
                // DiscoveryDetailFragment and 7 opens ArticleDetailFragment; any other value, 4
                // included, opens MainActivity. detail_id is passed on as a string, so msg_type 6
                // with detail_id 42 gives args did="42".
                switch (msgType) {
                    case 1:
                    case 2:
                    case 3:
                        // The type itself is passed on, so msg_type 2 gives goto=2.
                        args.putInt("goto", msgType);
                        launcher = new Intent();
                        launcher.setClass(context, FragmentContainerActivity.class);
                        launcher.putExtra("className", MyTabsFragment.class.getName());
                        launcher.putExtra("args", args);
                        break;
                    case 5:
                        launcher = new Intent();
                        // This target takes its id as a plain extra, not inside an args Bundle.
                        launcher.putExtra("trial_id", String.valueOf(json.getInteger("detail_id")));
                        launcher.setClass(context, KidsTryDetailActivity.class);
                        break;
                    case 6:
                        args.putString("did", String.valueOf(json.getInteger("detail_id")));
                        launcher = new Intent();
                        launcher.setClass(context, FragmentContainerActivity.class);
                        launcher.putExtra("className", DiscoveryDetailFragment.class.getName());
                        launcher.putExtra("args", args);
                        break;
                    case 7:
                        args.putString("id", String.valueOf(json.getInteger("detail_id")));
                        launcher = new Intent();
                        launcher.setClass(context, FragmentContainerActivity.class);
                        launcher.putExtra("className", ArticleDetailFragment.class.getName());
                        launcher.putExtra("args", args);
                        break;
                    default:
                        launcher = new Intent(context, MainActivity.class);
                }

                // The request code is the same for every push. When an existing PendingIntent
                // matches this launcher, FLAG_UPDATE_CURRENT replaces its extras so the newest ids
                // are used.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, JPushReceiver.class.hashCode(), launcher,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                try {
                    // If the PendingIntent has been cancelled, only its stack trace is printed and
                    // nothing is started.
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }

            }
        } else if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_RECEIVED")) {
            //极光推送接收到消息的时候
            UnreadManager.getInstance().onPushReceived();
        }
    }
}
