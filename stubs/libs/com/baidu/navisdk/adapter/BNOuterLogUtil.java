// Stand-in for the Baidu navigation SDK's BNOuterLogUtil: there is no SDK log to switch.
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {

    public static void setLogSwitcher(boolean on) {
    }
}
