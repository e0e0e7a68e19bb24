/*
 * Error-level logging to android.util.Log, under the tag LogPlus or one the caller gives.
 */
package com.garnotia.myutils;

import android.util.Log;

/**
 * Logging with a default tag.
 */
public class LogPlus {
    private static final String TAG = "LogPlus";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
