/*
 * Runs a started service that sends action records to the statistics server over a TCP connection
 * managed by PTSenderManager. StatisticHelper reaches it through the static instance and calls
 * addStatisticTask. That method puts an item in the in-memory tasklist while the network is up,
 * and otherwise saves it to the database through StatisticDBHelper. A loop on a HandlerThread
 * sends at most one queued item per second, and only while the sender is connected. Incoming
 * messages of type 2 move the stored rows back into tasklist, and every network change that leaves
 * the device connected triggers a new signed login.
 */
package com.dratavia.happykids.statistics;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dratavia.ahibernate.dao.AhibernateDao;
import com.dratavia.happykids.ptapi.ApiConstants;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.stats.ChannelCodes;
import com.dratavia.happykids.utils.UserUtils;
import com.dratavia.mtlib.model.CS_LOGACTION;
import com.dratavia.mtlib.model.CS_LOGGER_CONNECT;
import com.dratavia.mtlib.tcp.OnReceiveMessageListener;
import com.dratavia.mtlib.tcp.PTMessageConfig;
import com.dratavia.mtlib.tcp.PTRecMessage;
import com.dratavia.mtlib.tcp.PTSenderManager;
import com.dratavia.mtlib.util.MD5Util;
import com.dratavia.mtlib.util.MsgPackUtil;
import com.dratavia.mtlib.util.NetManager;
import com.dratavia.widgets.PTLog;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 统计接口
 */
public class StatisticService extends Service {
    private Handler mHandler;
    private HandlerThread mStatThread;
    private String mThreadName = getClass().getSimpleName();
    /**
     * Every access to tasklist is synchronized on the list itself, because the caller threads, the
     * send loop and the message listener all touch it.
     */
    LinkedList<StatisticItem> tasklist = new LinkedList<>();

    private static final String host = ApiConstants.STATISTIC_HOST;
    private static final int port = ApiConstants.STATISTIC_PORT;
    private static final int appid = 611;
    PTSenderManager mPTSenderManager;
    /**
     * The uid field is static and stays 0 until a non-blank uid is read; it is read again on every
     * connect.
     */
    private static int uid = 0;
    private String secret = "YOUR_STATISTIC_SECRET";

    /**
     * This field is set in onCreate and cleared in onDestroy; while it is null, StatisticHelper
     * drops events and getVersionName returns an empty string.
     */
    private static StatisticService mInstance;

    StatisticDBHelper mStatisticDBHelper;

