/*
 * Shows a paged message list by filling in the BaseListFragment hooks. Each load asks ApiClient
 * for 20 messages at the current mPageIndex. The response data becomes a MsgList through a JSON
 * round trip, and cached pages are keyed by catalog and user. A long press opens a confirm dialog.
 * Confirming sends a delete request with a wait dialog shown until the request finishes, and the
 * list refreshes when the server reports the delete done.
 */
package com.cj.mobile.fitnessforall.viewpagerfragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.adapter.MsgAdapter;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.base.BaseListFragment;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.ListEntity;
import com.cj.mobile.fitnessforall.bean.Msg;
import com.cj.mobile.fitnessforall.bean.MsgList;
import com.cj.mobile.fitnessforall.util.DialogUtil;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class MsgListFragment extends BaseListFragment<Msg>
        implements AdapterView.OnItemLongClickListener {

    protected static final String TAG = MsgListFragment.class.getSimpleName();
    /**
     * The cache key is this prefix plus mCatalog and the user (mCacheKeySuffix), e.g. catalog 1 and
     * user 15 give "msg list115"; page is not part of it.
     */
    private static final String CACHE_PREFIX = "msg list";

    @Override
    protected ListEntity toListEntity(Serializable serializable) {
        // Cached objects are cast straight to MsgList, so an entry of any other type under this
        // key throws ClassCastException.
        return castMsgList(serializable);
    }

    @Override
    protected ListEntity parseListEntity(Object object) throws Exception {
        return parseMsgJson(object);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.actionbar_title_mes);

    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Registers this fragment for long presses, which open the delete dialog. Plain clicks go
        // to onItemClick, which does nothing here.
        mListView.setOnItemLongClickListener(this);
    }

    protected MsgAdapter newAdapter() {
        // createAdapter delegates here, so a subclass can swap in another MsgAdapter by overriding
        // this one method.
        return new MsgAdapter();
    }

    @Override
    protected String getCacheKey() {
        return CACHE_PREFIX + mCatalog + mCacheKeySuffix;
    }

    protected MsgList parseMsgJson(Object jsonData) throws Exception {
        // The already-parsed object is serialized back to JSON text and parsed again as MsgList.
        // Any JSON-shaped value, such as a map from a generic parse, can be converted this way.
        return JsonUtil.fromJsonClass(JsonUtil.toJson(jsonData), MsgList.class);
    }

    protected MsgList castMsgList(Serializable serializable) {
        return (MsgList) serializable;
    }

    @Override
    protected void loadData() {
        // Page size 20; mPageIndex comes from BaseListFragment.
        ApiClient.getMsgList(mPageIndex, 20, mHandler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {

        // The position is used directly as the adapter index, and the message picked here is the
        // one passed to the dialog.
        Msg msg = mAdapter.getItem(position);
        DialogUtil.createHtmlConfirmDialog(
                view.getContext(),
                "您确定要删除此消息？",
                new DeleteConfirmListener(msg)).show();

        // Returning false leaves the long press unconsumed, so the list may still treat the touch
        // as an ordinary click.
        return false;
    }

    /**
     * Holds the message chosen at long-press time, so confirming deletes that message even if the
     * list reloads while the dialog is open.
     */
    class DeleteConfirmListener implements DialogInterface.OnClickListener {

        private Msg msg;

        public DeleteConfirmListener(Msg msg) {
            this.msg = msg;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The wait dialog opens before the request starts, and onFinish closes it after either
            // success or failure.
            showWaitDialog(R.string.comm_exe);
            ApiClient.deleteMsg(msg.getMsgid(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] headers, byte[] arg2) {
                    try {
                        JsonMsgOut jsonMsgOut = JsonUtil.fromJsonClass(new String(arg2, "UTF-8"), JsonMsgOut.class);
                        // An empty errorinfo means the server accepted the request, and data then
                        // carries the result. Only a value of 1 shows the toast and reloads the
                        // list through onRefresh, and any other value ends without feedback.
                        if (!StringUtil.isNotEmpty(jsonMsgOut.errorinfo)) {
                            double data = (double) jsonMsgOut.data;
                            if (data == 1) {
                                AppContext.showToastShort("删除成功");
                                onRefresh();
                            }
                        } else {
                            // With a server error, only the message of the first error entry is
                            // shown.
                            AppContext.showToastShort(jsonMsgOut.errorinfo.get(0).getErrormessage());
                        }
                    } catch (UnsupportedEncodingException e) {
                        AppContext.showToastShort("删除失败");
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                      Throwable arg3) {
                    // An HTTP or network failure shows a toast with the status code appended, for
                    // example 500 gives "网络出错500".
                    AppContext.showToast("网络出错" + arg0);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish follows both onSuccess and onFailure, so the wait dialog is closed
                    // on every outcome.
                    hideWaitDialog();
                }
            });
        }

    }

}
