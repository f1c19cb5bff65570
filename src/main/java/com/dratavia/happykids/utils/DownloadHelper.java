/*
 * Exposes a static download entry point whose body performs no work.
 */
package com.dratavia.happykids.utils;

import android.content.Context;

public class DownloadHelper {

  public static void download(Context context, String url) {
  }
}
