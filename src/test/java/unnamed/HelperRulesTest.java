/*
 * Robolectric tests of small helpers, run with native graphics so bitmaps have real sizes and
 * encoded files decode. They cover the rate prompt's start counting, MemoryCache's byte-bounded
 * eviction of the least recently used entry, BitmapDecoder's sampling and its null for a missing
 * asset, and pinch zoom in TouchImageView. Each test builds its input directly; event builds
 * multi-touch MotionEvents and scale reads the zoom back from the view's image matrix.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import com.tortalin.a2018.blurbg.TouchImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Rules the app's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelperRulesTest {

    @Test
    public void rateDialogComesOnTheSecondStartAndNeverAfterNoThanks() {
        // With this config the expected count of shown dialogs is 0 after start 1 and 1 after
        // starts 2 and 3; the list keeps the dialog from start 2, so a count still at 1 on start 3
        // means the negative button stopped any further prompt.
        RatePrompt.configure(new RatePrompt.Config(5, 2));
        for (int start = 1; start <= 3; start++) {
            Activity a = Robolectric.buildActivity(Activity.class).setup().get();
            // Each pass builds a fresh activity, calls onAppStart then onAppResume, and idles the
            // looper so a posted dialog can show before the count.
            RatePrompt.onAppStart(a);
            RatePrompt.onAppResume(a);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("start " + start, start == 1 ? 0 : 1, ShadowDialog.getShownDialogs().size());
            if (start == 2) {
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            }
        }
    }

    @Test
    public void memoryCacheEvictsLeastRecentlyUsedAndCountsAReplacedKeyOnceAndAClearedOneNot() {
        MemoryCache cache = new MemoryCache();
        Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888); // 400 bytes
        // A 1200-byte limit holds three 400-byte bitmaps, so a fourth distinct key must evict one.
        cache.setMaxSize(1200);
        cache.putBitmap("a", b);
        cache.putBitmap("a", b); // still 400 in all
        cache.putBitmap("b", b);
        cache.putBitmap("c", b); // 1200: fits
        assertNotNull(cache.getBitmap("a")); // now b is the least recently used
        // Adding d would bring the total to 1600, over 1200, so the least recently used entry, b,
        // must go, while a, c and d stay.
        cache.putBitmap("d", b);
        assertNull(cache.getBitmap("b"));
        for (String key : new String[] {"a", "c", "d"}) assertNotNull(key, cache.getBitmap(key));
        cache.clear();
        cache.putBitmap("e", b);
        cache.putBitmap("f", b); // 800 after the clear: both stay
        // If the cleared entries still counted, 1200 + 800 would pass the limit and e would be
        // evicted; e being present checks that they do not.
        assertNotNull(cache.getBitmap("e"));
    }

    @Test
    public void decodersSampleByTheirRuleAndAMissingAssetGivesNull() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        File file = new File(c.getFilesDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 1000×600 PNG is decoded against a 200×200 request, giving side ratios of 5 and 3.
            Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The code's rule: each side's ratio rounded, the smaller kept (here 3).
        int sample = Math.min(Math.round(600 / 200f), Math.round(1000 / 200f));
        Bitmap b = BitmapDecoder.decodeSampledFile(c, new int[] {200, 200}, file.getPath());
        // With a sample of 3 the result should be about 333×200, and the delta of 1 allows for
        // rounding.
        assertEquals(1000f / sample, b.getWidth(), 1);
        assertEquals(600f / sample, b.getHeight(), 1);
        // An asset path with nothing behind it must give null rather than throw.
        assertNull(BitmapDecoder.decodeSampledAsset(c, new int[] {200, 200}, "no/such.png"));
    }

    @Test
    public void pinchZoomsThePicture() {
        // The view is measured and laid out at 600×600 by hand so that the 100×100 bitmap has a
        // scale before any touch; fitted keeps that starting scale.
        TouchImageView v = new TouchImageView(RuntimeEnvironment.getApplication(), null);
        v.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        int spec = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        v.measure(spec, spec);
        v.layout(0, 0, 600, 600);
        float fitted = scale(v);
        // One finger goes down at x=200 and a second joins at x=400 (POINTER_DOWN for pointer
        // index 1, shifted into the index bits); four moves then spread them by 40 px each per
        // step, from 200 px apart to 520 px apart at x=40 and x=560.
        v.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 200));
        v.dispatchTouchEvent(event(10, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 200, 400));
        for (int i = 1; i <= 4; i++) v.dispatchTouchEvent(event(10 + 10 * i, MotionEvent.ACTION_MOVE, 200 - 40 * i, 400 + 40 * i));
        assertTrue(scale(v) > fitted * 1.5f);
    }

    /**
     * Reads MSCALE_X from the image matrix, which the test treats as the zoom level.
     */
    static float scale(TouchImageView v) {
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        return m[Matrix.MSCALE_X];
    }

    /**
     * Builds a touchscreen event with one finger pointer per x, ids counting from 0, all at y=300;
     * t is the event time, the down time is 0 and both precisions are 1.
     */
    static MotionEvent event(long t, int action, float... xs) {
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xs[i];
            c[i].y = 300;
        }
        return MotionEvent.obtain(0, t, action, xs.length, p, c, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
