/*
 * Shows a news article as a server web page loaded into a WebView, with a like popup and sharing.
 * initViews reads the id, title, icon and summary from the intent. loadData configures the WebView
 * and loads the article address, and the WebViewClient switches the error layout between loading,
 * hidden and error as the page starts or fails. The like button shows a popup that DismissHandler
 * closes through a delayed message 2, and the share button opens a ShareDialog whose callback
 * builds a share action reported back through toasts. Closing the screen deletes the WebView cache
 * files and any popup.
 */
package com.cj.mobile.fitnessforall.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.ApiUrlBuilder;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * <p/>
 * 新闻详情
 */
public class NewsDetailsActivity extends BaseActivity {

    @Bind(R.id.imgvi_back)
    ImageView imgviBack;
    @Bind(R.id.title_tevi)
    TextView titleTevi;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Created in the constructor so it exists before any click. The no-argument Handler attaches
     * to the looper of the constructing thread, which for an activity is the main thread.
     */
    private DismissHandler dismissHandler;
    /**
     * Holds the most recent like popup. It is replaced on each showPopup and set to null when
     * DismissHandler closes it.
     */
    private PopupWindow popupWindow;
    /**
     * Resolved under the app's files directory in clearWebCache.
     */
    private static final String webCachePath = "/webcache";

    private int newsId = 0;// 新闻ID
    private String newsTitle = "";//新闻标题
    private String newsSummary = "";//新闻摘要
    private String iconUrl = "";//图标Url

    public NewsDetailsActivity() {
        dismissHandler = new DismissHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cached WebView files and databases are deleted every time this screen is destroyed.
        clearWebCache();
        // A like popup still showing closes with the screen, before its pending dismiss.
        dismissHandler.removeMessages(2);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_details_webview_activity;
    }

