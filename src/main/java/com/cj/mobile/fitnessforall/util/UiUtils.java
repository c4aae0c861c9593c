/*
 * Static UI helpers for launching activities, reading resources and trimmed widget text, parsing
 * hex colors, debouncing clicks, handling the press-twice-to-exit gesture, controlling the soft
 * keyboard, showing toasts, converting between dp and px, replacing fragments, querying screen
 * size and sizing views. The helpers are independent of each other except in two places: the click
 * debounce and the exit gesture share one timestamp, and the launch helpers chain startActivity →
 * startActivityWithBundle → startActivityWithFlags.
 */
package com.cj.mobile.fitnessforall.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cj.mobile.fitnessforall.R;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class UiUtils {

	/**
	 * Shared by isFastClick and exitApp, so a time recorded by either one affects the window the
	 * other sees.
	 */
	private static long lastClickTime;

	/**
	 * 设置TextView画笔的标志
	 * 
	 * @param text
	 * @param flags
	 */
	@SuppressWarnings("deprecation")
	public static void setPaintFlags(TextView text, int flags) {

		TextPaint paint = text.getPaint();
		// setFlags replaces every paint flag rather than adding one, so callers pass the full set,
		// e.g. the current flags OR'ed with a strike-through flag.
		paint.setFlags(flags);

		text.invalidate();
	}

	public static void startActivityWithBundle(Context context,
			Class<?> destinationActClass, int requestCode, Bundle bundle) {
		startActivityWithFlags(context, destinationActClass, requestCode,
				bundle, false);
	}

	public static void startActivityWithFlags(Context context,
			Class<?> destinationActClass, int requestCode, Bundle bundle,
			boolean clearTop) {

		Intent intent = new Intent();
		intent.setClass(context, destinationActClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// The context must be an Activity; any other Context type throws ClassCastException here.
		Activity activity = (Activity) context;
		if (clearTop) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		// -1 means no result is expected; any other code is also placed in the extras under
		// "requestCode" so the started activity can read it.
		if (requestCode != -1) {
			intent.putExtra("requestCode", requestCode);
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivity(intent);
		}
	}

	public static void startActivity(Context context,
			Class<?> destinationActClass, int requestCode) {
		startActivityWithBundle(context, destinationActClass, requestCode, null);
	}

	public static Drawable getDrawableWithBounds(Context context, int drawableId) {
		// Bounds are set to the intrinsic minimum size because drawables passed to calls such as
		// TextView.setCompoundDrawables are drawn at their bounds.
		Drawable drawable = context.getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		return drawable;
	}

	public static String getStringRes(Context context, int stringId) {
		return context.getResources().getString(stringId);
	}

	public static int getColorRes(Context context, int colorId) {
		return context.getResources().getColor(colorId);
	}

	/**
	 * 获得色值
	 * 
	 * @param hexColor
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	public static int parseHexColor(String hexColor) {
		// Returns 0 (fully transparent) for null or for anything that is not exactly six
		// characters after cleanup, such as an eight-digit ARGB value.
		int result = 0;
		if (hexColor != null) {
			// Uppercasing first lets the single "0X" removal also handle "0x". Example: " #ff8800
			// " becomes "FF8800", giving r=255, g=136, b=0, and Color.rgb then returns an opaque
			// 0xFFFF8800.
			hexColor = hexColor.toUpperCase();
			hexColor = hexColor.trim();
			hexColor = hexColor.replaceAll("#", "");
			hexColor = hexColor.replaceAll("0X", "");
			if (hexColor.length() == 6) {
				char[] hexChars = hexColor.toCharArray();
				int r = Character.digit(hexChars[0], 16) * 16
						+ Character.digit(hexChars[1], 16);
				int g = Character.digit(hexChars[2], 16) * 16
						+ Character.digit(hexChars[3], 16);
				int b = Character.digit(hexChars[4], 16) * 16
						+ Character.digit(hexChars[5], 16);

				result = Color.rgb(r, g, b);
			}
		}
		return result;
	}

	// 通过反射的 方法获取资源文件id
	@SuppressWarnings("rawtypes")
	public static int getStaticIntField(String fieldName, Class clazz) {
		// -1 is returned when the field is missing, not public, or cannot be read as an int; every
		// exception is swallowed.
		int result = -1;
		try {
			Field field = clazz.getField(fieldName);
			// The argument to getInt is ignored for static fields, so only public static int
			// fields yield a value; reading an instance field fails and gives -1.
			result = field.getInt(field.getName());
		} catch (Exception e) {
		}
		return result;
	}

	public static String getEditText(EditText editText) {
		// A null widget gives ""; otherwise the text is returned trimmed of surrounding
		// whitespace.
		return editText == null ? "" : editText.getText().toString().trim();
	}

	public static String getTextViewText(TextView textView) {
		return textView == null ? "" : textView.getText().toString().trim();
	}

	public static String getButtonText(Button button) {
		return button == null ? "" : button.getText().toString().trim();
	}

	/**
	 * 判断是否双击事件方法
	 * 
	 * @return
	 */
	public static boolean isFastClick() {

		// Returns true for a click within 800 ms of the last accepted one, and a fast click does
		// not move the timestamp. Clicks at t, t+500 and t+900 give false, true, false, and only t
		// and t+900 are recorded.
		long time = System.currentTimeMillis();

		// 比较间隔
		long interval = time - lastClickTime;

		// An interval of 0 (same millisecond) or a negative one (clock moved back) does not count
		// as fast.
		if (0 < interval && interval < 800) {

			return true;

		}

		lastClickTime = time;

		return false;

	}

	/**
	 * activity双击退出
	 */
	public static void exitApp(Activity activity) {

		// 判断2次点击事件时间
		if ((System.currentTimeMillis() - lastClickTime) > 2000) {

			// The first press, more than 2000 ms after lastClickTime, shows the exit toast and
			// records the time. Because the timestamp is shared with isFastClick, a click accepted
			// there within 2000 ms also counts as that first press.
			showToast(activity, UiUtils.getStringRes(activity, R.string.common_exit));

			lastClickTime = System.currentTimeMillis();

		} else {
			// A second press within 2000 ms finishes the activity.
			activity.finish();
		}
	}

	/**
	 * 延时显示软键盘
	 * 
	 * @param context
	 * @param editText
	 */
	public static void showSoftInputDelayed(final Context context,
			final EditText editText) {
		// Runs showSoftInput once, on the Timer's background thread, after 998 ms.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				showSoftInput(context, editText);
			}
		}, 998);
	}

	/**
	 * 唤出软键盘
	 * 
	 * @param context
	 * @param editText
	 */
	public static void showSoftInput(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 is a plain show request, with neither SHOW_IMPLICIT nor SHOW_FORCED.
		imm.showSoftInput(editText, 0);
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param context
	 * @param editText
	 */
	public static void hideSoftInput(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the EditText's window token, so the view must be attached to a window for this to
		// have any effect.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * 隐藏当前焦点控件的软键盘
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token, so nothing is hidden; HIDE_NOT_ALWAYS
		// keeps a keyboard the user opened explicitly.
		if (activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 显示资源文件Toast
	 * 
	 * @param msgId
	 */
	public static void showToastRes(Context context, int msgId) {

		showToast(context, context.getString(msgId));
	}

	/**
	 * 显示Toast
	 */
	public static void showToast(Context context, String msg) {
		// Every call creates a new short Toast, so rapid calls queue one after another.
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

		toast.show();
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 7 dp at
		// density 1.5 is 10.5, which becomes 11.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds the same way: 11 px at density 1.5 is 7.33, which becomes 7.
		return (int) (pxValue / scale + 0.5f);
	}

	public static void measureView(View child) {
		if (child != null) {
			// UNSPECIFIED in both directions lets the view report its preferred size, which is
			// read afterwards through getMeasuredWidth and getMeasuredHeight.
			child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		}
	}

	/***
	 * 加载一个新的fragment
	 * 
	 * @param activity
	 * @param fragment
	 * @param viewId
	 * @param addToBackStack
	 * @param args
	 */
	public static void replaceFragment(FragmentActivity activity,
			Fragment fragment, int viewId, boolean addToBackStack, Bundle args) {
		if (fragment != null) {
			FragmentManager manager = activity.getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			if (args != null) {
				fragment.setArguments(args);
			}
			if (addToBackStack) {
				// The back-stack entry and the fragment tag both use the class name, so
				// findFragmentByTag with that name finds the fragment later.
				transaction.addToBackStack(fragment.getClass().getName());
			}

			// commitAllowingStateLoss lets the replace proceed even after the activity has saved
			// its state, at the cost of the change possibly not being restored.
			transaction.replace(viewId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
		}
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param activity
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Activity activity) {
		WindowManager wm = activity.getWindowManager();
		return wm.getDefaultDisplay().getWidth();
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param activity
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenHeight(Activity activity) {
		WindowManager wm = activity.getWindowManager();
		return wm.getDefaultDisplay().getHeight();
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public static Point getScreenSize(Context context) {
		WindowManager windowManager = (WindowManager) context

		.getSystemService(Context.WINDOW_SERVICE);

		Display display = windowManager.getDefaultDisplay();

		Point outSize = new Point();

		// Display.getSize exists from API 13 (HONEYCOMB_MR2); older devices fall back to the
		// deprecated width and height getters.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {

			display.getSize(outSize);

		} else {

			// 取屏幕边框的宽高

			outSize.set(display.getWidth(), display.getHeight());

		}

		return outSize;

	}

	public static int getScreenWidthPixels(Context con) {
		WindowManager wm = (WindowManager) con
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics d = new DisplayMetrics();
		// getMetrics fills the DisplayMetrics; unlike getScreenWidth, this works from any Context
		// that supplies the window service.
		wm.getDefaultDisplay().getMetrics(d);
		return d.widthPixels;
	}

	public static int getScreenHeightPixels(Context con) {
		WindowManager wm = (WindowManager) con
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics d = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(d);
		return d.heightPixels;
	}

	/**
	 * 根据宽高比设置控件宽高
	 * 
	 * @param view
	 * @param width
	 * @param aspectRatio
	 */
	public static void setWidthWithAspectRatio(View view, int width,
			double aspectRatio) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		// height = width × aspectRatio, so the ratio is height over width: width 300 with ratio
		// 0.75 gives height 225. The view must already have LayoutParams.
		layoutParams.width = width;
		layoutParams.height = (int) (width * aspectRatio);
		view.setLayoutParams(layoutParams);
	}

	public static Bitmap loadBitmapFromResource(String path) {
		Bitmap bitmap = null;
		try {
			// The path is resolved by Class.getResourceAsStream, relative to this class's package
			// unless it starts with "/". Any exception leaves the result null.
			bitmap = BitmapFactory.decodeStream(UiUtils.class
					.getResourceAsStream(path));
		} catch (Exception e) {
		}
		return bitmap;
	}
}
