package com.cj.mobile.fitnessforall.util;

import android.app.Activity;
import android.os.Bundle;

import com.cj.mobile.fitnessforall.fragment.WriteCommentFragment;
import com.cj.mobile.fitnessforall.ui.ContainerActivity;

/**
 * 打开各页面（登录、详情等）的入口
 */
public class AuthUtils {

    /** 评价预定：打开写评论页面，评论成功后以 RESULT_OK 返回 requestCode */
    public static void showEvaluateReserve(Activity activity, String uid, String reserveId, String title, int requestCode) {
        Bundle args = new Bundle();
        args.putString("reserveid", reserveId);
        args.putString("title", title);
        ContainerActivity.show(activity, WriteCommentFragment.class, args, requestCode);
    }
}