    public static StatisticService getInstance(){
        return mInstance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        mStatThread = new HandlerThread(mThreadName);
        mStatThread.start();
        // The handler runs on the background looper, so the send loop posted next stays off the
        // main thread.
        mHandler = new Handler(mStatThread.getLooper());
        // The loop posted here runs until onDestroy interrupts this HandlerThread.
        mHandler.post(new execStatTask());

        mPTSenderManager = PTSenderManager.sharedInstance();
        // The sender is configured with the statistics host and port and a heartbeat of 3*60 = 180
        // seconds.
        mPTSenderManager.setConfig(
                new PTMessageConfig.Builder()
                        .setHost(host)
                        .setPort(port)
                        .setHeartSecond(3*60)
                        .build()
        );
        mPTSenderManager.init(getApplicationContext());
        mPTSenderManager.setReceiveMessageListener(new OnReceiveMessageListener() {
            @Override
            public void onResponse(PTRecMessage ptRecMessage) {
                // Only messages of type 2 trigger a flush of the stored rows; every other type is
                // ignored.
                if(ptRecMessage.getType() == 2){
                    readLocalStat();
                }
            }
        });

        // The instance is published before StatisticDBHelper is built, because the service itself
        // is the context passed in.
        mInstance = this;
        mStatisticDBHelper = new StatisticDBHelper(mInstance);

        // Each connectivity broadcast that finds the network connected starts another login.
        registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        if(!StringUtils.isBlank(UserUtils.getUid())){
            // A uid that is not numeric makes parseInt throw NumberFormatException, which aborts
            // onCreate.
            uid = Integer.parseInt(UserUtils.getUid());
        }
        connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        // quit alone would not stop the loop, because the posted runnable never returns to the
        // looper; the interrupt sets the flag that the loop checks.
        mStatThread.quit();
        mStatThread.interrupt();
        mInstance = null;
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (NetManager.instance().isNetworkConnected()) {
                    connect();
                }
            }
        }
    };

    public void connect(){

        // Each call starts a new thread, so repeated connectivity broadcasts can leave several
        // logins in flight at once.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if(!StringUtils.isBlank(UserUtils.getUid())){
                    uid = Integer.parseInt(UserUtils.getUid());
                }

                String deviceid = getDeviceId_2();
                CS_LOGGER_CONNECT mCS_LOGGER_CONNECT = new CS_LOGGER_CONNECT();
                mCS_LOGGER_CONNECT.setAppid(611);
                mCS_LOGGER_CONNECT.setDeviceid(deviceid);
                mCS_LOGGER_CONNECT.setUid(uid);
                // The token is the empty string both in the signature and in the message, so the
                // two stay consistent.
                String sign = getSign(uid, appid, deviceid, "", secret);
                mCS_LOGGER_CONNECT.setSign(sign);
                mCS_LOGGER_CONNECT.setToken("");
                // The login message is packed with type 1, while action records use type 3.
                byte[] content = MsgPackUtil.Pack(mCS_LOGGER_CONNECT, 1);

                mPTSenderManager.sendMsg(content);
            }
        });
        thread.start();
    }

    String getSign(int uid, int appId, String deviceId, String token, String secret)
    {
        // For example, uid 0 and appId 611 give the string "0611", followed by the device id and
        // the secret, which is then hashed with MD5 and upper-cased.
        String sourceStr = uid + "" + appId + deviceId + token + secret;
        sourceStr = MD5Util.getMD5Str(sourceStr).toUpperCase();
        return sourceStr;
    }

    String getDeviceId_2()
    {
        TelephonyManager tm = (TelephonyManager) this.getBaseContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        // Concatenating "" with null produces the text "null", so a missing device or SIM id still
        // adds a fixed string instead of throwing.
        String tmDevice = "" + tm.getDeviceId();
        String tmSerial = "" + tm.getSimSerialNumber();

        String androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Any hyphens in MD5Util's output are removed before the value is used.
        return MD5Util.getMD5Str(tmDevice + tmSerial + androidId).replace("-","");
    }

    /** 添加统计任务 */
    public void addStatisticTask(StatisticItem mStatisticItem){
        // The network state is checked only here. Items queued while online live only in memory,
        // and only offline items reach the database.
        if (NetManager.instance().isNetworkConnected()) {
            synchronized (tasklist) {
                tasklist.add(mStatisticItem);
            }
        }else {
            //无网络 保存本地
            saveLocalStat(mStatisticItem);
        }
    }

    private class execStatTask implements Runnable {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                StatisticItem mStatisticItem = null;
                synchronized (tasklist) {
                    // An item is removed only while the sender reports a connection, so during an
                    // outage items stay in order at the head of the list.
                    if(tasklist.size() > 0 && mPTSenderManager.IsConnected()){
                        mStatisticItem = tasklist.removeFirst();
                    }
                }
                if (mStatisticItem != null) {
                    sendStat(mStatisticItem);
                }
                // The loop sends at most one item per second, so 60 queued items take about a
                // minute. SystemClock.sleep ignores the interrupt but keeps the flag set, so the
                // loop exits on its next check.
                SystemClock.sleep(1000);
            }
        }
    }

    void sendStat(StatisticItem mStatisticItem){
        CS_LOGACTION mCS_LOGACTION = new CS_LOGACTION();
        mCS_LOGACTION.setActionid(mStatisticItem.getActionId());
        mCS_LOGACTION.setTime(mStatisticItem.getActionTimes());
        // This call throws RuntimeException when the UMENG_CHANNEL meta-data is missing, and
        // neither sendStat nor the loop catches it.
        String channel = getMetaDataValue("UMENG_CHANNEL");
        int i = 0;

        // A channel that is not in CHANNEL_CODES is sent as code 0.
        if (ChannelCodes.CHANNEL_CODES.containsKey(channel)){
            i = ChannelCodes.CHANNEL_CODES.get(channel);
        }

        // info1 holds the code and the version name separated by a semicolon, so code 6004 with
        // version name v gives "6004;v".
        mCS_LOGACTION.setInfo1(i+";"+getVersionName());
        PTLog.d("!!!!code="+i);
        // A blank value or type is sent as "" so that the field is never null.
        mCS_LOGACTION.setInfo2(StringUtils.isBlank(mStatisticItem.getActionValue()) ? "" : mStatisticItem.getActionValue());
        mCS_LOGACTION.setInfo3(StringUtils.isBlank(mStatisticItem.getActionType()) ? "" : mStatisticItem.getActionType());
        mCS_LOGACTION.setInfo4("");
        mCS_LOGACTION.setInfo5("");
        byte[] content = MsgPackUtil.Pack(mCS_LOGACTION, 3);
        mPTSenderManager.sendMsg(content);
    }

    public static String getVersionName() {
        String version;
        try {
            // The static instance is read here, so after onDestroy the resulting
            // NullPointerException is caught and an empty version string is returned.
            PackageManager packageManager = mInstance.getPackageManager();
            PackageInfo pi = packageManager.getPackageInfo(mInstance.getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "";
        }
        return version;
    }

    private String getMetaDataValue(String name) {
        Object value = null;
        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                value = applicationInfo.metaData.get(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package or a missing key is rethrown as an unchecked exception instead of
            // being turned into a default value.
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }
        if (value == null) {
            throw new RuntimeException("The name '" + name + "' is not defined in the manifest file's meta data.");
        }
        return value.toString();
    }

    void readLocalStat(){
        AhibernateDao<StatisticItem> mAhibernateDao = mStatisticDBHelper.getDao();
        // The DAO is queried with a null filter to read every stored row.
        List<StatisticItem> list = mAhibernateDao.queryList(StatisticItem.class,null);
        // Each row is deleted once queued, so a later type 2 response does not queue it again.
        synchronized (tasklist) {
            // All the rows are moved while the lock is held, so the send loop only sees the queue
            // after the whole batch has been added.
            for( int i=0;i<list.size();i++){
                tasklist.add(list.get(i));
                mStatisticDBHelper.deleteStatisticItem(Collections.singletonMap("id", String.valueOf(list.get(i).getId())));
            }
        }
    }

    void saveLocalStat(StatisticItem mStatisticItem){
        // Offline items are inserted as rows and wait there until a type 2 message moves them back
        // into the queue.
        mStatisticDBHelper.addStatisticItem(mStatisticItem);
    }
}
