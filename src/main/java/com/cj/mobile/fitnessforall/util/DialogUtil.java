/*
 * Builds preconfigured support AlertDialog.Builder and ProgressDialog objects for common prompts:
 * plain messages, confirm or confirm/cancel choices, HTML messages, item lists and single-choice
 * lists. Every builder comes from createBuilder. The untitled and message-only variants delegate
 * to the titled or listener-taking methods, passing an empty title or a null listener. Nothing is
 * shown here; callers call show() or create() on the returned object and can keep adjusting it
 * before that.
 */
package com.cj.mobile.fitnessforall.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog.Builder;
import android.text.Html;
import android.text.TextUtils;

public class DialogUtil {

	/**
	 * 创建一个建造着对象
	 * 
	 * @param context
	 * @return
	 */
	public static Builder createBuilder(Context context) {
		return new Builder(context);
	}
	/**
	 * 创建进度条对话框
	 * @param ctx
	 * @param msg 对话框内容
	 * @return
	 */
	public static ProgressDialog createProgressDialog(Context ctx,String msg) {
		// The dialog is returned unshown, and an empty or null msg leaves no message set.
		ProgressDialog pd = new ProgressDialog(ctx);
		if (!TextUtils.isEmpty(msg)) {
			pd.setMessage(msg);
		}
		return pd;
	}
	/**
	 * 创建一个带确定按钮的对话框
	 * 
	 * @param ctx
	 * @param message
	 * @param okOnClickListener
	 *            确定按钮的点击事件
	 * @return
	 */
	public static Builder createConfirmDialog(Context ctx, String message,
			DialogInterface.OnClickListener okOnClickListener) {
		Builder builer = createBuilder(ctx);
		builer.setMessage(message);
		builer.setPositiveButton("确定", okOnClickListener);
		return builer;
	}
	/**
	 * 创建一个只具有确定按钮的消息对话框
	 * 
	 * @param ctx
	 * @param message
	 *            消息体
	 * @return
	 */
	public static Builder createMessageDialog(Context ctx, String message) {
		// A null listener means the 确定 button only dismisses the dialog.
		return createConfirmDialog(ctx, message, null);
	}

	/**
	 * 创建html格式带 确定 和 取消按钮 的对话框
	 * 
	 * @param ctx
	 * @param message
	 *            html格式文字
	 * @param okOnClickListener
	 *            点击确定后的事件
	 * @return
	 */
	public static Builder createHtmlConfirmDialog(Context ctx, String message,
			DialogInterface.OnClickListener okOnClickListener) {
		Builder builder = createBuilder(ctx);
		// Html.fromHtml renders the tags as styled text, and the 取消 button has no listener, so it
		// simply dismisses.
		builder.setMessage(Html.fromHtml(message));
		builder.setPositiveButton("确定", okOnClickListener);
		builder.setNegativeButton("取消", null);
		return builder;
	}

	/**
	 * 创建带有确定 和取消按钮的对话框
	 * 
	 * @param ctx
	 * @param message
	 * @param okOnClickListener
	 *            点击【确定】按钮的触发事件
	 * @param cancelOnClickListener
	 *            点击【取消】按钮的触发事件
	 * @return
	 */
	public static Builder createConfirmCancelDialog(Context ctx,
			String message,
			DialogInterface.OnClickListener okOnClickListener,
			DialogInterface.OnClickListener cancelOnClickListener) {
		Builder builder = createBuilder(ctx);
		builder.setMessage(message);
		builder.setPositiveButton("确定", okOnClickListener);
		builder.setNegativeButton("取消", cancelOnClickListener);
		return builder;
	}

	/**
	 * 带 取消按钮的列表样式的 对话框
	 * 
	 * @param ctx
	 * @param title
	 *            标题
	 * @param items
	 *            对话框列表 项
	 * @param itemClick
	 *            列表 项点击事件
	 * @return
	 */
	public static Builder createListDialog(Context ctx, String title,
			String[] items, DialogInterface.OnClickListener itemClick) {
		Builder builder = createBuilder(ctx);
		// The title is added only for non-empty text. Here 取消 goes in the positive slot, whereas
		// createSingleChoiceDialog puts it in the negative one.
		builder.setItems(items, itemClick);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setPositiveButton("取消", null);
		return builder;
	}
	/**
	 * 创建无标题列表对话框
	 * @param ctx
	 * @param items 列表项内容
	 * @param itemClick 选项点击事件
	 * @return
	 */
	public static Builder createUntitledListDialog(Context ctx, String[] items,
			DialogInterface.OnClickListener itemClick) {
		// An empty title fails the TextUtils.isEmpty check in createListDialog, so no title is
		// set.
		return createListDialog(ctx, "", items, itemClick);
	}
	/**
	 * 创建单选按钮对话框
	 * @param ctx
	 * @param title 对话框 标题
	 * @param items 选项
	 * @param checkedItem 初始选中项
	 * @param itemClick 选项点击事件
	 * @return
	 */
	public static Builder createSingleChoiceDialog(Context ctx, String title,
			String[] items, int checkedItem, DialogInterface.OnClickListener itemClick) {
		Builder builder = createBuilder(ctx);
		// checkedItem is the index shown as preselected, and itemClick receives the index of each
		// tapped item.
		builder.setSingleChoiceItems(items, checkedItem, itemClick);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setNegativeButton("取消", null);
		return builder;
	}
	/**
	 * 创建无标题单选按钮对话框
	 * @param ctx
	 * @param items 选项内容
	 * @param checkedItem 初始选中项
	 * @param itemClick 选项点击事件
	 * @return
	 */
	public static Builder createUntitledSingleChoiceDialog(Context ctx,
			String[] items, int checkedItem, DialogInterface.OnClickListener itemClick) {
		// Uses the same empty-title delegation as createUntitledListDialog.
		return createSingleChoiceDialog(ctx, "", items,checkedItem, itemClick);
	}
}
