/*
 * Builds a bottom-anchored, full-width share dialog with six buttons. The caller supplies title,
 * content, URL and a ShareListener through setShareData; until title and URL are non-empty, a
 * click only shows a toast and the dialog stays open. Five buttons map to a SHARE_MEDIA platform
 * and hand the data to the listener. The copy-link button puts the URL on the clipboard instead.
 * Any click that passes the readiness check closes the dialog.
 */
package com.cj.mobile.fitnessforall.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.dialog.BaseDialog;
import com.cj.mobile.fitnessforall.util.NetworkUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享对话框
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * Receives the stored share data and the chosen platform; the sharing itself happens in the
	 * implementation.
	 */
	public interface ShareListener {
		void onShare(String title, String content, String url,
				SHARE_MEDIA platform);
	}

	private Activity activity;
	private ShareListener listener;
	private String title;
	private String content;
	private String shareUrl;

	public ShareDialog(Activity activity) {
		// The public constructor always uses the dialog_bottom style and inflates the button
		// layout.
		this(activity, R.style.dialog_bottom);
	}

	private ShareDialog(Activity context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		activity = context;
	}

	@SuppressLint("InflateParams") 
	private ShareDialog(Activity context, int defStyle) {
		super(context, defStyle);
		this.activity = context;

		View view = getLayoutInflater()
				.inflate(R.layout.dialog_cotent_share, null);
		// Each button uses this dialog as its click handler, and onClick tells them apart by view
		// id.
		view.findViewById(R.id.ly_share_qq).setOnClickListener(this);
		view.findViewById(R.id.ly_share_copy_link).setOnClickListener(this);
		view.findViewById(R.id.ly_share_kj_option).setOnClickListener(this);
		view.findViewById(R.id.ly_share_sina_weibo).setOnClickListener(this);
		view.findViewById(R.id.ly_share_weichat).setOnClickListener(this);
		view.findViewById(R.id.ly_share_weichat_circle).setOnClickListener(
				this);
		setContent(view, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		// Setting the width to the display width in onCreate makes the bottom-gravity window span
		// the screen.
		p.width = d.getWidth();
		window.setAttributes(p);
	}

	/**
	 * Must be called before the dialog is used; until then title and shareUrl are null and clicks
	 * are rejected.
	 */
	public void setShareData(String title, String content, String url,
			ShareListener listener) {
		this.title = title;
		this.content = content;
		this.shareUrl = url;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Stays null for the copy-link button, so shareTo is skipped for that case.
		SHARE_MEDIA shareMedia = null;

		if (!isDataReady()) {
			// 分享数据没准备好
			AppContext.showToast("内容加载中，请稍候...");
			return;
		}

		switch (v.getId()) {
		case R.id.ly_share_weichat:
			shareMedia = SHARE_MEDIA.WEIXIN;
			break;
		case R.id.ly_share_weichat_circle:
			shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
			break;
		case R.id.ly_share_sina_weibo:
			shareMedia = SHARE_MEDIA.SINA;
			break;
		case R.id.ly_share_qq:
			shareMedia = SHARE_MEDIA.QQ;
			break;
		case R.id.ly_share_kj_option:
			shareMedia = SHARE_MEDIA.QZONE;
			break;
		case R.id.ly_share_copy_link:
			NetworkUtils.copyToClipboard(shareUrl);
			break;
		}

		if (shareMedia != null) {
			// A missing listener is ignored in shareTo, but the dialog still closes below.
			shareTo(shareMedia);
		}

		dismiss();
	}

	private void shareTo(SHARE_MEDIA media) {
		if (listener != null) {
			listener.onShare(title, content, shareUrl, media);
		}
	}

	private boolean isDataReady() {
		// Only title and URL are checked; content may be empty or null.
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(shareUrl)) {
			return false;
		}
		return true;
	}

}
