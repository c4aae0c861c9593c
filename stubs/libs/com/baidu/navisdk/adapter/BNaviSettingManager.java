// Stand-in for the Baidu navigation SDK's BNaviSettingManager: takes the guidance settings the
// app chooses; there is no guidance engine to apply them.
package com.baidu.navisdk.adapter;

public class BNaviSettingManager {

    public static void setShowTotalRoadConditionBar(int mode) {
    }

    public static void setVoiceMode(int mode) {
    }

    public static void setRealRoadCondition(int mode) {
    }
}
