/*
 * Resolves image Uris to file paths and loads downsampled bitmaps. A file Uri yields its path
 * directly, while other Uris go through a media-store query. loadImageThumbnail decodes twice:
 * once for the dimensions only, then at a power-of-two sample size.
 */
package com.cj.mobile.fitnessforall.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片工具：Uri 转文件路径、按尺寸取样加载缩略图
 */
public class ImageUtil {

    /** file:// 的Uri直接取路径，其他返回null */
    public static String getPathFromUri(Uri uri) {
        return uri != null && "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }

    /** 通过媒体库查询图片的文件路径，查不到返回null */
    public static String queryImagePath(Context context, Uri uri) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    /** 按不小于给定宽高的最大取样率加载图片 */
    public static Bitmap loadImageThumbnail(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles while the next halving still meets both targets: a 4000×3000 image asked for
        // 1000×700 stops at 4, giving 1000×750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // With inJustDecodeBounds off, this second decode loads pixels at the chosen sample size.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
