/* Stand-in for the cloud channel RPC's file helpers. */
package com.alibaba.cchannel.rpc.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	public static File getCacheDir(Context context) {
		return context.getCacheDir();
	}

	public static void copyStream(InputStream in, OutputStream out, boolean close) throws IOException {
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		if (close) {
			in.close();
			out.close();
		}
	}
}
