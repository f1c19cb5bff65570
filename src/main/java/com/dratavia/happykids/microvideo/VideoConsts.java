/*
 * Holds shared constants for short video recording: a six-second length limit, two output paths
 * under external storage, and a key for the first-frame image.
 */
package com.dratavia.happykids.microvideo;

import android.os.Environment;

import java.io.File;

public class VideoConsts {

	/**录像的最大时长*/
	public static final int MAX_RECORDER_SECONDS = 6;
	
	/**录像的输出文件路径*/
	public static final String OUTFILEPATH = Environment.getExternalStorageDirectory()
			+ File.separator + "HappyKids/video/myVideo.mp4";

	/**
	 * Sits in the same folder as OUTFILEPATH; both paths are built once, when the class loads.
	 */
	public static final String OUTCROPFILEPATH = Environment
			.getExternalStorageDirectory() + File.separator
			+ "HappyKids/video/out.mp4";
	
	/**存放视频第一帧图*/
	public static final String VIDEO_PHOTO_KEY = "VideoBitmap";

}
