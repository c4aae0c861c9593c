/*
 * Immutable holder whose four fields have package access, so code in the adapter package reads
 * them directly without getters.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.os.Bundle;

/**
 * One tab of TabFragmentAdapter: its label, the fragment class to create and that fragment's args.
 */
public class TabInfo {
    final String key;//标识
    final String title;//标题
    final Class<?> clss;//Fragment类
    final Bundle args;//Fragment参数

    public TabInfo(String key, String title, Class<?> clss, Bundle args) {
        this.key = key;
        this.title = title;
        this.clss = clss;
        this.args = args;
    }
}
