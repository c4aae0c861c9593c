/*
 * Loads the comment list of one object from the server and shows it with the latest-comments
 * adapter, and posts text from the emoji keyboard as a new comment. The host activity must be a
 * DetailActivity, which is told to switch its toolbar to the comment state. Each load replaces the
 * whole list, and an EmptyLayout shows loading, error or no data, or hides itself; tapping it
 * reloads.
 */
package com.cj.mobile.fitnessforall.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.LatestCommentsAdapter;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseDetailFragment;
import com.cj.mobile.fitnessforall.base.BaseFragment;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.LatestComments;
import com.cj.mobile.fitnessforall.emoji.EmojiInputCallback;
import com.cj.mobile.fitnessforall.emoji.ToolbarFragment;
import com.cj.mobile.fitnessforall.ui.DetailActivity;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 评论页（DetailActivity 中）：一个对象的评论列表（与场馆的最新评论同一行样式），
 * 表情键盘发送的文字作为新评论。对象为 Intent 的 BUNDLE_KEY_OBJ_TYPE 和 BUNDLE_KEY_ID
 */
public class CommentFragment extends BaseFragment implements EmojiInputCallback {
    /**
     * Owned here and shared with the adapter, so it is refilled in place rather than replaced.
     */
    private final List<LatestComments> comments = new ArrayList<LatestComments>();
    private LatestCommentsAdapter adapter;
    private EmptyLayout emptyLayout;
    private int objType;
    private String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_comment, container, false);
        // The object type is 0 when the intent has none; both values are read once and used by
        // every load and every post.
        objType = getActivity().getIntent().getIntExtra(BaseDetailFragment.BUNDLE_KEY_OBJ_TYPE, 0);
        id = getActivity().getIntent().getStringExtra(BaseDetailFragment.BUNDLE_KEY_ID);
        adapter = new LatestCommentsAdapter(getActivity(), comments);
        ((ListView) root.findViewById(R.id.lv_comment)).setAdapter(adapter);
        emptyLayout = (EmptyLayout) root.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(this);
        ((DetailActivity) getActivity()).setToolbarState(ToolbarFragment.STATE_COMMENT);
        loadData();
        return root;
    }

    /** 点击异常布局重新加载 */
    @Override
    public void onClick(View v) {
        // Shows the loading state first, so the user sees the retry began before the response
        // arrives.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData();
    }

    @Override
    protected void loadData() {
        ApiClient.getCommentList(objType, id, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                JsonMsgOut out = JsonUtil.fromJsonClass(new String(bytes, StandardCharsets.UTF_8), JsonMsgOut.class);
                // On a server-reported error the first error message is shown and the comments
                // already on screen stay as they were.
                if (StringUtil.hasError(out.errorinfo)) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(out.errorinfo.get(0).getErrormessage());
                    return;
                }
                // data is turned back into JSON text and parsed again as a list of LatestComments.
                List<LatestComments> list = JsonUtil.fromJsonListType(JsonUtil.toJson(out.data),
                        new TypeToken<List<LatestComments>>() {}.getType());
                comments.clear();
                comments.addAll(list);
                adapter.notifyDataSetChanged();
                // An empty result shows the no-data state; any comment hides the layout.
                emptyLayout.setErrorType(comments.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                // A network failure shows the error state without clearing comments already shown.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /** 发表评论，成功后重新加载 */
    @Override
    public void onInputText(final Editable e) {
        // The text is copied with toString before sending; the field is cleared only when onDone
        // runs, so otherwise the typed text stays for another try.
        ApiClient.addComment(objType, id, e.toString(), new BaseDetailFragment.DoneHandler() {
            @Override
            protected void onDone(double data) {
                AppContext.showToastShort(R.string.comment_done);
                // Clearing and reloading show the posted comment as the server now returns it.
                e.clear();
                loadData();
            }
        });
    }

    /**
     * Left empty: on this page the keyboard stays instead of switching back to the toolbar.
     */
    @Override
    public void showToolbar() {
    }
}
