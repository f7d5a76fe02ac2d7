/*
 * Robolectric tests of the picture viewer, fed a list of three small solid-colour PNGs and a
 * starting index through the intent. Before each test the Picasso singleton is reset and the files
 * are written; each test then opens the viewer and drives it through the main looper. They check
 * the title counter and the colour shown at the image centre, and that a single tap hides the
 * action bar and Back restores it before closing. They check that confirming delete removes only
 * that file and sets a result on Back, and that share, direct share and set-as start intents for
 * the shown file's URI.
 */
package com.tortalin.a2018.blurbg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewSwitcher;
import com.squareup.picasso.Picasso;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The viewer: paging to a picture, deleting it, sharing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageActivityTest {
    /**
     * Red, green and blue pictures, so a pixel read from the screen tells which index is shown.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    final File[] files = new File[3];
    ImageActivity activity;

    @Before
    public void writePictures() throws Exception {
        // Picasso's singleton would keep an earlier test's application and threads.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The field is static, so it is set with a null receiver. The next Picasso use builds a
        // fresh instance for this test's application.
        singleton.set(null, null);
        for (int i = 0; i < 3; i++) {
            files[i] = new File(RuntimeEnvironment.getApplication().getFilesDir(), "img" + i + ".png");
            // The image is solid, so any pixel near the centre of the scaled picture has the
            // file's colour.
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(COLORS[i]);
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    void open(int index) {
        ArrayList<String> list = new ArrayList<>();
        for (File f : files) list.add(f.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putStringArrayListExtra("list", list).putExtra("index", index);
        activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void opensAtIndexShowingThatPictureAndTapTogglesTheBar() throws Exception {
        open(1);
        // Index 1 of three shows as the one-based counter "2/3".
        assertEquals("2/3", activity.getTitle().toString());
        ViewSwitcher page = activity.findViewById(R.id.viewSwicher);
        // Waits up to 50 rounds for the page's switcher to show child 0, the loaded image. The
        // sleep gives Picasso's background thread time to decode between idles.
        for (int i = 0; i < 50 && page.getDisplayedChild() != 0; i++) {
            idle(300);
            Thread.sleep(100);
        }
        idle(300); // layout and Picasso's fade-in
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        View image = activity.findViewById(R.id.imgZoomView);
        int[] at = new int[2];
        image.getLocationInWindow(at);
        float x = at[0] + image.getWidth() / 2f, y = at[1] + image.getHeight() / 2f;
        // Hex strings make a failure print readable colours, and the centre pixel must be green
        // for index 1.
        assertEquals(Integer.toHexString(COLORS[1]), Integer.toHexString(screen.getPixel((int) x, (int) y)));

        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the image centre make a tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(500); // past the double-tap timeout: a single tap
        assertFalse(activity.getActionBar().isShowing());
        activity.onBackPressed();
        // The first Back only brings back the hidden bar and leaves the activity open.
        assertTrue(activity.getActionBar().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheFileAndBackReportsIt() {
        open(2);
        shadowOf(activity).clickMenuItem(R.id.menu_delete);
        // Idling lets the confirmation dialog show before its positive button is looked up.
        idle(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(files[2].exists());
        assertTrue(files[0].exists() && files[1].exists());
        // After deleting the last of three pictures, the viewer shows "2/2", the last of the two
        // that remain.
        assertEquals("2/2", activity.getTitle().toString());
        activity.onBackPressed();
        // -1 is Activity.RESULT_OK, which reports the deletion to the caller.
        assertEquals(-1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareWhatsAppAndSetAsStartIntentsForTheShownFile() {
        open(1);
        Uri uri = Uri.fromFile(files[1]);
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and its stream extra must be the
        // shown file's file URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(activity).clickMenuItem(R.id.menu_whatsapp);
        send = shadowOf(activity).getNextStartedActivity();
        // Action, target package and stream are compared as one list, so a failure shows all three
        // together.
        assertEquals(Arrays.<Object>asList(Intent.ACTION_SEND, "com.whatsapp", uri),
                Arrays.<Object>asList(send.getAction(), send.getPackage(), send.getParcelableExtra(Intent.EXTRA_STREAM)));

        activity.findViewById(R.id.fab_set_image).performClick();
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Set-as uses ATTACH_DATA with the file URI as the intent data rather than as a stream
        // extra.
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(uri, attach.getData());
    }
}
