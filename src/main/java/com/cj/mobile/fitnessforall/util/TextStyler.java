/*
 * Static helpers that set a TextView's color and text from resources or hex strings and then
 * switch the view to an icon font loaded from the app assets. Glyph strings in the text then
 * render as icons. Colors and strings are resolved through the application context singleton.
 */
package com.cj.mobile.fitnessforall.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppContext;

public class TextStyler {

	/**
	 * Builds a new Typeface from the asset on every call; nothing is cached here.
	 */
	private static Typeface getIconTypeface() {
		return Typeface.createFromAsset(AppContext.getInstance().getAssets(), "fontawesome-webfont.ttf");
	}

	/**
	 * An unparseable colorHex is swallowed and the view keeps its current color; the text and font
	 * are still applied.
	 */
	public static void setColorHexAndText(TextView view, int textId, String colorHex) {
		try {
			view.setTextColor(Color.parseColor(colorHex));
		} catch (Exception e) {
		}

		setTextRes(view, textId);
	}

	public static void setColorResAndText(TextView view, int textId, int colorId) {
		view.setTextColor(AppContext.getInstance().getResources().getColor(colorId));
		setTextRes(view, textId);
	}

	public static void setColorRes(TextView view, int colorId) {
		view.setTextColor(AppContext.getInstance().getResources().getColor(colorId));
		
		setIconFont(view);
	}

	public static void setColorHex(TextView view, String colorHex) {
		try {
			view.setTextColor(Color.parseColor(colorHex));
		} catch (Exception e) {
		}
		setIconFont(view);
	}

	public static void setTextRes(TextView view, int textId) {
		String text = AppContext.getInstance().getString(textId);
		setTextAndIcon(view, text);
	}

	/**
	 * When StringUtil.isEmpty reports the text empty, nothing changes: the old text and typeface
	 * both stay.
	 */
	public static void setTextAndIcon(TextView view, String text) {
		if (!StringUtil.isEmpty(text)) {
			view.setText(text);
			setIconFont(view);
		}
	}

	public static void setTextResWithSuffix(TextView view, int textId,
			String suffix) {

		String text = AppContext.getInstance().getResources()
				.getString(textId);
		// A resource text "Likes" with suffix "12" becomes "Likes 12"; a null suffix is appended
		// as "null".
		text += " " + suffix;

		setTextAndIcon(view, text);
	}

	public static void setIconFont(TextView view) {
		view.setTypeface(getIconTypeface());
	}
	
}
