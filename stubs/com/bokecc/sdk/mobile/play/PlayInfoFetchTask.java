/*
 * Stand-in for the video cloud SDK's com.bokecc.sdk.mobile.play.PlayInfoFetchTask (SDK not in the checkout,
 * not on Maven Central). Runs on DWMediaPlayer's fetch thread: builds the request parameters, signs them
 * (MD5 of the sorted query plus "&salt=" and the video key, as the app signs its own video calls), fetches
 * the play info from <video service>/servlet/app/playinfo and starts the chosen definition. Failures reach
 * the player's OnErrorListener.
 */
package com.bokecc.sdk.mobile.play;

import android.util.Log;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.exception.ErrorCode;
import com.bokecc.sdk.mobile.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

class PlayInfoFetchTask implements Runnable {

	private final DWMediaPlayer player;

	PlayInfoFetchTask(DWMediaPlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		try {
			Map<String, String> params = player.buildRequestParams(player.videoId, player.userId, player.appContext);
			params.put("time", "" + System.currentTimeMillis() / 1000);
			String hash = HttpUtil.md5(HttpUtil.createQueryString(params) + "&salt=" + player.videoKey);
			player.fetchPlayInfo(params, hash);
			Integer definition = player.playInfo.getDefaultDefinition();
			player.playDefinition(player.appContext, definition == null ? DWMediaPlayer.NORMAL_DEFINITION : definition);
		} catch (DreamwinException e) {
			Log.e("PlayInfoFetchTask", e.getMessage() + "");
			player.notifyError(e.getErrorCode());
		} catch (IOException e) {
			Log.e("PlayInfoFetchTask", e + "");
			player.notifyError(ErrorCode.NETWORK_ERROR);
		} catch (RuntimeException e) {
			Log.e("PlayInfoFetchTask", e + "");
			player.notifyError(ErrorCode.PROCESS_FAIL);
		}
	}
}
