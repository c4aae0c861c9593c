/*
 * Renders the app's first screen under Robolectric, with native graphics on a 360 by 640 dp
 * screen, and writes it as a PNG. The test sets the device position before building MainActivity
 * and lets the main looper run. It then measures, lays out and draws the window's decor view into
 * a bitmap of the display size.
 */
package com.cj.mobile.fitnessforall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cj.mobile.fitnessforall.ui.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the launcher activity with the stand-in server up; saves what the
 * first screen shows to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // The device's position: in Beijing, among the store's venues.
        placeDevice(116.40, 39.92);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Time for the first page's calls and pictures to arrive.
        runFor(3000);
        View screen = activity.getWindow().getDecorView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        // Exact measure specs at the display's pixel size make the drawing cover the whole screen,
        // whatever size the window was given.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; try-with-resources closes the stream even
        // if compressing throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
