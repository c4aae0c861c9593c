/*
 * A bottom toolbar whose buttons each map to one ToolAction by array position, reporting clicks to
 * a listener set by the host. A state flag hides the trailing buttons on the comment page; it may
 * be set before the view exists and is then applied when the view is created.
 */
package com.cj.mobile.fitnessforall.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cj.mobile.fitnessforall.R;

/**
 * 详情页底部工具栏：每个按钮对应一个 ToolAction，交给监听者处理。
 * 状态：STATE_DETAIL 显示全部操作，STATE_COMMENT（评论页）只显示写评论
 */
public class ToolbarFragment extends Fragment implements View.OnClickListener {
    public static final int STATE_DETAIL = 0;
    public static final int STATE_COMMENT = 1;

    public enum ToolAction {
        ACTION_CHANGE, ACTION_WRITE_COMMENT, ACTION_VIEW_COMMENT, ACTION_SHARE, ACTION_FAVORITE, ACTION_REPORT
    }

    public interface ToolbarActionListener {
        void onActionClick(ToolAction action);
    }

    /** 按钮的id，与 ToolAction 的顺序一致 */
    private static final int[] ACTION_IDS = {R.id.tool_change, R.id.tool_write_comment, R.id.tool_view_comment,
            R.id.tool_share, R.id.tool_favorite, R.id.tool_report};
    private ToolbarActionListener listener;
    private View root;
    /**
     * Kept so a state set before onCreateView is applied there.
     */
    private int state = STATE_DETAIL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_toolbar, container, false);
        for (int id : ACTION_IDS) {
            root.findViewById(id).setOnClickListener(this);
        }
        updateState(state);
        return root;
    }

    public void setToolbarActionListener(ToolbarActionListener listener) {
        this.listener = listener;
    }

    /** 切换状态；工具栏还没有视图时在创建视图时生效 */
    public void updateState(int state) {
        this.state = state;
        if (root != null) {
            int visibility = state == STATE_COMMENT ? View.GONE : View.VISIBLE;
            // Starts at the view-comment ordinal, 2, so change and write comment always stay
            // visible and the four later buttons are toggled; this relies on ACTION_IDS being in
            // ToolAction order.
            for (int i = ToolAction.ACTION_VIEW_COMMENT.ordinal(); i < ACTION_IDS.length; i++) {
                root.findViewById(ACTION_IDS[i]).setVisibility(visibility);
            }
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < ACTION_IDS.length; i++) {
            if (v.getId() == ACTION_IDS[i] && listener != null) {
                // Index i doubles as the enum ordinal, so tool_share at index 3 gives
                // ACTION_SHARE; clicks before a listener is set are dropped.
                listener.onActionClick(ToolAction.values()[i]);
            }
        }
    }
}
