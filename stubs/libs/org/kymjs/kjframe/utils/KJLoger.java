// Stand-in for kjframe's KJLoger: formats a debug line and writes it to android.util.Log.
package org.kymjs.kjframe.utils;

import android.util.Log;

public class KJLoger {

    private static final String TAG = "kjframe";

    public static void debug(String format, Object... args) {
        String msg;
        try {
            msg = String.format(format, args);
        } catch (RuntimeException e) {
            msg = String.valueOf(format);
        }
        Log.d(TAG, msg);
    }
}
