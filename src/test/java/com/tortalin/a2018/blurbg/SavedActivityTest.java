/*
 * Robolectric tests of SavedActivity's grid, run against real JPEG files written into
 * AppConstants.getSavedFolder(). The grid's contents may show up after setup returns, so each test
 * polls with await, which sleeps and idles the main looper between checks. threeFiles fills the
 * folder, start builds the activity and waits until it has loaded a given number of images, and
 * cell finds the clickable frame of a laid-out item. The tests cover opening an image, sharing and
 * then deleting a long-press selection, the cell shown for an empty folder, and the view-type and
 * selection rules of SavedImagesAdapter used alone.
 */
package com.tortalin.a2018.blurbg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import unnamed.AppConstants;
import unnamed.SavedImagesAdapter;

/** The saved-pictures grid over real files in the saved folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedActivityTest {

    /**
     * Polls at most 500 times, 10 ms apart (about 5 s), idling the main looper after each sleep so
     * posted work runs; the final assert fails the test if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Writes a.jpg, b.jpg, c.jpg (c newest) and returns their paths newest first. */
    static ArrayList<String> threeFiles() throws Exception {
        // Because of the assertTrue on mkdirs, the folder must not exist when the test begins.
        File folder = AppConstants.getSavedFolder();
        assertTrue(folder.mkdirs());
        ArrayList<String> paths = new ArrayList<>();
        // Files are written c, b, a and their paths are added in that order, which is also newest
        // first: a gets 1_000_000_000_000 ms, b one second later and c two seconds later.
        for (String name : new String[]{"c.jpg", "b.jpg", "a.jpg"}) {
            File file = new File(folder, name);
            FileOutputStream out = new FileOutputStream(file);
            // The 8×8 size keeps the files tiny, and the open test checks the thumbnail's width of
            // 8 against it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // setLastModified must succeed, since the tests assert the newest-first order these
            // times define.
            assertTrue(file.setLastModified(1_000_000_000_000L + 1000L * (name.charAt(0) - 'a')));
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    static SavedActivity start(int images) throws Exception {
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class).setup().get();
        // Waits until item 0 no longer has view type 0, which adapterRules shows is the type
        // before setLoading(false), and until the expected number of images is counted.
        await(() -> activity.adapter.getItemViewType(0) != 0 && activity.adapter.getImageCount() == images);
        return activity;
    }

    /** The cell's clickable frame: the grid's child after layout. */
    static View cell(SavedActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.saved_grid);
        // getChildAt counts laid-out children from the first visible one, so a child index equals
        // the position only while the grid is scrolled to the top.
        assertTrue(grid.getChildCount() > position);
        return grid.getChildAt(position).findViewById(R.id.image);
    }

    @Test
    public void tapOpensImageNewestFirst() throws Exception {
        ArrayList<String> paths = threeFiles();
        SavedActivity activity = start(3);
        // The test waits for the cell's ViewSwitcher to show child 0, then checks that it holds
        // the 8-pixel-wide bitmap.
        ViewSwitcher thumbnail = cell(activity, 0).findViewById(R.id.vs_image);
        await(() -> thumbnail.getDisplayedChild() == 0);
        assertEquals(8, ((BitmapDrawable) ((ImageView) thumbnail.getChildAt(0)).getDrawable()).getBitmap().getWidth());
        // Tapping the second cell must start ImageActivity for result with the whole newest-first
        // path list and index 1.
        assertTrue(cell(activity, 1).performClick());
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SavedActivity.REQUEST_VIEW_IMAGE, started.requestCode);
        assertEquals(ImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(paths, started.intent.getStringArrayListExtra("list"));
        assertEquals(1, started.intent.getIntExtra("index", -1));
    }

    @Test
    public void longPressSharesThenDeletesTheSelection() throws Exception {
        ArrayList<String> paths = threeFiles();
        SavedActivity activity = start(3);
        // A long press on cell 1 selects it, and share must send only that file's URI through a
        // chooser that wraps ACTION_SEND_MULTIPLE.
        assertTrue(cell(activity, 1).performLongClick());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_share));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(Arrays.asList(Uri.fromFile(new File(paths.get(1)))),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_delete));
        // Delete asks first; after the positive button is clicked and the looper idles, the file
        // must be gone, then the adapter must show two images and no selection.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(paths.get(1)).exists());
        await(() -> activity.adapter.getImageCount() == 2);
        assertEquals(0, activity.adapter.getSelectedCount());
    }

    @Test
    public void emptyFolderShowsTheEmptyCell() throws Exception {
        // Only the folder is made, with no files, so start waits for zero images.
        assertTrue(AppConstants.getSavedFolder().mkdirs());
        SavedActivity activity = start(0);
        assertEquals(1, activity.adapter.getItemCount());
        // A loaded, empty folder gives one item of view type 2, which the grid shows as its only
        // child, with the message text as that child's first view.
        assertEquals(2, activity.adapter.getItemViewType(0));
        GridView grid = activity.findViewById(R.id.saved_grid);
        assertEquals(1, grid.getChildCount());
        TextView text = (TextView) ((android.view.ViewGroup) grid.getChildAt(0)).getChildAt(0);
        assertEquals("No saved pictures yet", text.getText().toString());
    }

    @Test
    public void adapterRules() {
        // The adapter is built on an empty list that the test keeps, and the test depends on the
        // adapter seeing paths added to that list later.
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class).setup().get();
        ArrayList<String> paths = new ArrayList<>();
        SavedImagesAdapter adapter = new SavedImagesAdapter(activity, paths);
        // The view types as the asserts fix them: 0 before setLoading(false), 2 once loaded with
        // no paths, 1 once loaded with paths.
        assertEquals(0, adapter.getItemViewType(0));
        adapter.setLoading(false);
        assertEquals(2, adapter.getItemViewType(0));
        paths.addAll(Arrays.asList("/x/1.jpg", "/x/2.jpg"));
        assertEquals(1, adapter.getItemViewType(0));

        // The first toggle returns false and does not select everything; the second returns true
        // and brings the selected count back to 0; selectAll then makes isAllSelected true.
        assertFalse(adapter.toggleSelection(0));
        assertFalse(adapter.isAllSelected());
        assertTrue(adapter.toggleSelection(0));
        assertEquals(0, adapter.getSelectedCount());
        adapter.selectAll();
        assertTrue(adapter.isAllSelected());
    }
}
