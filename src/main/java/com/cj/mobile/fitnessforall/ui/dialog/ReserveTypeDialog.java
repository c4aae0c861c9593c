/*
 * Dialog that lists the given reasons in a ListView and, when one is tapped, reports its memo text
 * and position to the listener, then closes. The adapter marks the previous choice by
 * selectedIndex. The listener has to be set before the user can tap, since onItemClick calls it
 * directly.
 */
package com.cj.mobile.fitnessforall.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.FastResponseAdapter;
import com.cj.mobile.fitnessforall.bean.FastResponse;

import java.util.List;

/**
 * 选择审核原因的对话框：列出服务器给的原因，点选一项即回调并关闭
 */
public class ReserveTypeDialog extends Dialog implements AdapterView.OnItemClickListener {

    public interface OnTypeSelectedListener {
        /**
         * type is the chosen reason's memo text; typeIndex is its position, which a caller can
         * pass back as selectedIndex the next time.
         */
        void onTypeChosen(String type, int typeIndex);
    }

    private final List<FastResponse> types;
    private OnTypeSelectedListener listener;

    /** selectedIndex 为上次选中的原因，-1 表示还未选过 */
    public ReserveTypeDialog(Context context, List<FastResponse> types, int selectedIndex) {
        super(context);
        this.types = types;
        setTitle(R.string.reserve_type_title);
        ListView listView = new ListView(context);
        listView.setAdapter(new FastResponseAdapter(context, types, selectedIndex));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public ReserveTypeDialog setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes types directly, because the same list backs the adapter.
        listener.onTypeChosen(types.get(position).getMemo(), position);
        dismiss();
    }
}
