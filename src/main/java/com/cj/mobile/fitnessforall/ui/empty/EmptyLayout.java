/*
 * Overlay view that shows one of four states over other content: a spinner with loading text, an
 * error or no-data message, or nothing. setErrorType keeps the stored state, the overlay's
 * visibility and the spinner in step. The overlay's own click handler checks that state, so the
 * registered listener only runs from the error and no-data states.
 */
package com.cj.mobile.fitnessforall.ui.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;

/**
 * 盖在内容上的状态页：1 网络错误（点击重试），2 加载中，3 无数据（点击重试），4 隐藏。
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    private final ProgressBar progress;
    private final TextView text;
    private int state;
    private OnClickListener layoutClickListener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.white);
        progress = new ProgressBar(context);
        addView(progress);
        text = new TextView(context);
        text.setTextColor(getResources().getColor(R.color.gray));
        text.setGravity(Gravity.CENTER);
        addView(text);
        setOnClickListener(this);
        // The layout's own android:visibility stands; the state only sets what the layer shows.
        int visibility = getVisibility();
        setErrorType(NETWORK_LOADING);
        setVisibility(visibility);
    }

    public void setErrorType(int type) {
        state = type;
        // Every state except HIDE_LAYOUT makes the overlay visible, so switching to NETWORK_ERROR
        // also shows an overlay that was hidden.
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progress.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        if (type == NETWORK_ERROR) {
            text.setText(R.string.empty_network_error);
        } else if (type == NETWORK_LOADING) {
            text.setText(R.string.empty_loading);
        } else if (type == NODATA) {
            text.setText(R.string.empty_no_data);
        }
    }

    public int getErrorState() {
        return state;
    }

    /** 替换当前显示的提示 */
    public void setErrorMessage(String message) {
        // The next setErrorType call with a message state overwrites this text.
        text.setText(message);
    }

    /** 出错或无数据时点击本页调用（重试） */
    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps while loading or hidden are ignored, so tapping the spinner does not start a second
        // request.
        if (layoutClickListener != null && (state == NETWORK_ERROR || state == NODATA)) {
            layoutClickListener.onClick(v);
        }
    }
}
