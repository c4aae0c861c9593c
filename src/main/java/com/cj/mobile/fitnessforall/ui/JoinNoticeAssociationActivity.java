/*
 * Shows an association's joining notice in a WebView, asks the server whether the user has already
 * joined, and lets the user go on to the join form. initData reads the association id and name
 * from the launch extras and wires up the retry layout and the agreement checkbox. loadData then
 * starts the join-status request and the page load side by side. joinStatus, set from the status
 * reply, is shared by the checkbox listener and the submit button: once it is non-zero, the button
 * stays disabled. Submitting requires a login first (request 1001, then a reload) and closes this
 * screen when the join form returns RESULT_OK (request 1002).
 */
package com.cj.mobile.fitnessforall.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.ApiUrlBuilder;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.JoinDisResult;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

public class JoinNoticeAssociationActivity extends BaseActivity {


    @Bind(R.id.title_tevi)
    TextView txviTitle;
    @Bind(R.id.error_layout)
    EmptyLayout errorLayout;
    @Bind(R.id.webview_assocjoinactivity_content)
    WebView webView;
    @Bind(R.id.chk_assocjoinactivity_useclause)
    CheckBox chkAssocjoinactivityUseclause;
    @Bind(R.id.btn_assocjoin_submit)
    Button btnAssocjoinSubmit;


    /**
     * Filled from the "associd" and "assocname" extras and left empty when the activity starts
     * without extras. They are passed on unchanged to the status request, the page URL and the
     * join form.
     */
    String assocId = "";
    String assocName = "";

