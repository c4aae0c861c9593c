/*
 * Helpers that return scaled bitmaps, either by separate x and y ratios or by a single factor.
 */
package com.cj.mobile.fitnessforall.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片缩放工具
 */
public class BitmapUtils {

    /** 按横向、纵向比例缩放 */
    public static Bitmap scale(Bitmap bitmap, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // Filtering is on, so downscaled pixels are blended instead of dropped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 按倍数缩放，缩放后宽或高为0时抛出IllegalArgumentException */
    public static Bitmap scaleBitmap(Bitmap bitmap, float factor) {
        // Sizes are truncated: a 100×75 bitmap at factor 0.5 becomes 50×37.
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * factor), (int) (bitmap.getHeight() * factor), true);
    }
}