    @Override
    protected boolean isAutoLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }


    @Override
    public void initViews() {
        titleTevi.setText(R.string.newsdetailsactivity_title);
        newsId = getIntent().getIntExtra("newsid", 0);
        // getStringExtra returns null for a missing key, so these fields can become null despite
        // their "" starting values.
        newsTitle = getIntent().getStringExtra("title");
        iconUrl = getIntent().getStringExtra("icon");
        newsSummary = getIntent().getStringExtra("summary");
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                loadData();
            }
        });

    }

    /**
     * The WebView stays hidden from here until onPageStarted shows it. Each call sets the settings
     * and clients again, so a retry from the error layout reloads the same address.
     */
    @Override
    public void loadData() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The same address is used as the share link.
        final String newsUrl = ApiUrlBuilder.buildUrl("/home/readNews?newsid=" + newsId);
        webView.setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load come from the network, so the article is always current.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);// Enable database caching
        webView.getSettings().setDisplayZoomControls(false);//Hide ZoomControls
        webView.getSettings().setUseWideViewPort(true);// Adjust the browser size according to the screen size set
        webView.getSettings().setLoadWithOverviewMode(true);// Settings automatically scale to fit the screen
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {

            // Empty, so the title bar keeps the fixed string set in initViews.
            @Override
            public void onReceivedTitle(WebView webView, String title) {
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            // Every link is loaded inside this WebView instead of an external browser, and
            // returning true marks the navigation as handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            // The loading state is cleared as soon as the page starts, not when it finishes, so a
            // later onReceivedError can still replace it with the error state.
            @Override
            public void onPageStarted(WebView webview, String url, Bitmap favicon) {
                super.onPageStarted(webview, url, favicon);
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                webView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Shows the error state, and a tap on it runs loadData again.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);

            }
        });
        // The clients are set before this call, so their callbacks apply to this load.
        webView.loadUrl(newsUrl);
        // 禁止长时间点击effect的产生
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                return true;
            }
        });
    }


    /**
     * Runs from the generated binder's debounced listeners. The three ids lead to closing the
     * screen, the like popup or the share dialog, and any other id is ignored.
     */
    @Override
    @OnClick({R.id.imgvi_back, R.id.imgvi_assocdetails_fabulous, R.id.imgvi_assocdetails_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgvi_back:
                finish();
                break;
            case R.id.imgvi_assocdetails_fabulous:
                showPopup(v);
                break;
            case R.id.imgvi_assocdetails_share:
                String shareUrl = ApiUrlBuilder.buildUrl("/home/readNews?newsid=" + newsId);
                ShareDialog dialog = new ShareDialog(this);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitle(R.string.share_to);
                // shareCallback's onShare receives a title, description, target address and
                // platform, and builds the share from them.
                dialog.setShareData(newsTitle, newsSummary, shareUrl, shareCallback);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the like popup when the delayed message 2 sent by showPopup arrives.
     */
    class DismissHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // 隐藏弹窗
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            super.handleMessage(msg);
        }

        @Override
        public String getMessageName(Message message) {
            // 隐藏弹窗
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            return super.getMessageName(message);
        }
    }

    /**
     * Inflates the like popup and places it just above the tapped view, then starts or restarts a
     * 3-second auto-dismiss.
     */
    private void showPopup(View v) {
        View popView = LayoutInflater.from(NewsDetailsActivity.this).inflate(
                R.layout.sign_success_pop, null);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // With focus off and outside touches on, the popup does not take input focus away from the
        // screen.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        // A measure spec of 0 means UNSPECIFIED with size 0, so the layout reports its natural
        // size before it is shown.
        popView.measure(0, 0);
        int width = popView.getMeasuredWidth();
        int h = popView.getMeasuredHeight();
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch pass to the popup's normal handling.
                return false;
            }
        });
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The x offset is half the popup width from the view's left edge, and the popup's bottom
        // lines up with the view's top. For example, a view at (100, 800) with a 200×60 popup
        // places it at (200, 740).
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + (width / 2), location[1] - h);
        // Both branches leave exactly one message 2 pending, due 3000 ms from now, so tapping like
        // again restarts the countdown.
        if (!dismissHandler.hasMessages(2)) {
            dismissHandler.sendEmptyMessageDelayed(2, 3000);

        } else {
            dismissHandler.removeMessages(2);
            dismissHandler.sendEmptyMessageDelayed(2, 3000);
        }
    }


    /**
     * 图片分享
     */
    private UMImage buildShareImage() {
        // An empty icon address falls back to the app launcher drawable, so a share always has an
        // image.
        if (StringUtil.isEmpty(iconUrl))
            return new UMImage(NewsDetailsActivity.this, R.drawable.ic_launcher);
        else
            return new UMImage(NewsDetailsActivity.this, iconUrl);
    }

    /**
     * The description text is added only when it is non-empty, while the image, title and target
     * address are always set. The outcome is reported to shareListener.
     */
    private ShareDialog.ShareListener shareCallback = new ShareDialog.ShareListener() {

        @Override
        public void onShare(String title, String description, String targeturl, SHARE_MEDIA platform) {

            ShareAction shareAction = new ShareAction(NewsDetailsActivity.this);
            if (!StringUtil.isEmpty(description)) {
                shareAction.withText(description);
            }
            shareAction.withMedia(buildShareImage());
            shareAction.withTitle(title);
            shareAction.withTargetUrl(targeturl);
            shareAction.setPlatform(platform)
                    .setCallback(shareListener).share();
        }
    };

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each outcome is shown as a short toast that names the platform.
            Toast.makeText(NewsDetailsActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            Log.i("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsDetailsActivity.this, platform + " 分享失败啦",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetailsActivity.this, platform + " 分享取消了",
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Passes results of screens started during sharing to UMShareAPI so it can complete or cancel
     * the share and call shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.i("result", "onActivityResult");
    }

    /**
     * Deletes the two WebView database files, then the webviewCache folder under the cache
     * directory and the webcache folder under the files directory. A failure while deleting a
     * database is printed and does not stop the folder deletion.
     */
    public void clearWebCache() {
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        File appCacheDir = new File(this.getFilesDir().getAbsolutePath() + webCachePath);
        File webviewCacheDir = new File(this.getCacheDir().getAbsolutePath() + "/webviewCache");

        //删除webView缓存目录
        if (webviewCacheDir.exists()) {
            deleteRecursively(webviewCacheDir);
        }
        //删除webView缓存目录
        if (appCacheDir.exists()) {
            deleteRecursively(appCacheDir);
        }
    }

    /**
     * Works depth first: the contents of each directory are deleted before the directory itself.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    deleteRecursively(child);
                }
            }
            // Runs after a directory's children are gone, because File.delete removes only empty
            // directories.
            fileOrDirectory.delete();
        }
    }

}
