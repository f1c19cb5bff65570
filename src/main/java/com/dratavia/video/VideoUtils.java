package com.dratavia.video;

import com.dratavia.util.TimeFormatter;

/**
 * Account at the video cloud service (user id and API key, which also salts the signed video
 * requests) and the time text shown by the video players.
 */
public class VideoUtils {

	public static final String USER_ID = "YOUR_VIDEO_USER_ID";
	public static final String API_KEY = "YOUR_VIDEO_API_KEY";

	/**
	 * Milliseconds as mm:ss, e.g. 65000 gives "01:05".
	 */
	public static String formatTime(int millis) {
		return TimeFormatter.formatDuration(millis);
	}
}
