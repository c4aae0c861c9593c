/*
 * Lists quick-reply entries as text rows, showing each entry's memo text, and sets the row at the
 * index given to the constructor as pressed. A row's layout is inflated only the first time; after
 * that its TextView comes back from a holder kept in the view tag. The pressed state is changed in
 * two cases only, which getView applies on every bind.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.FastResponse;
import com.cj.mobile.fitnessforall.util.StringUtil;

import java.util.List;

public class FastResponseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Fixed at construction; nothing else in the adapter writes it.
     */
    int selectedPosition;
    List<FastResponse> responses;

    public FastResponseAdapter(Context context, List<FastResponse> responses, int selected) {
        this.context = context;
        this.responses = responses;
        this.selectedPosition = selected;
    }

    @Override
    public int getCount() {
        return responses.size();
    }

    @Override
    public Object getItem(int position) {
        return responses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FastResponseViewHolder holder;
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new FastResponseViewHolder();
            convertView = mInflater.inflate(R.layout.verifyreserve_item_pop, null);
            convertView.setTag(holder);
            holder.textView = (TextView) convertView.findViewById(R.id.txvi_verifyreserve_item);
        } else {
            holder = (FastResponseViewHolder) convertView.getTag();
        }
        // Only two cases change the pressed state. The selected row is set pressed, and row 0 is
        // unpressed whenever the selection is not 0. For example, with selection 2, row 2 becomes
        // pressed and row 0 unpressed. Every other row keeps whatever pressed state its recycled
        // view already had.
        if (selectedPosition == position)
            holder.textView.setPressed(true);
        if (selectedPosition != 0 && position == 0)
            holder.textView.setPressed(false);
        FastResponse item = responses.get(position);
        // The row text is the memo, not the whole object, and it is passed through
        // StringUtil.safeText first.
        holder.textView.setText(StringUtil.safeText(item.getMemo()));
        return convertView;
    }

    class FastResponseViewHolder {
        TextView textView;
    }
}
