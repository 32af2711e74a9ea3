/*
 * Logs through android.util.Log. i and e use the shared tag qgygj, while d and v take the caller's
 * tag.
 */
package com.belnolor.qgygj.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    private static final String TAG = "qgygj";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
