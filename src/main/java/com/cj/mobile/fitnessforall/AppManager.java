/*
 * Tracks live activities in a static stack. BaseActivity adds itself in onCreate and removes
 * itself in onDestroy, and exitApp finishes every activity still tracked.
 */
package com.cj.mobile.fitnessforall;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<Activity>();
    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** 结束所有Activity，退出应用 */
    public void exitApp(Context context) {
        // The loop walks an array copy, so removals from the stack while activities finish cannot
        // disturb it.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            activity.finish();
        }
        activityStack.clear();
    }
}
