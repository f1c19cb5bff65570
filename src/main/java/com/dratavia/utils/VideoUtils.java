package com.dratavia.utils;

/**
 * The name PTVideoView and ProductVideoView use for {@link com.dratavia.video.VideoUtils}.
 */
public class VideoUtils {

	public static final String USERID = com.dratavia.video.VideoUtils.USER_ID;
	public static final String API_KEY = com.dratavia.video.VideoUtils.API_KEY;

	public static String millsecondsToStr(int millis) {
		return com.dratavia.video.VideoUtils.formatTime(millis);
	}
}
