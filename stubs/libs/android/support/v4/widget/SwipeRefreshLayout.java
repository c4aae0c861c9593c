// Stand-in for support-v4's SwipeRefreshLayout (the r7 jar on the class path lacks it): a
// FrameLayout that, when enabled and not refreshing, turns a downward drag (while no child can
// scroll further up) into a refresh. Past the trigger distance it sets refreshing and calls
// onRefresh. A thin bar at the top shows the drag and, while refreshing, cycles the colour
// scheme.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int TRIGGER_DP = 64;
    private static final int BAR_DP = 4;
    private static final int COLOR_STEP_MS = 300;

    private OnRefreshListener listener;
    private boolean refreshing;
    private int[] colors = { Color.DKGRAY };

    private final int touchSlop;
    private final float triggerDistance;
    private final float barHeight;
    private final Paint paint = new Paint();

    private float downY;
    private boolean dragging;
    private float dragDistance;

    /**
     * Only the two-argument constructor used for XML inflation is defined here; the support class
     * also has a one-argument SwipeRefreshLayout(Context) for building it in code.
     */
    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * density;
        barHeight = BAR_DP * density;
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            dragging = false;
            dragDistance = 0;
        }
        invalidate();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @SuppressWarnings("deprecation")
    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds == null || colorResIds.length == 0) {
            return;
        }
        int[] resolved = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            resolved[i] = getResources().getColor(colorResIds[i]);
        }
        colors = resolved;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || childCanScrollUp()) {
            dragging = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                dragDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (childCanScrollUp()) {
                    return false;
                }
                downY = ev.getY();
                dragDistance = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragDistance = Math.max(0, ev.getY() - downY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                boolean trigger = dragDistance >= triggerDistance;
                dragging = false;
                dragDistance = 0;
                if (trigger) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                dragDistance = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        if (refreshing) {
            int step = (int) (SystemClock.uptimeMillis() / COLOR_STEP_MS);
            paint.setColor(colors[step % colors.length]);
            canvas.drawRect(0, 0, width, barHeight, paint);
            postInvalidateDelayed(COLOR_STEP_MS);
        } else if (dragDistance > 0) {
            float fraction = Math.min(1f, dragDistance / triggerDistance);
            float half = width * fraction / 2f;
            paint.setColor(colors[0]);
            canvas.drawRect(width / 2f - half, 0, width / 2f + half, barHeight, paint);
        }
    }

    /**
     * Any visible child that can still scroll up blocks the pull, whereas the support class checks
     * only its single target child, the content view it wraps.
     */
    private boolean childCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
