// Stand-in for the Baidu navigation SDK's BNOuterLogUtil: only keeps the log on/off switch.
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {

    private static boolean logOn;

    public static void setLogSwitcher(boolean on) {
        logOn = on;
    }
}
