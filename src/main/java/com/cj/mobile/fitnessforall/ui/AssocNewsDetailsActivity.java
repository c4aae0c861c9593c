/*
 * Shows one association activity's detail page in a WebView. The page is fetched from the server
 * by the actid of the bean passed as the "act" extra. A bottom button's text and enabled state
 * follow the bean's actstate. initViews must run before loadData, because every network, share and
 * registration path reads the news field it sets. Taps go through onClick: back closes the screen,
 * and the button starts registration for result 1001, whose RESULT_OK finishes this screen with OK
 * too. The like image shows a popup that DismissHandler closes after three seconds, and the share
 * image opens ShareDialog, whose choice flows through shareListener to the share SDK and back to
 * shareCallback. onDestroy cancels the pending dismiss, closes the popup and deletes WebView cache
 * files.
 */
package com.cj.mobile.fitnessforall.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.ApiUrlBuilder;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.AssociationNewsListResult;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * 协会新闻
 */
public class AssocNewsDetailsActivity extends BaseActivity {
    @Bind(R.id.imgvi_back)
    ImageView imgviBack;
    @Bind(R.id.title_tevi)
    TextView titleTevi;

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @Bind(R.id.btn_assocdetails_bm_submit)
    Button btnSubmit;


    /**
     * Stays null until initViews reads the "act" extra. loadData, sharing and registration all
     * dereference it.
     */
    AssociationNewsListResult.activeBean news = null;
    private String title = "";
    /**
     * Only 0 makes the registration button visible and configures it. Any other value leaves the
     * button as the layout defines it.
     */
    private int type = 0;
    /**
     * Message what 2 is the delayed popup dismiss. It is sent by showFabulousPopup and removed in
     * onDestroy.
     */
    private DismissHandler handler = new DismissHandler();
    private PopupWindow popupWindow;

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_details_webview_activity;
    }

    @Override
    public void initViews() {
        // getExtras() must hold all three keys' bundle. A missing "type" reads as 0, which then
        // requires a non-null news.
        news = (AssociationNewsListResult.activeBean) getIntent().getExtras().getSerializable("act");
        title = getIntent().getExtras().getString("title", "");//页面标题、
        type = getIntent().getExtras().getInt("type");
        titleTevi.setText(title);
        // actstate 0 means the activity has ended and the button is disabled, and 1 enables
        // sign-up. Any other value, for example 2, shows that the activity has started and
        // registration is closed, with the button disabled.
        if (type == 0) {
            int actstate = news.getActstate();
            btnSubmit.setVisibility(View.VISIBLE);
            if (actstate == 0) {

                btnSubmit.setText("活动已结束");
                btnSubmit.setEnabled(false);
                btnSubmit.setBackgroundResource(R.drawable.btn_hollow_white_box_red);
                btnSubmit.setTextColor(this.getResources().getColor(android.R.color.white));

            } else if (actstate == 1) {

                btnSubmit.setText("我要报名");
                btnSubmit.setEnabled(true);
                btnSubmit.setBackgroundResource(R.drawable.btn_hollow_white_box);
                btnSubmit.setTextColor(this.getResources().getColor(android.R.color.white));

            } else {
                btnSubmit.setText("活动已开始，停止报名");
                btnSubmit.setEnabled(false);
                btnSubmit.setBackgroundResource(R.drawable.btn_hollow_white_box_red);
                btnSubmit.setTextColor(this.getResources().getColor(android.R.color.white));
            }
        }
        // Tapping the error layout reruns loadData, which repeats the whole WebView setup and
        // load.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {


        // The loading state stays up and the WebView stays hidden until onPageStarted swaps them.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // For example, actid 15 passes "/home/loadassocActive?actid=15" to ApiUrlBuilder.buildUrl,
        // which yields the full address. The share action builds the same address.
        final String url = ApiUrlBuilder.buildUrl("/home/loadassocActive?actid=" + news.getActid());

        webView.setVisibility(View.GONE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Each load fetches the page from the network instead of from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView on this page: links tapped inside it do not
                // navigate.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On a certificate error the load is cancelled, so that page is not shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                // The page's first start hides the loading layout and reveals the WebView.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error shows the error layout; a tap on it loads the page again.
                super.onReceivedError(view, errorCode, description, failingUrl);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
        webView.loadUrl(url);
        // Consuming the long click stops the WebView's own long-press handling from running.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });
    }


    /**
     * Back closes the screen, and the button starts registration. The other two images show the
     * like popup or the share dialog.
     */
    @OnClick({R.id.imgvi_back, R.id.btn_assocdetails_bm_submit, R.id.imgvi_assocdetails_fabulous, R.id.imgvi_assocdetails_share})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgvi_back:
                finish();
                break;
            case R.id.btn_assocdetails_bm_submit:

                Intent bIntent = new Intent(this, AccocActivityRegistrationActivity.class);
                Bundle bBundle = new Bundle();
                bBundle.putSerializable("act",news);
                bIntent.putExtras(bBundle);
                // Request code 1001 is matched in onActivityResult to close this screen after a
                // successful registration.
                startActivityForResult(bIntent, 1001);

                break;
            case R.id.imgvi_assocdetails_fabulous://赞
                showFabulousPopup(view);

                break;
            case R.id.imgvi_assocdetails_share:
                String url = ApiUrlBuilder.buildUrl("/home/loadassocActive?actid=" + news.getActid());
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.setCancelable(true);
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setTitle(R.string.share_to);
                shareDialog.setShareData(news.getActtitle(), news.getActbriefly(), url, shareListener);
                shareDialog.show();
                break;
        }
    }


    /**
     * 点赞
     *
     * @param view
     */
    private void showFabulousPopup(View view) {

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.sign_success_pop, null);

        // Only one popup exists at a time. An earlier one is closed before the field is replaced.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // This overrides the focusable true passed to the constructor. Outside touches can still
        // reach the popup.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        // Measuring with UNSPECIFIED gives the popup's natural size before it is shown, so the
        // position can be computed.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 下面这两个方法获取contentView 的宽高,如果想在onCreate中获得宽高的可以用这种方法
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        // 获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        // Screen position: x = view left + popupWidth / 2, and y = view top − popupHeight. For
        // example, a view at (100, 800) with a 200×60 popup gives (200, 740), so the popup's
        // bottom edge meets the view's top.
        view.getLocationOnScreen(location);
        // 在控件上方显示
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, (location[0] + popupWidth / 2), location[1] - popupHeight);
        // Both branches end with a dismiss message due in 3000 ms. Removing a pending one first
        // restarts the timer, so a second tap at 2 s keeps the popup until 5 s.
        if (!handler.hasMessages(2)) {
            // 发送延迟关闭消息
            handler.sendEmptyMessageDelayed(2, 3000);
        } else {
            handler.removeMessages(2);
            // 发送延迟关闭消息
            handler.sendEmptyMessageDelayed(2, 3000);
        }
    }

    /**
     * Falls back to the launcher icon when the bean has no acturl.
     */
    private UMImage createShareMedia() {
        String acturl = news.getActurl();
        return StringUtil.isEmpty(acturl) ? new UMImage(this, R.drawable.ic_launcher) : new UMImage(this, acturl);
    }

    /**
     * ShareDialog calls this with the platform the user picked. The text is set only when content
     * is non-empty, while the image, title and link are always attached.
     */
    private ShareDialog.ShareListener shareListener = new ShareDialog.ShareListener() {
        @Override
        public void onShare(String title, String content, String targetUrl, SHARE_MEDIA platform) {
            ShareAction shareAction = new ShareAction(AssocNewsDetailsActivity.this);
            if (!StringUtil.isEmpty(content)) {
                shareAction.withText(content);
            }
            shareAction.withMedia(createShareMedia());
            shareAction.withTitle(title);
            shareAction.withTargetUrl(targetUrl);
            shareAction.setPlatform(platform).setCallback(shareCallback).share();
        }
    };

    /**
     * Reports the outcome of each share as a short toast naming the platform.
     */
    private UMShareListener shareCallback = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(AssocNewsDetailsActivity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
            Log.i("plat", "platform" + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(AssocNewsDetailsActivity.this, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(AssocNewsDetailsActivity.this, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Created at field initialisation, so it runs on the looper of the thread that builds the
     * activity. Any message it handles closes the popup.
     */
    class DismissHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }

            super.handleMessage(msg);
        }

        @Override
        public String getMessageName(Message message) {
            // A request for a message's name also closes and clears the popup before returning the
            // default name.
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            return super.getMessageName(message);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** ssox的回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 1001 is the registration screen started from onClick. Other request codes are left to
        // the share SDK call above.
        switch (requestCode) {
            case 1001://报名报得过来
                if (resultCode == Activity.RESULT_OK) {
                    // A successful registration closes this screen and reports success to its
                    // caller.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending dismiss stops DismissHandler from touching the popup after
        // destruction.
        handler.removeMessages(2);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Runs on every destroy, so each visit starts without the previous WebView caches.
        clearWebCache();
    }

    /**
     * Appended to the app's files directory in clearWebCache.
     */
    private static final String webCachePath = "/webcache";

    /**
     * 将webview的缓存清除
     */
    public void clearWebCache() {
        // Deletes the WebView databases by name. Any exception is printed and the directory
        // cleanup still runs.
        try {
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // There are two cache locations: files dir + "/webcache" and cache dir + "/webviewCache",
        // for example /data/data/pkg/cache/webviewCache.
        File webCacheDirOne = new File(this.getFilesDir().getAbsolutePath() + webCachePath);
        File webCacheDirTwo = new File(this.getCacheDir().getAbsolutePath() + "/webviewCache");
        if (webCacheDirTwo.exists()) {
            deleteRecursively(webCacheDirTwo);
        }
        if (webCacheDirOne.exists()) {
            deleteRecursively(webCacheDirOne);
        }
    }

    /**
     * Depth-first: a directory's children are deleted before the directory itself, because a
     * directory can only be removed once it is empty. A path that does not exist is ignored.
     */
    public void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            file.delete();
        }
    }
}
