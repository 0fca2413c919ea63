/*
 * Logs under the one tag "SmLog": info writes only while the static debug flag is true, and error
 * writes every time, with its throwable.
 */
package com.renlemex.base.util;

import android.util.Log;

public class SmLog {
    public static final String TAG = "SmLog";
    public static boolean debug = true;

    public static boolean isDebug() {
        return debug;
    }

    public static void info(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void error(String tag, Throwable e) {
        Log.e(TAG, tag, e);
    }
}
