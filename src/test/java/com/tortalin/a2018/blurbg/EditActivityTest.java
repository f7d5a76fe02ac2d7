/*
 * Robolectric tests of the editor screen, each starting EditActivity from a generated checkerboard
 * JPEG in the app cache. They check that the photo is shown at full size over a smoothed
 * background copy. They check that each options grid (background colour, pattern, font, text
 * colour) applies the value stored in the clicked item's tag. They check that saving writes a JPEG
 * the size of the frame and opens the saved screen, and that an intent with no data finishes at
 * once. Native graphics mode makes bitmaps decode and compare for real, and one test switches to
 * legacy mode for the font check.
 */
package com.tortalin.a2018.blurbg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppConstants;

/** The editor on a real cropped JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    /** An 800x800 JPEG of 16-pixel black and white checks. */
    static EditActivity start() throws Exception {
        int[] pixels = new int[800 * 800];
        for (int i = 0; i < pixels.length; i++) {
            // Pixel i sits at column i % 800 and row i / 800, and each is divided by 16 to give
            // the cell. An even cell sum makes the pixel black, so pixel 0 is black and pixel 16,
            // the first of the next cell, is white.
            pixels[i] = ((i % 800 / 16 + i / 800 / 16) % 2 == 0) ? Color.BLACK : Color.WHITE;
        }
        Bitmap photo = Bitmap.createBitmap(pixels, 800, 800, Bitmap.Config.ARGB_8888);
        // Written under the same name as the crop file and handed over as the intent's data URI.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the checks sharp, so the roughness comparison has strong edges to
            // lose.
            assertTrue(photo.compress(Bitmap.CompressFormat.JPEG, 100, out));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .setData(Uri.fromFile(file));
        // setup takes the activity through create, start and resume and makes it visible, so views
        // are laid out before the asserts.
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    static Bitmap bitmapOf(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Sum of the red channel's absolute differences between horizontal and vertical neighbours. */
    static long roughness(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] p = new int[w * h];
        bitmap.getPixels(p, 0, w, 0, 0, w, h);
        long sum = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = Color.red(p[y * w + x]);
                // Each pixel adds its difference from the left and upper neighbours, so a 2x1
                // bitmap of black then white scores 255.
                if (x > 0) sum += Math.abs(r - Color.red(p[y * w + x - 1]));
                if (y > 0) sum += Math.abs(r - Color.red(p[(y - 1) * w + x]));
            }
        }
        return sum;
    }

    @Test
    public void showsPhotoOnBlurredCopy() throws Exception {
        EditActivity activity = start();
        Bitmap photo = bitmapOf(activity.photoView);
        assertEquals(800, photo.getWidth());
        assertEquals(800, photo.getHeight());
        Bitmap background = bitmapOf(activity.backgroundView);
        // The photo is scaled to the background's size so the two can be compared pixel for pixel.
        Bitmap scaled = Bitmap.createScaledBitmap(photo, background.getWidth(), background.getHeight(), true);
        assertFalse(scaled.sameAs(background));
        // The background must be more than four times smoother than a plain rescale of the photo,
        // so a mere copy or rescale fails.
        assertTrue(roughness(background) * 4 < roughness(scaled));
    }

    /** Clicks the button, then item i of the options grid as laid out; returns the item's tag. */
    static String pick(EditActivity activity, int button, int i) {
        assertTrue(activity.findViewById(button).performClick());
        // Idling the main looper lets the grid that the button filled lay out its children before
        // index i is read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.optionsView;
        // getChildAt counts only laid-out children, so i must fall within the items currently
        // shown.
        assertTrue(grid.getChildCount() > i);
        View item = grid.getChildAt(i);
        assertTrue(item.performClick());
        return (String) item.getTag();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the legacy Typeface shadow names the font file
    public void optionListsChangeWhatTheyName() throws Exception {
        EditActivity activity = start();
        String color = pick(activity, R.id.btn_color, 2);
        // The background becomes a plain colour drawable whose colour is parsed from the tag.
        assertEquals(Color.parseColor(color), ((ColorDrawable) activity.backgroundView.getDrawable()).getColor());

        String pattern = pick(activity, R.id.btn_pattern, 1);
        // The pattern tag is an asset path, and the background must hold the same pixels as that
        // asset when decoded.
        Bitmap expected = BitmapFactory.decodeStream(activity.getAssets().open(pattern));
        assertTrue(expected.sameAs(bitmapOf(activity.backgroundView)));

        Typeface before = activity.captionView.getTypeface();
        String font = pick(activity, R.id.btn_font, 1);
        // Under the legacy shadow a typeface's family name is the path it was created from, so it
        // must equal the tag.
        assertEquals(font, shadowOf(activity.captionView.getTypeface()).getFontDescription().getFamilyName());
        assertNotSame(before, activity.captionView.getTypeface());

        String textColor = pick(activity, R.id.btn_text_color, 6);
        assertEquals(Color.parseColor(textColor), activity.captionView.getCurrentTextColor());
        assertNotEquals(Color.WHITE, activity.captionView.getCurrentTextColor());
    }

    @Test
    public void saveWritesFrameJpegAndOpensSaved() throws Exception {
        EditActivity activity = start();
        assertTrue(activity.findViewById(R.id.btn_save).performClick());
        // Exactly one file must be in the saved folder after one save.
        File[] files = AppConstants.getSavedFolder().listFiles();
        assertEquals(1, files.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the type and size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The saved picture's size must match the frame view's laid-out size.
        assertEquals(activity.frame.getWidth(), options.outWidth);
        assertEquals(activity.frame.getHeight(), options.outHeight);
        assertTrue(options.outWidth > 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void noDataFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        // Without intent data the editor finishes during setup.
        assertTrue(Robolectric.buildActivity(EditActivity.class, intent).setup().get().isFinishing());
    }
}
