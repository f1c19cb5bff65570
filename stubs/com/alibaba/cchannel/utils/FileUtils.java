/* Stand-in for the cloud channel's file helpers. */
package com.alibaba.cchannel.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		com.alibaba.cchannel.rpc.utils.FileUtils.copyStream(in, out, false);
	}
}
