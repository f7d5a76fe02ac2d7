/*
 * Robolectric tests, run with native graphics, of how MainActivity turns a gallery pick or camera
 * shot into a square picture for the editor. A click starts an external activity, the test answers
 * it by hand, then runs CropActivity on the intent MainActivity started and feeds CropActivity's
 * result back. The helpers must be called in this order: clickGallery or the camera click, then
 * answerAndCrop, then assertEditorGetsSquareJpeg, which reads the next started activity. The test
 * pictures are real 1200×800 JPEGs, so the expected 800×800 output matches their shorter side.
 * Other cases cover the permission request that comes before the gallery and a non-image that the
 * crop rejects.
 */
package com.tortalin.a2018.blurbg;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.CropActivity;

/** Gallery and camera picks go through the crop to the editor with a square JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickAndCropTest {

    /**
     * With granted true, WRITE_EXTERNAL_STORAGE is granted to the application before the activity
     * is built, so a click should go straight to the picker; setup() drives the activity through
     * create, start and resume until it is visible.
     */
    private MainActivity start(boolean granted) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Writes a single-colour 1200×800 JPEG at quality 90 to f and returns f; the sides differ, so
     * a square result shows that the crop changed the size.
     */
    private static File jpeg(File f) throws Exception {
        Bitmap b = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * getNextStartedActivityForResult takes the intent off the shadow's queue, so each later call
     * sees the next start; here it must be a GET_CONTENT request for any image type.
     */
    private static IntentForResult clickGallery(MainActivity a) {
        a.findViewById(R.id.ivgallery).performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        return pick;
    }

    /** Answers the picker, runs the crop screen MainActivity started and feeds its result back. */
    private static int answerAndCrop(MainActivity a, IntentForResult pick, Intent data) {
        // receiveResult hands RESULT_OK and data to MainActivity's onActivityResult as if the
        // picker had returned; in the camera test data is null.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, data);
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // CropActivity is only created, not resumed, and its result is read at once, so these
        // tests need the crop to set its result during onCreate.
        CropActivity c = Robolectric.buildActivity(CropActivity.class, crop.intent).create().get();
        int code = shadowOf(c).getResultCode();
        // receiveResult finds the request code by the started intent, so passing crop.intent
        // delivers the crop's code and data under the crop request.
        shadowOf(a).receiveResult(crop.intent, code, shadowOf(c).getResultIntent());
        // Idling the main looper runs anything posted while the result was handled before the
        // caller checks what was started.
        shadowOf(Looper.getMainLooper()).idle();
        // The crop's result code is returned so that a caller can check a failure, as the
        // non-image test does.
        return code;
    }

    /**
     * The next start must be EditActivity with a file: URI whose image, decoded for its bounds
     * only with no pixels loaded, is an 800×800 JPEG.
     */
    private static void assertEditorGetsSquareJpeg(MainActivity a) {
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("file", edit.getData().getScheme());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(edit.getData().getPath(), o);
        assertEquals(800, o.outWidth);
        assertEquals(800, o.outHeight);
        assertEquals("image/jpeg", o.outMimeType);
    }

    @Test
    public void galleryPickIsCroppedForTheEditor() throws Exception {
        MainActivity a = start(true);
        File src = jpeg(new File(a.getFilesDir(), "photo.jpg"));
        answerAndCrop(a, clickGallery(a), new Intent().setData(Uri.fromFile(src)));
        assertEditorGetsSquareJpeg(a);
    }

    @Test
    public void cameraShotIsCroppedForTheEditorAndItsFileRemoved() throws Exception {
        MainActivity a = start(true);
        a.findViewById(R.id.ivcamera).performClick();
        IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The test repeats MainActivity's choice of folder: the external cache when there is one,
        // otherwise the internal cache; the EXTRA_OUTPUT check fails if the two disagree.
        File dir = a.getExternalCacheDir() != null ? a.getExternalCacheDir() : a.getCacheDir();
        File camera = new File(dir, "camera.jpg");
        assertEquals(Uri.fromFile(camera), shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The shot is faked by writing the JPEG to the promised output file before answering with
        // null data, so MainActivity has to read the picture from that file.
        jpeg(camera);
        answerAndCrop(a, shot, null);
        assertEditorGetsSquareJpeg(a);
        // Once cropped, the camera file must be deleted.
        assertFalse(camera.exists());
    }

    @Test
    public void withoutPermissionTheClickAsksAndTheGrantOpensTheGallery() {
        MainActivity a = start(false);
        a.findViewById(R.id.ivgallery).performClick();
        // Without the grant, the click first starts the platform's permission request activity,
        // and no picker follows until the answer is delivered.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        assertNull("no picker yet", shadowOf(a).getNextStartedActivityForResult());
        String[] perms = {WRITE_EXTERNAL_STORAGE};
        assertEquals(102, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(perms, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // The grant is delivered by hand with the same request code that was asked for, and it
        // must open the gallery picker.
        a.onRequestPermissionsResult(102, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
    }

    @Test
    public void cropOfANonImageReturnsErrorThatMainActivityHandles() throws Exception {
        MainActivity a = start(true);
        File text = new File(a.getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }
        // A text file sent under a picture URI makes the crop return 96 instead of RESULT_OK.
        assertEquals(96, answerAndCrop(a, clickGallery(a), new Intent().setData(Uri.fromFile(text))));
        // the last start is still the crop: no editor
        assertEquals(CropActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The failure must show up as a log line under this tag starting with "Cannot decode", and
        // MainActivity must stay open.
        assertTrue(ShadowLog.getLogsForTag("Photos to Collage").stream()
                .anyMatch(l -> l.msg.startsWith("Cannot decode")));
        assertFalse(a.isFinishing());
    }
}
