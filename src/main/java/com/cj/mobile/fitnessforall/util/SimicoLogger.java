/*
 * Thin wrapper over android.util.Log that logs under one shared tag, except infoTagged, which
 * takes the caller's tag. Every call is dropped while the public static enabled flag is false.
 */
package com.cj.mobile.fitnessforall.util;

import android.util.Log;

public class SimicoLogger {
    public static final String TAG = "SIMICO";
    public static boolean enabled = true;

    public static final void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static final void error(String message) {
        if (enabled) {
            // Concatenating with "" turns a null message into the text "null".
            Log.e(TAG, "" + message);
        }
    }

    public static final void info(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static final void infoTagged(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static final void verbose(String message) {
        if (enabled) {
            Log.v(TAG, message);
        }
    }

    public static final void warn(String message) {
        if (enabled) {
            Log.w(TAG, message);
        }
    }
}
