/*
 * Checks the app's update prompt against versions placed in the server's appversions table.
 * release adds a row, building MainActivity triggers the check, and ShadowDownloadManager shows
 * whether an apk download was queued. A non-forced newer version asks first through a dialog,
 * while a forced one downloads without asking. The me page's update entry reports when no newer
 * version exists.
 */
package com.cj.mobile.fitnessforall.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

public class UpdateCheckerTest extends AppTestSupport {

    /**
     * force is a string flag, 0 or 1. filepath is relative to the server url, and name becomes the
     * download title, as the tests assert.
     */
    private static void release(int vercode, String force) {
        JsonObject row = new JsonObject();
        row.addProperty("vercode", vercode);
        row.addProperty("force", force);
        row.addProperty("filepath", "/files/fitnessforall.apk");
        row.addProperty("name", "fitnessforall-" + vercode + ".apk");
        server.table("appversions").add(row);
    }

    private static ShadowDownloadManager downloads() {
        // Reads the download queue through Robolectric's shadow of the app's DownloadManager.
        return shadowOf((DownloadManager) AppContext.getInstance().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void startOffersANewerVersionAndDownloadsIt() {
        release(2, "0");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals(AppContext.getInstance().getString(R.string.update_tips), shadowOf(dialog).getMessage().toString());
        // Nothing is queued until the positive button is pressed.
        assertEquals(0, downloads().getRequestCount());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> downloads().getRequestCount() == 1);
        DownloadManager.Request request = downloads().getRequest(0);
        // The request URI is the server url joined with filepath, and its title is the release
        // name, fitnessforall-2.apk for vercode 2.
        assertEquals(server.url() + "/files/fitnessforall.apk", shadowOf(request).getUri().toString());
        assertEquals("fitnessforall-2.apk", shadowOf(request).getTitle().toString());
    }

    @Test
    public void aForcedVersionDownloadsAtOnce() {
        release(3, "1");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> downloads().getRequestCount() == 1);
        assertEquals("fitnessforall-3.apk", shadowOf(downloads().getRequest(0)).getTitle().toString());
        // A forced release queues its download with no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theMePageEntrySaysTheVersionIsTheLatest() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_me).performClick();
        // With no release added in this test, the check finds no newer version. String.valueOf
        // lets a null message, such as the progress dialog's, compare without throwing.
        activity.findViewById(R.id.main_me_update).performClick();
        // the progress dialog first, then the answer
        waitFor(() -> "当前已是最新版本".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }
}
