package com.cj.mobile.fitnessforall.util;

import android.graphics.Bitmap;

/**
 * 图片缩放工具
 */
public class BitmapUtils {

    /** 按横纵比例缩放 */
    public static Bitmap scale(Bitmap bitmap, float scaleX, float scaleY) {
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scaleX), (int) (bitmap.getHeight() * scaleY), true);
    }

    /** 按整数倍放大，倍数为0时抛出IllegalArgumentException */
    public static Bitmap scaleBitmap(Bitmap bitmap, int factor) {
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * factor, bitmap.getHeight() * factor, true);
    }
}
