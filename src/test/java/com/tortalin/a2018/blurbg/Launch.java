/*
 * Renders the launcher screen under Robolectric's native graphics and saves a PNG screenshot. The
 * test idles the main looper for ten 300 ms rounds so delayed work and animations settle. It then
 * draws the decor view into a bitmap of the same size and compresses it without loss into the
 * file, after creating the folder under the working directory.
 */
package com.tortalin.a2018.blurbg;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The start: runs the app's launcher screen on Robolectric and writes it as target/screens/MainActivity.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File out = new File("target/screens/MainActivity.png");
        // The result of mkdirs is not checked: an existing folder makes it return false and the
        // write still goes ahead.
        out.getParentFile().mkdirs();
        FileOutputStream stream = new FileOutputStream(out);
        screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("Wrote " + out.getAbsolutePath());
    }
}
