/*
 * Launch screen. With skipSplash set, it goes straight to the login guide or the main screen,
 * depending on isLoggedIn, and finishes. Otherwise it shows the splash image full screen, starts
 * loading config and, after 2 seconds, hands over to SplashNavigator. JPush is told of every
 * resume and pause.
 */
package com.dratavia.happykids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.dratavia.happykids.login.LoginGuideActivity;
import com.dratavia.happykids.ptapi.ConfigApi;

public class SplashActivity extends Activity {

	/**
	 * False by default, so the image path runs unless the flag is set before launch.
	 */
	public static boolean skipSplash = false;

	/**
	 * Set by SplashNavigator when the splash hands over to the next screen.
	 */
	public static boolean launched = false;

	@Override
	public void onBackPressed() {
		// 屏蔽返回键
		return;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (skipSplash) {
			if (!HappyKidsApp.isLoggedIn()) {
				Intent loginGuideIntent = new Intent(this, LoginGuideActivity.class);
				startActivity(loginGuideIntent);
			} else {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			}
			finish();
		} else {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageResource(R.drawable.splashscreen);
			setContentView(iv);
			// The Handler posts to the main thread's queue. 2000 ms later, SplashNavigator runs
			// with this activity.
			new Handler().postDelayed(new SplashNavigator(this), 2000L);
			ConfigApi.getInstance().loadConfig(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(SplashActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(SplashActivity.this);
	}
}
