/*
 * Writes serializable list data to the app's cache directory, one file per key, and reads it back.
 * Saving and reading swallow every failure and report it only as false or null. Expiry is judged
 * from the file's last-modified time, which each successful save refreshes.
 */
package com.cj.mobile.fitnessforall.cache;

import android.content.Context;

import com.cj.mobile.fitnessforall.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 列表数据缓存：每个键一个文件，存在应用自己的缓存目录中；超过12小时的缓存算过期
 */
public class CacheManager {
    /**
     * Twelve hours: 12 × 60 × 60 × 1000 = 43,200,000 ms, held as a long.
     */
    private static final long EXPIRE_MILLIS = 12 * 60 * 60 * 1000L;

    private static File getFile(Context context, String key) {
        // context may be null when it comes from a WeakReference
        Context ctx = context != null ? context : AppContext.getInstance();
        // The key becomes part of the file name, so keys must be valid in a file name and distinct
        // keys map to distinct files.
        return new File(ctx.getCacheDir(), "cache_" + key);
    }

    public static boolean saveObject(Context context, Serializable data, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(context, key)))) {
            out.writeObject(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** 没有缓存或读不出时为null */
    public static Serializable readObject(Context context, String key) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(getFile(context, key)))) {
            return (Serializable) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isCacheExists(Context context, String key) {
        return getFile(context, key).exists();
    }

    /** 缓存不存在或已超过有效期时为true */
    public static boolean isCacheExpired(Context context, String key) {
        File file = getFile(context, key);
        // A file saved 13 hours ago gives 46,800,000 > 43,200,000 and counts as expired; a missing
        // file is always expired.
        return !file.exists() || System.currentTimeMillis() - file.lastModified() > EXPIRE_MILLIS;
    }
}
