/*
 * Round-trips a list through CacheManager and checks its existence, reading and twelve-hour
 * expiry. The key starts out absent, unreadable and expired. After a save it reads back equal and
 * fresh. Back-dating the one cache file makes the entry expired, yet it can still be read.
 */
package com.cj.mobile.fitnessforall.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void aSavedListReadsBackFromTheAppsStorageAndExpiresAfterTwelveHours() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(CacheManager.isCacheExists(context, "video list1_1"));
        assertNull(CacheManager.readObject(context, "video list1_1"));
        assertTrue(CacheManager.isCacheExpired(context, "video list1_1"));

        ArrayList<String> titles = new ArrayList<>(Arrays.asList("晨跑打卡", "广场舞大赛"));
        // The save succeeds even with a null context, and the file still lands in the
        // application's cache directory.
        assertTrue(CacheManager.saveObject(null, titles, "video list1_1"));
        assertTrue(CacheManager.isCacheExists(context, "video list1_1"));
        assertEquals(titles, CacheManager.readObject(context, "video list1_1"));
        assertFalse(CacheManager.isCacheExpired(context, "video list1_1"));

        // Exactly one file is in the cache directory, the one just saved, so files[0] is that
        // entry.
        File[] files = context.getCacheDir().listFiles();
        assertEquals(1, files.length);
        // Back-dates the file by 13 hours, one hour past the twelve-hour limit.
        files[0].setLastModified(System.currentTimeMillis() - 13 * 3600 * 1000L);
        assertTrue(CacheManager.isCacheExpired(context, "video list1_1"));
        // Expiry does not delete or block the data: an expired entry still reads back.
        assertEquals(titles, CacheManager.readObject(context, "video list1_1"));
    }
}