    /**
     * 0 means not yet joined; any other value from JoinDisResult.getIsjoin locks the submit button
     * and makes the checkbox listener ignore changes. It starts at 0, so the checkbox works before
     * the status reply arrives.
     */
    int joinStatus = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assoc_join;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            assocId = bundle.getString("associd", "");
            assocName = bundle.getString("assocname", "");
        }
        // Tapping the error layout repeats the whole of loadData, so a failure of either the
        // status request or the page load retries both.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Marks the checkbox view as selected. The button's look is not set here; it changes only
        // from the checked-change callback below.
        chkAssocjoinactivityUseclause.setSelected(true);
        chkAssocjoinactivityUseclause.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //已加入的俱乐部状态不能改
                if (joinStatus == 0) {
                    // Mirrors the checked state into the selected state, then switches the button
                    // between enabled with the plain box background and disabled with the red box
                    // background. The text stays white in both cases.
                    chkAssocjoinactivityUseclause.setSelected(isChecked);
                    if (isChecked) {
                        btnAssocjoinSubmit.setEnabled(true);
                        btnAssocjoinSubmit.setBackgroundResource(R.drawable.btn_hollow_white_box);
                        btnAssocjoinSubmit.setTextColor(getResources().getColor(android.R.color.white));
                    } else {
                        btnAssocjoinSubmit.setEnabled(false);
                        btnAssocjoinSubmit.setBackgroundResource(R.drawable.btn_hollow_white_box_red);
                        btnAssocjoinSubmit.setTextColor(getResources().getColor(android.R.color.white));
                    }
                }
            }
        });


    }


    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    public void loadData() {
        // The title is the fixed prefix plus assocName; with no extras it is the prefix alone.
        txviTitle.setText("申请加入" + assocName);
        // The loading state lasts until joinHandler replies, but a page-load error can replace it
        // with the error state independently.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // joinHandler is a field initialised at construction, so it is already set here even
        // though it is declared further down.
        ApiClient.fetchJoinStatus(assocId, joinHandler);
        setupWebView();

    }


    /**
     * 初始化WebView
     */
    private void setupWebView() {
        // Example: assocId "42" gives the path "/home/viewIntro?type=1&associd=42" before buildUrl
        // runs; the id is appended exactly as received.
        String url = ApiUrlBuilder.buildUrl("/home/viewIntro?type=1&associd=" + assocId);
        // Stays hidden until onPageStarted makes it visible, so no blank view shows before the
        // first navigation begins.
        webView.setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();

        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // 提高优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        //is show zoom buttons.
        webView.getSettings().setDisplayZoomControls(false);

        //to fit the different pixel screen.
        webView.getSettings().setUseWideViewPort(true);


        settings.setLoadWithOverviewMode(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });

        webView.setWebViewClient(
                new WebViewClient() {
                    // Loads every followed link inside this same WebView and returns true so the
                    // URL is not handed to another app.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }


                    // Cancels any load whose certificate check fails instead of proceeding with
                    // it.
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        handler.cancel();
                    }


                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // This is the only place the WebView becomes visible again after
                        // setupWebView hid it.
                        webView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    @Override
                    //加载失败时显示错误页，点击重新加载
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        // Shows the error layout; tapping it reruns loadData, which reloads the
                        // page and requests the join status again.
                        errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);

                    }
                }
        );

        webView.loadUrl(url);
        //禁止长按事件
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true consumes every long press, so the WebView gets no long-press handling
            // of its own.
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }


    @OnClick({R.id.btn_assocjoin_submit, R.id.imgvi_back})
    @Override
    public void onClick(View v) {
        // Handles both views wired in the view binder; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.imgvi_back:
                onBackPressed();
                break;
            case R.id.btn_assocjoin_submit:
                startJoin();
                break;
        }
    }

    private void startJoin() {
        // When not signed in, prompts, opens login with request 1001 and stops here.
        // onActivityResult reloads once login returns RESULT_OK, which
        // LoginActivity.finishWithResult sets.
        if (!AppContext.getInstance().isLogin()) {
            AppContext.showToast(R.string.unlogin);
            AuthUtils.showLoginActivity(this, 1001);
            return;
        }

        // Passes the same extra keys this activity reads in initData. Request 1002 lets
        // onActivityResult close this screen when the join form reports RESULT_OK.
        Intent intent = new Intent(this, JoinAssociationActivity.class);
        intent.putExtra("associd", assocId);
        intent.putExtra("assocname", assocName);
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login, loadData runs the status request again under the new login and
        // refreshes the page.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            loadData();
        }
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            finish();
        }
    }

    // 用户判断是否已经加入了某俱乐部
    private AsyncHttpResponseHandler joinHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
            // Hides the loading state on every success response, including one that carries
            // errorinfo.
            errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            try {
                String responseString = new String(responseBytes, "UTF-8");
                JsonMsgOut msgOut = JsonUtil.fromJsonClass(responseString, JsonMsgOut.class);
                // A non-empty errorinfo list takes priority: only its first message is shown, and
                // joinStatus and the button keep their current state.
                if (StringUtil.isNotEmpty(msgOut.errorinfo)) {
                    AppContext.showToastShort(msgOut.errorinfo.get(0).getErrormessage());
                } else {
                    // data is serialised back to JSON and parsed as JoinDisResult; a null result
                    // leaves joinStatus and the button unchanged.
                    JoinDisResult result = JsonUtil.fromJsonClass(JsonUtil.toJson(msgOut.data), JoinDisResult.class);
                    if (result != null) {
                        joinStatus = result.getIsjoin();
                        // The 0 case only resets the label, so the button's enabled state keeps
                        // following the checkbox.
                        if (joinStatus == 0) {
                            btnAssocjoinSubmit.setText("申请加入");
                        } else {
                            // Any non-zero status disables the button. From then on the checkbox
                            // listener returns early, so toggling it cannot re-enable the button.
                            btnAssocjoinSubmit.setText("申请成功");
                            btnAssocjoinSubmit.setEnabled(false);
                            btnAssocjoinSubmit.setBackgroundResource(R.drawable.btn_hollow_white_box_red);
                            btnAssocjoinSubmit.setTextColor(getResources().getColor(android.R.color.white));
                        }
                    }
                }

            } catch (UnsupportedEncodingException e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
            // An HTTP or network failure shows the retry layout instead of the loading state.
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }

    };

}
