package com.cj.mobile.fitnessforall.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cj.mobile.fitnessforall.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Steps of the association tests: rows, popups, the photo picker and the server's store.
 */
public abstract class AssocTestSupport extends AccountTestSupport {

    /** Starts the activity the previous screen asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the row at the adapter position (list headers counted). */
    static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the popup the last tap opened. */
    static ListView popupList() {
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.livi_citypoplayout_content);
    }

    /** Taps the view that opens a popup list and picks its row. */
    static void pick(Activity activity, int id, int position) {
        click(activity, id);
        tapRow(popupList(), position);
    }

    /** Picks a photo the way the screens ask for one: gallery (0) or camera (1), then the crop. */
    static void choosePhoto(Activity activity, int uploadId, int source) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(activity, uploadId);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        Intent reply = null;
        if (source == 0) {
            File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
            writeImage(picked);
            reply = new Intent().setData(Uri.fromFile(picked));
        } else {
            writeImage(new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, reply);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        writeImage(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** The rows of a store table whose field has the value. */
    static JsonArray rows(String table, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement row : server.table(table)) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    static JsonObject only(JsonArray rows) {
        org.junit.Assert.assertEquals(1, rows.size());
        return rows.get(0).getAsJsonObject();
    }
}
