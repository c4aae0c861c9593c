package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;

/**
 * The list pages of the "me" page: open one, read its rows.
 */
public abstract class ListPageTestSupport extends AccountTestSupport {

    /** Taps the entry of the "me" page and starts the page it opens. */
    static ContainerActivity openFromMe(int entry) throws Exception {
        return open(mePage(), entry);
    }

    static ListView listOf(ContainerActivity page) {
        return (ListView) page.findViewById(R.id.listview);
    }

    static int rows(ListView list) {
        return ((BaseListAdapter<?>) list.getAdapter()).getData().size();
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The message the page's error layout shows */
    static String errorText(ListView list) {
        return ((TextView) ((ViewGroup) list.getRootView().findViewById(R.id.error_layout)).getChildAt(1)).getText().toString();
    }
}
