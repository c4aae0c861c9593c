/*
 * A TextView whose touches, when dispatchToParent is set, go only to its movement method, such as
 * a link handler.
 */
package com.cj.mobile.fitnessforall.widget;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 带链接的文字：可让链接以外的点击交给父视图（列表行）处理
 */
public class TweetTextView extends TextView {
    private boolean dispatchToParent;

    public TweetTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDispatchToParent(boolean dispatchToParent) {
        this.dispatchToParent = dispatchToParent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for touches the movement method does not take lets the event reach the
        // parent row. In this mode the TextView's own click and long-press handling never run.
        if (dispatchToParent) {
            // 只有链接处理触摸，其余交给父视图
            return getMovementMethod() != null && getText() instanceof Spannable
                    && getMovementMethod().onTouchEvent(this, (Spannable) getText(), event);
        }
        return super.onTouchEvent(event);
    }
}
