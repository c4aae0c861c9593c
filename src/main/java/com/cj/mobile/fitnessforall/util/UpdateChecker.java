/*
 * Checks for a newer app version. checkForUpdate optionally shows a progress dialog and fires an
 * asynchronous request. The response handler parses the JSON envelope and, when it carries no
 * error, stores the AppUpdate and compares its version code with the installed one. A newer
 * version either starts a download at once, when marked forced, or first asks the user. Manual
 * checks also report an up-to-date app and network failures, while automatic checks stay silent.
 */
package com.cj.mobile.fitnessforall.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.bean.AppUpdate;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

/**
 * @ClassName: UpdateChecker
 * @Description: 软件版本检测
 * 
 */
public class UpdateChecker {

	private ProgressDialog progressDialog;
	private AppUpdate appUpdate;
	/**
	 * Decides whether the user sees the progress, up-to-date and network-error dialogs.
	 */
	private boolean manual = false;
	private Context context;

	public UpdateChecker(Context context, boolean manual) {
		this.context = context;
		this.manual = manual;
	}

	public void checkForUpdate() {
		if (manual) {
			// Needs the context to be an Activity, because the dialog helper receives it cast to
			// Activity.
			showProgressDialog();
		}

		ApiClient.checkUpdate(responseHandler);
	}

	private void showProgressDialog() {
		// Created on first use and reused for repeated checks on the same instance.
		if (progressDialog == null) {
			progressDialog = DialogUtil.createProgressDialog(
					(Activity) context, "正在获取新版本信息...");
		}

		progressDialog.show();
	}

	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void showLatestVersionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("当前已是最新版本")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	private void showNetworkError() {

		DialogUtil.createMessageDialog(context,
				"网络异常，无法获取新版本信息").show();
	}

	private AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int i, Header[] headers, byte[] responseBody) {

			// Dismissed before parsing, so the dialog closes whatever the body contains.
			dismissProgressDialog();

			String responseJson;
			try {
				// The body is decoded as UTF-8. The data field is then serialized back to JSON and
				// parsed again, which turns the generically parsed value into a typed AppUpdate.
				responseJson = new String(responseBody, "UTF-8");
				JsonMsgOut jsonMsgOut = JsonUtil.fromJsonClass(responseJson,
						JsonMsgOut.class);
				// A non-empty errorinfo ends the check silently, with no dialog even for a manual
				// check.
				if (StringUtil.isEmpty(jsonMsgOut.errorinfo)) {
					appUpdate = JsonUtil.fromJsonClass(
							JsonUtil.toJson(jsonMsgOut.data),
							AppUpdate.class);
					onUpdateReceived();
				}

			} catch (UnsupportedEncodingException e) {
			}

		}

		@Override
		public void onFailure(int i, Header[] headers, byte[] responseBody,
				Throwable error) {
			dismissProgressDialog();
			if (manual) {
				showNetworkError();
			}
		}
	};

	private void onUpdateReceived() {
		if (hasNewVersion()) {
			// Only a force value of exactly "1" downloads without asking; null or any other value
			// shows the dialog instead.
			if (appUpdate.getForce() != null
					&& appUpdate.getForce().equals("1")) {
				Log.e("lihua", appUpdate.getFilepath());
				AuthUtils.startDownload(context, appUpdate.getFilepath(),
						appUpdate.getName());
			} else {
				showUpdateDialog();
			}
		} else {
			if (manual) {
				showLatestVersionDialog();
			}
		}
	}

	/**
	 * Returns false until a successful response has set appUpdate; otherwise installed 12 against
	 * server 13 gives true, and equal codes give false.
	 */
	public boolean hasNewVersion() {
		if (appUpdate != null) {
			int curCode = NetworkUtils.getVersionCode(AppContext.getInstance()
					.getPackageName());
			Log.e("lihua", "旧版本号：" + curCode);
			Log.e("lihua", "新版本号：" + appUpdate.getVercode());
			return curCode < appUpdate.getVercode();
		}
		return false;
	}

	private void showUpdateDialog() {

		if (appUpdate != null) {
			// The dialog text comes from a string resource, not from the server response.
			String description = UiUtils
					.getStringRes(context, R.string.update_tips);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("发现新版本").setMessage(description)
					.setPositiveButton("升级",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Log.e("lihua", appUpdate.getFilepath());
									// The same download call as the forced path, made only after
									// the user confirms.
									AuthUtils.startDownload(context,
													appUpdate.getFilepath(),
													appUpdate.getName());
									dialog.dismiss();
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();
		}
	}
}
