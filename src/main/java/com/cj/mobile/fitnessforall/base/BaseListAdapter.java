/*
 * Backs a paged list whose last row is always a footer TextView: positions 0 to size-1 are data,
 * and position size is the footer. Subclasses render data rows through getItemView. The owner
 * fills pages with addData or clear and reports paging progress through setState, which rewrites
 * the footer text. The footer is built on first request and reused after that.
 */
package com.cj.mobile.fitnessforall.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表适配器：数据行之后总有一行页脚，页脚文字随状态变化。
 * 状态：0 无数据，1 可加载更多，2 已全部加载，5 加载出错（可重试）
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> dataList = new ArrayList<T>();
    private int state = 0;
    /**
     * Created lazily in getView, so it is null until the footer row is first shown, and the
     * setters below skip it until then.
     */
    private TextView footerView;

    /** 数据行的视图 */
    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    protected LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    /** 数据行数加页脚一行 */
    @Override
    public int getCount() {
        // With 20 items the count is 21, and position 20 is the footer; an empty list still has
        // count 1.
        return dataList.size() + 1;
    }

    /** 页脚不可点击、长按 */
    @Override
    public boolean isEnabled(int position) {
        return position < dataList.size();
    }

    /** 页脚或越界的位置为null */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == dataList.size()) {
            if (footerView == null) {
                footerView = new TextView(parent.getContext());
                footerView.setGravity(Gravity.CENTER);
                // Converts 48 dp to pixels: on a screen with density 2.0 the minimum height is 96
                // px.
                footerView.setMinHeight((int) (48 * parent.getResources().getDisplayMetrics().density));
                footerView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            updateFooter();
            return footerView;
        }
        // The list may offer the footer view for recycling into a data row; passing null instead
        // means a subclass never receives the footer TextView as a row to reuse.
        return getItemView(position, convertView == footerView ? null : convertView, parent);
    }

    private void updateFooter() {
        if (footerView == null) return;
        switch (state) {
            case 1:
                footerView.setText(R.string.footer_load_more);
                break;
            case 2:
                footerView.setText(R.string.footer_no_more);
                break;
            case 5:
                footerView.setText(R.string.footer_load_error);
                break;
            default:
                // State 0, and any value not listed above, leaves the footer blank.
                footerView.setText("");
        }
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Changes only the text, not the state, so the next setState or footer rebind replaces the
     * loading text.
     */
    public void setFooterViewLoading() {
        if (footerView != null) {
            footerView.setText(R.string.empty_loading);
        }
    }

    public void setState(int state) {
        this.state = state;
        updateFooter();
    }

    public int getState() {
        return state;
    }

    public List<T> getData() {
        return dataList;
    }

    public void addData(List<T> data) {
        if (data != null) {
            dataList.addAll(data);
        }
        // Notifies even when data is null, so the list redraws and getView rebinds the footer
        // text.
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
