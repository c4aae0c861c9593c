/*
 * Lets the emoji keyboard hand typed text or a switch back to the toolbar to its host activity.
 */
package com.cj.mobile.fitnessforall.emoji;

import android.text.Editable;

/**
 * 表情键盘的输入回调：发送输入的文字，或收起键盘换回底部工具栏
 */
public interface EmojiInputCallback {
    void onInputText(Editable e);

    void showToolbar();
}
