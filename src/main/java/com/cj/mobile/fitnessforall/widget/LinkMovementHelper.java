/*
 * Gives TextViews the platform's shared LinkMovementMethod, so that tapped link spans in their
 * text act as links.
 */
package com.cj.mobile.fitnessforall.widget;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * 文字中链接的点击处理
 */
public class LinkMovementHelper {

    public static MovementMethod getInstance() {
        return LinkMovementMethod.getInstance();
    }
}
