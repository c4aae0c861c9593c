/*
 * Shows a score screen with a user name, score and level. onCreateView inflates and binds the
 * layout, then loadData sets the title, shows the loading state and asks ApiClient for the score
 * with a shared response handler. On success the reply is parsed in two steps and written into the
 * text views; on a server error, bad encoding or a network failure the error layout switches to
 * its error state. Tapping that error layout runs loadData again, and the back image finishes the
 * host activity.
 */
package com.cj.mobile.fitnessforall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseFragment;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.MyScore;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

public class MyScoreFragment extends BaseFragment {

    @Bind(R.id.imgvi_back)
    ImageView imgviBack;
    @Bind(R.id.title_tevi)
    TextView titleTevi;
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @Bind(R.id.tv_myscore_username)
    TextView tvMyscoreUsername;
    @Bind(R.id.tv_myscore_score)
    TextView tvMyscoreScore;
    @Bind(R.id.tv_myscore_level)
    TextView tvMyscoreLevel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_my_score, container, false);
        // Binding has to come before initViews and loadData, because both use the bound views
        // and those fields stay null until bind runs.
        ButterKnife.bind(this, view);
        initViews(view);
        loadData();
        return view;
    }

    @Override
    public void initViews(View view) {
        // A retry from the error state goes through the full loadData path, so the loading state
        // shows again before a new request.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        titleTevi.setText(getString(R.string.actionbar_title_my_score));
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiClient.getMyScore(scoreHandler);
    }

    /**
     * One handler object serves every request, including retries from the error layout.
     */
    private final AsyncHttpResponseHandler scoreHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] data) {
            if (getActivity() == null) return; // the user left the page before the score came
            // Hiding the layout first is safe because every failure branch below sets it back to
            // the error state.
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            try {
                String json = new String(data, "UTF-8");
                JsonMsgOut jsonMsgOut = JsonUtil.fromJsonClass(json, JsonMsgOut.class);
                // A non-empty errorinfo means the server reported an error even with a success
                // status, so it gets the same error display as a failed request.
                if (StringUtil.isNotEmpty(jsonMsgOut.errorinfo)) {
                    onFailure(statusCode, headers, data, null);
                } else {
                    // data is turned back into JSON text and parsed a second time, as
                    // fromJsonClass takes a string and the target class MyScore.
                    MyScore myScore = JsonUtil.fromJsonClass(JsonUtil.toJson(jsonMsgOut.data), MyScore.class);
                    showScore(myScore);
                }
            } catch (UnsupportedEncodingException ex) {
                onFailure(statusCode, headers, data, null);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable throwable) {
            if (getActivity() == null) return;
            // 1: error state of the error layout
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    };

    @OnClick({R.id.imgvi_back})
    @Override
    public void onClick(View v) {
        // Only the back id is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.imgvi_back:
                getActivity().finish();
                break;
        }
    }

    private void showScore(MyScore myScore) {
        // A null score leaves the text views with whatever the layout gave them.
        if (myScore != null) {
            tvMyscoreUsername.setText(myScore.getUsername());
            // Appending "" makes the value text; if the score were passed to setText as an int, it
            // would be read as a string resource id.
            tvMyscoreScore.setText(myScore.getScore() + "");
            tvMyscoreLevel.setText(myScore.getLevel());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears every bound field, so later code must not touch these
        // views.
        ButterKnife.unbind(this);
    }

}
