/*
 * Dialog base whose setContent places a view at full width with the same margin on every side,
 * given in dp.
 */
package com.cj.mobile.fitnessforall.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 对话框基类：子类用 setContent 放入自己的内容
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /** 内容占满对话框宽度，四周留 marginDp 的边距 */
    public void setContent(View view, int marginDp) {
        // Converts dp to pixels with the screen density: 16 dp at density 2.0 gives 32 px, and the
        // cast drops any fraction.
        int margin = (int) (marginDp * getContext().getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        // WRAP_CONTENT height lets the dialog grow with the view's content.
        setContentView(view, params);
    }
}
