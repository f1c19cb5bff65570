/* Stand-in for the cloud channel's native library loader (only its cache directory is used). */
package com.alibaba.cchannel.utils;

import android.content.Context;

import java.io.File;

public class DynamicLibLoaderUtils {
	public static File getCachePath(Context context) {
		File dir = new File(context.getFilesDir(), "cchannel");
		dir.mkdirs();
		return dir;
	}
}
