/*
 * File-system helpers: find the external storage root, create a directory under it, and take the
 * extension of a path.
 */
package com.cj.mobile.fitnessforall.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件与目录工具
 */
public class FileUtil {

    /** SD卡根目录，没有SD卡时为null */
    public static String getSdcardDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /** 在sdPath下建立名为dirName的目录，目录已有或建立成功时为true */
    public static boolean initDirs(String sdPath, String dirName) {
        if (sdPath == null) {
            return false;
        }
        File dir = new File(sdPath, dirName);
        // exists is checked first because mkdirs returns false for a directory that is already
        // there.
        return dir.exists() || dir.mkdirs();
    }

    /** 文件扩展名（不含点），没有时返回"" */
    public static String getFileExtension(String path) {
        // A dot at or before the last slash belongs to a directory, so "a.b/c" gives ""; "a/b.jpg"
        // gives "jpg", and "a/b." gives the empty text after the dot.
        if (path == null || path.lastIndexOf('.') <= path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(path.lastIndexOf('.') + 1);
    }
}
