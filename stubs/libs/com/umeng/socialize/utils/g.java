// Stand-in for the umeng social SDK's internal log class (obfuscated name "g"): writes to
// android.util.Log.
package com.umeng.socialize.utils;

import android.util.Log;

public class g {

    public static void b(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
