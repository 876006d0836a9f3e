/*
 * Sends debug and error lines to Android's log; the one-argument forms use the fixed app tag, so
 * filtering on it shows only those lines.
 */
package com.jalsalia.vswlx.base.utils;

import android.util.Log;

/**
 * The app's logging, under the tag "vtrip_android" unless one is given.
 */
public class LogUtils {

    private static final String TAG = "vtrip_android";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
