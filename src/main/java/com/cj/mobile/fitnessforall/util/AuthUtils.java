/*
 * Static entry points that start other screens and system actions with Intents. They cover venue
 * and generic detail pages, login (optionally for a result), search, the browser, the download
 * manager and third-party authorization through UMShareAPI. Each method puts in the Intent extras
 * the target screen reads, so the key strings here must match what that screen looks up. No state
 * is kept between calls.
 */
package com.cj.mobile.fitnessforall.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.base.BaseDetailFragment;
import com.cj.mobile.fitnessforall.bean.Active;
import com.cj.mobile.fitnessforall.fragment.WriteCommentFragment;
import com.cj.mobile.fitnessforall.service.NoticeService;
import com.cj.mobile.fitnessforall.ui.ContainerActivity;
import com.cj.mobile.fitnessforall.ui.DetailActivity;
import com.cj.mobile.fitnessforall.ui.LoginActivity;
import com.cj.mobile.fitnessforall.ui.SearchActivity;
import com.cj.mobile.fitnessforall.ui.VenueDetailActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 打开各页面（登录、详情等）的入口
 */
public class AuthUtils {

    /** 下载安装包：交给系统下载管理器，存到下载目录，完成后通知 */
    public static void startDownload(Context context, String url, String name) {
        // name is both the notification title and the file name inside the public Downloads
        // folder.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /** 打开场馆详情 */
    public static void showVenueDetail(Context context, String catalogId, String catalogName, String venueId) {
        Intent intent = new Intent(context, VenueDetailActivity.class);
        // The extra keys are plain strings; the receiving screen must read exactly these names.
        intent.putExtra("catalogid", catalogId);
        intent.putExtra("catalogname", catalogName);
        intent.putExtra("venueid", venueId);
        context.startActivity(intent);
    }

    /** 权限列表（逗号分隔，如 "venue/venueReserve,venue/venueAudit"）中是否有该权限 */
    public static boolean hasPermission(String permitAll, String permission) {
        if (permitAll != null) {
            // Entries are trimmed, so "a, b" matches "b"; matching is exact and case-sensitive,
            // and a null list grants nothing. Checking "venue/venueAudit" against the list in the
            // comment above finds the second entry and returns true.
            for (String permit : permitAll.split(",")) {
                if (permit.trim().equals(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 用浏览器打开网页 */
    public static void openWebPage(Context context, String url) {
        // When no installed app can handle the URL, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** 打开搜索页（按名称搜索场馆） */
    public static void openSearch() {
        // Starts from the application context, so the caller needs no Activity;
        // FLAG_ACTIVITY_NEW_TASK is required when starting an Activity from a non-Activity
        // context.
        AppContext context = AppContext.getInstance();
        context.startActivity(new Intent(context, SearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 打开登录页 */
    public static void showLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /** 打开登录页，登录成功后调用者在 onActivityResult 中收到 RESULT_OK */
    public static void showLoginActivity(Activity activity, int requestCode) {
        // The caller's onActivityResult receives requestCode when LoginActivity finishes.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    /** 第三方授权 */
    public static void authorize(Activity activity, UMShareAPI shareAPI, SHARE_MEDIA platform, UMAuthListener listener) {
        // The result of the authorization is delivered to listener; the caller supplies and owns
        // the UMShareAPI instance.
        shareAPI.doOauthVerify(activity, platform, listener);
    }

    /** 授权后取第三方平台的用户信息 */
    public static void getPlatformInfo(Activity activity, UMShareAPI shareAPI, SHARE_MEDIA platform, UMAuthListener listener) {
        shareAPI.getPlatformInfo(activity, platform, listener);
    }

    /** 打开详情页：type 为 DetailActivity 的页面类型，id 为对象ID，objType 为对象类型（评论页为被评论对象的类型） */
    public static void showDetail(Context context, int type, String id, int objType) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(DetailActivity.DISPLAY_TYPE_KEY, type);
        intent.putExtra(BaseDetailFragment.BUNDLE_KEY_ID, id);
        intent.putExtra(BaseDetailFragment.BUNDLE_KEY_OBJ_TYPE, objType);
        context.startActivity(intent);
    }

    /** 打开动态所说的对象 */
    public static void showActiveDetail(Context context, Active active) {
        // The object type serves both as the page type and as the object type, so the page opened
        // matches the kind of object the activity refers to.
        showDetail(context, active.getObjecttype(), active.getObjectid(), active.getObjecttype());
    }

    /** 请求同步通知数（动态页收到后向服务器取通知数） */
    public static void sendBroadcastForNotice(Context context) {
        // Receivers registered for ACTION_NOTICE, such as the one in HomeTabFragment, fetch the
        // notice counts from the server when this arrives.
        context.sendBroadcast(new Intent(NoticeService.ACTION_NOTICE));
    }

    /** 评价预定：打开写评论页面，评论成功后以 RESULT_OK 返回 requestCode */
    public static void showEvaluateReserve(Activity activity, String uid, String reserveId, String title, int requestCode) {
        Bundle args = new Bundle();
        args.putString("reserveid", reserveId);
        args.putString("title", title);
        // The Bundle and fragment class go to ContainerActivity, which hosts WriteCommentFragment
        // with these arguments.
        ContainerActivity.show(activity, WriteCommentFragment.class, args, requestCode);
    }
}
