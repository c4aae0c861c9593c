/*
 * Turns the back key into a two-press exit. The first press shows a toast and starts a two-second
 * window. A second press inside that window exits through AppManager. If no second press comes, a
 * delayed runnable on the main-looper Handler clears the pending flag.
 */
package com.cj.mobile.fitnessforall.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.cj.mobile.fitnessforall.AppManager;
import com.cj.mobile.fitnessforall.R;

/**
 * 双击返回键退出应用
 * 
 */
public class DoubleBackExitHelper {
    private final Activity activity;
    private boolean exitPending;
    private Handler handler;
    private Toast exitToast;

    public DoubleBackExitHelper(Activity activity) {
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs two seconds after the first press. It clears the flag, so a later press starts over
     * instead of exiting.
     */
    private Runnable resetExitRunnable = new Runnable() {
		@Override
		public void run() {
			exitPending = false;
			if (exitToast!=null) {
				exitToast.cancel();
			}
		}
	};

	/**
	 * Handles the back key; returns true when the key was the back key.
	 */
	public boolean handleBackKey(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		} else if (exitPending) {
			// Drops the pending reset, so it does not run after the exit has started.
			handler.removeCallbacks(resetExitRunnable);
			if (exitToast!=null) {
				exitToast.cancel();
			}
			AppManager.getInstance().exitApp(activity);
		} else {
			exitPending = true;
			// The toast is created once and then shown again on each new first press.
			if (exitToast == null) {
				exitToast =Toast.makeText(activity, R.string.tip_double_click_exit, 2000); 
			}
			exitToast.show();
			handler.postDelayed(resetExitRunnable,	2000);
		}
		// Both back-key branches report the key as consumed, so the caller should skip the default
		// back handling.
		return true;
	}
}
