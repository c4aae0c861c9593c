/*
 * Shows an association's introduction page from the server in a WebView, titled with the name from
 * the assocname extra; the back button, the only click source, closes the page.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.ApiUrlBuilder;
import com.cj.mobile.fitnessforall.base.BaseActivity;

/**
 * 协会简介：服务器的协会介绍页（/home/viewIntro，type=0）
 */
public class AssociationIntroduceActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assoc_introduce;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title_tevi)).setText(getIntent().getStringExtra("assocname"));
        findViewById(R.id.imgvi_back).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadData() {
        webView.loadUrl(ApiUrlBuilder.buildUrl("/home/viewIntro?type=0&associd="
                + getIntent().getStringExtra("associd")));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
