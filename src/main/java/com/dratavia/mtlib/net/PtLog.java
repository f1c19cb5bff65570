/*
 * Thin wrappers over android.util.Log that write debug, info and error messages under one fixed
 * tag.
 */
package com.dratavia.mtlib.net;

import android.util.Log;

public class PtLog {

    public static void debug(String message){
        Log.d("ptl", message);
    }

    public static void info(String message){
        Log.i("ptl", message);
    }

    public static void error(String message){
        Log.e("ptl", message);
    }

}
