/*
 * Application subclass that starts the app's libraries at process start and exposes them through
 * static fields: the instance itself, one FileCache under three names and one Volley queue under
 * two. onCreate sets instance before anything else, because isLoggedIn, getIMEI and static callers
 * in other classes read it. It also chooses debug or release mode from the version name, creates
 * the video output files and starts the statistics service.
 */
package com.dratavia.happykids;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.AlibabaSDK;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.stetho.Stetho;
import com.squareup.leakcanary.RefWatcher;
import com.dratavia.account.AccountApi;
import com.dratavia.account.util.LogLevel;
import com.dratavia.account.util.LogSettings;
import com.dratavia.happykids.cache.FileCache;
import com.dratavia.happykids.cache.HashUtils;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.Settings2;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.image.ImagePipelineProvider;
import com.dratavia.happykids.me.notifications.UnreadManager;
import com.dratavia.happykids.microvideo.StorageFiles;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.statistics.StatisticService;
import com.dratavia.widgets.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

import java.io.File;

public class HappyKidsApp extends Application {
	final String TAG = HappyKidsApp.class.getName();
	public static FileCache fileCache, cacheUtil, prefsDb;
	public static RequestQueue requestQueue, sQueue;
	public static RefWatcher viewWatcher;
	public static HappyKidsApp instance;
	/**
	 * When true, isLoggedIn returns true whatever profile is stored.
	 */
	public static boolean forceLoggedIn = false;
	public static boolean stethoEnabled = false;
	public static HappyKidsApp getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public static boolean isLoggedIn() {
		String uid = PrefsHelper.getString3(instance, "uid", "");
		String nickname = PrefsHelper.getString3(instance, "nickname", "");
		String kidNickname = PrefsHelper.getString3(instance, "kid_nickname", "");
		// && binds tighter than ||, so this means: uid, nickname and kid nickname are all
		// non-empty, or forceLoggedIn is set. The empty defaults make a missing key count as
		// logged out.
		return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(kidNickname) || forceLoggedIn;
	}

	public static String getIMEI() {
		TelephonyManager tm = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		// A null or empty device id falls back to the TelephonyManager object's hashCode, as a
		// decimal string.
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = "" + tm.hashCode();
		}
		return deviceId;
	}

	private void configureUmeng() {
		// Umeng catches uncaught exceptions, and update checks run only on Wi-Fi with delta
		// updates enabled.
		MobclickAgent.setCatchUncaughtExceptions(true);

		UpdateConfig.setDebug(true);

		UmengUpdateAgent.setUpdateCheckConfig(true);
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.setDeltaUpdate(true);
	}

	private void logSignature() {
		StringBuilder sb = new StringBuilder();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // The hashes of all signing certificates are joined with no separator. A lookup
            // failure logs an empty signature.
            for (Signature sig : signatures) {
                sb.append(HashUtils.hash(sig.toByteArray()));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Logger.debug("signature", "signature:" + sb.toString());
	}

	private void initAlibaba() {
		// Initialization runs asynchronously, and its outcome goes to AliInitCallback, which is
		// given this application.
		AlibabaSDK.asyncInit(getApplicationContext(), new AliInitCallback(this));
	}

	/**
	 * The last setup step of onCreate, run after debug mode and the account API are configured.
	 */
	void onAppReady() {
		startService(new Intent(this, StatisticService.class));
	}

	public void initJPush() {
		JPushInterface.init(this);
		JPushInterface.setDebugMode(AppConfig.debug);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first: the static getters and the PrefsHelper reads in isLoggedIn depend on
		// it.
		instance = this;
		// All three static names refer to the same FileCache object.
		fileCache = cacheUtil = prefsDb = FileCache.get(getApplicationContext());
		viewWatcher = RefWatcher.DISABLED;
		// Defaults to false, so Stetho starts only if the flag is set before onCreate runs.
		if (stethoEnabled) {
			Stetho.initialize(
					Stetho.newInitializerBuilder(this)
							.enableDumpapp(
									Stetho.defaultDumperPluginsProvider(this))
							.enableWebKitInspector(
									Stetho.defaultInspectorModulesProvider(this))
							.build());
		}

		//init alibaba
		initAlibaba();

		ImagePipelineConfig config = ImagePipelineProvider.getConfig(getApplicationContext());
		Fresco.initialize(getApplicationContext(), config);
		// requestQueue and sQueue are the same queue.
		requestQueue = sQueue = Volley.newRequestQueue(getApplicationContext());
		initJPush();
		// The new object is not kept here. MainActivity later reaches an UnreadManager through
		// getInstance().
		new UnreadManager(this);
		//友盟配置
		configureUmeng();

		Logger.setLevel(Log.VERBOSE);
		Logger.setTag("HappyKids");
		Logger.setPrefix("HappyKids");

		logSignature();
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
			// A version name beginning with "D" puts AppConfig and the account API in debug mode,
			// and any other name selects release. If the package lookup throws, neither is
			// configured.
			if (packageInfo.versionName.startsWith("D")) {
				Logger.debug(TAG, "debug mode");
				AppConfig.setDebug(true);
				AccountApi.init(true,StringUtils.getVersionName(this));
			} else {
				Logger.debug(TAG, "release mode");
				AppConfig.setDebug(false);
				AccountApi.init(false,StringUtils.getVersionName(this));
			}
		} catch (Exception e) {
		}
		LogSettings.getInstance().getLogger().setLevel(LogLevel.FULL);
		onAppReady();
		//视频拍摄保存的路径
		StorageFiles.createFile(Environment.getExternalStorageDirectory() + File.separator + "HappyKids/video", "myVideo.mp4");
		StorageFiles.createFile(Environment.getExternalStorageDirectory() + File.separator + "HappyKids/video", "out.mp4");
		// With debugEnabled true, MainActivity.recordLaunchDuration reports nothing until the flag
		// is set false and startTime is stamped.
		Settings2.debugEnabled = true;
		Settings2.startTime = 0L;
	}
}
