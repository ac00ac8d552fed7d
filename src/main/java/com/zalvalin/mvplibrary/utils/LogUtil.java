/*
 * Thin wrappers over android.util.Log that tag every message with one fixed tag, so the app's logs
 * can be filtered together.
 */
package com.zalvalin.mvplibrary.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "TmWalk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
