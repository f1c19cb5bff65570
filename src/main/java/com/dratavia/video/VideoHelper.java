package com.dratavia.video;

/**
 * The name products.SmallVideoView uses for {@link VideoUtils}.
 */
public class VideoHelper {

	public static final String USER_ID = VideoUtils.USER_ID;
	public static final String API_KEY = VideoUtils.API_KEY;

	public static String formatDuration(int millis) {
		return VideoUtils.formatTime(millis);
	}
}
