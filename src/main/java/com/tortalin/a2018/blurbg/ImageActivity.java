/*
 * Shows a swipeable pager over image file paths passed in the launching Intent, starting at a
 * given index, and lets the user share the current image, set it as something, or delete it. The
 * activity and its ImagePagerAdapter hold the same list object, so removing a path in deleteImage
 * is seen by the adapter, which then rebuilds its pages. Each page selection updates currentIndex
 * and the "n/total" title. Tapping an image toggles the action bar, and Back first brings back a
 * hidden bar before leaving.
 */
package com.tortalin.a2018.blurbg;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.RandomHelper;
import unnamed.ShareUtils;
import unnamed.StatusBarColor;
import unnamed.ZoomOutPageTransformer;

public class ImageActivity
        extends Activity {
    private ImageActivity.ImagePagerAdapter adapter;

    /**
     * Zero-based position in imagePaths of the shown page; the share, set-as and delete actions
     * all read it.
     */
    private int currentIndex = 0;
    private ViewPager viewPager;
    private ActionBar actionBar;
    /**
     * Counts updateTitle calls. Starting at 3, the call in onCreate leaves it at 4, and the fourth
     * later call sees 7 and triggers RandomHelper.pickRandom(). After the reset, it triggers again
     * on every seventh call.
     */
    int adCounter = 3;
    /**
     * Set once any deletion succeeds, so that Back ends the activity with RESULT_OK.
     */
    private boolean fileDeleted = false;
    /**
     * Replaced in onCreate by the Intent's "list" extra, and that same instance is handed to the
     * adapter.
     */
    private List<String> imagePaths = new ArrayList<>();

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setActionBar(toolbar);

        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        FloatingActionButton fabSetAs = findViewById(R.id.fab_set_image);
        fabSetAs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setAsWallpaper();
            }
        });
        Intent callerIntent = getIntent();
        // Both extras come from the caller: "index" is the page to open first, defaulting to 0,
        // and "list" holds the file paths.
        this.currentIndex = callerIntent.getIntExtra("index", 0);
        this.imagePaths = callerIntent.getStringArrayListExtra("list");


        this.viewPager = findViewById(R.id.pager);
        // The adapter keeps this exact list reference rather than a copy of it, which is what lets
        // removals in deleteImage reach the pager.
        this.adapter = new ImagePagerAdapter(this, this.imagePaths);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                ImageActivity.this.currentIndex = position;
                ImageActivity.this.updateTitle();
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // The title shows a one-based position over the total; for example, index 2 of 5 paths
        // gives "3/5".
        setTitle(this.currentIndex + 1 + "/" + this.adapter.getCount());
        this.viewPager.setCurrentItem(this.currentIndex);
        try {
            // The transformer is created by reflection. Any failure is only printed, and the pager
            // then runs without the zoom-out transition.
            this.viewPager.setPageTransformer(true, ZoomOutPageTransformer.class.newInstance());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call also advances adCounter, even though the title was already set just above.
        updateTitle();
        // The preference defaults to true and is cleared right after the hint is shown, so the
        // pinch hint appears only on the first launch for this activity.
        if (getPreferences(MODE_PRIVATE).getBoolean("show_pich_image", true)) {
            showSnackbar("Pinch to zoom picture");
            getPreferences(MODE_PRIVATE).edit().putBoolean("show_pich_image", false).apply();
        }
    }

    public void onBackPressed() {
        // A single tap can hide the action bar, so Back restores it first and needs a second press
        // to leave.
        if ((this.actionBar != null) && (!this.actionBar.isShowing())) {
            this.actionBar.show();
        } else if (this.fileDeleted) {
            // A deletion is reported to the caller with RESULT_OK so it can reload its list.
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void applyStatusBarStyle() {
        StatusBarColor.apply(this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved_popup, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        // The Up arrow in the action bar goes through the same path as Back, so deletions are
        // still reported to the caller.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_delete) {
            deleteImage();
        } else if (item.getItemId() == R.id.menu_share) {
            shareImage();
        } else if (item.getItemId() == R.id.menu_whatsapp) {
            shareWithWhatsApp();
        } else {
            retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

    private void updateTitle() {
        setTitle(this.currentIndex + 1 + "/" + this.adapter.getCount());
        applyStatusBarStyle();
        // The counter is checked before it is incremented, so a value of 7 both resets it and
        // leaves it at 1 after this call.
        if (this.adCounter > 6) {
            this.adCounter = 0;

            RandomHelper.pickRandom();
        }
        this.adCounter += 1;
    }

    private void shareWithWhatsApp() {
        try {
            // An index outside the list throws here, and that exception is swallowed by the empty
            // catch.
            File file = new File(this.imagePaths.get(this.currentIndex));
            if ((file != null) && (file.exists())) {
                // Passes a package name as the target, while shareImage passes null for the same
                // helper.
                ShareUtils.shareImageUri(this, Uri.fromFile(file), "com.whatsapp");
            }
        } catch (Exception localException) {}
    }

    private void setAsWallpaper() {
        try {
            File file = new File(this.imagePaths.get(this.currentIndex));
            if ((file != null) && (file.exists())) {
                ShareUtils.setImageAs(this, Uri.fromFile(file));
            }
        } catch (Exception localException) {}
    }

    private void shareImage() {
        try {
            File file = new File(this.imagePaths.get(this.currentIndex));
            if ((file != null) && (file.exists())) {
                ShareUtils.shareImageUri(this, Uri.fromFile(file), null);
            }
        } catch (Exception localException) {}
    }

    public void deleteImage() {
        // Bails out if the adapter or list is missing, the list is empty, or currentIndex falls
        // outside 0 to size-1.
        if ((this.adapter == null) || (this.imagePaths == null) || (this.imagePaths.size() == 0) ||
                (this.currentIndex < 0) || (this.currentIndex > this.imagePaths.size() - 1)) {
                    return;
        }
        final File file = new File(this.imagePaths.get(this.currentIndex));
        // Returns without asking if the file is already gone from disk.
        if (!file.exists()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to Delete?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // The list, the media scan and the pager are updated only if the file was actually
                // removed from disk.
                if (file.delete()) {
                    ImageActivity.this.fileDeleted = true;
                    // This removes the path from the list the adapter also reads, so getCount
                    // shrinks by one.
                    ImageActivity.this.imagePaths.remove(ImageActivity.this.currentIndex);
                    // Passes the now-deleted path on to ShareUtils.scanMediaFile.
                    ShareUtils.scanMediaFile(ImageActivity.this, file.getAbsolutePath());
                    // Because getItemPosition returns POSITION_NONE, this makes the pager drop and
                    // re-create its pages from the shortened list.
                    ImageActivity.this.adapter.notifyDataSetChanged();
                    // Once the last image is deleted there is nothing left to show, so the
                    // activity goes back through onBackPressed with fileDeleted set.
                    if (ImageActivity.this.adapter.getCount() == 0) {
                        Toast.makeText(ImageActivity.this, "File deleted successfully", Toast.LENGTH_SHORT).show();
                        ImageActivity.this.onBackPressed();
                    } else {
                        ImageActivity.this.showSnackbar("File deleted successfully");
                    }
                }
            }
        });
        builder.setNegativeButton("No", null);
        // The dialog is built here but shown inside a Runnable passed to runOnUiThread.
        runOnUiThread(new Runnable() {
            public void run() {
                builder.create().show();
            }
        });
    }

    private void showSnackbar(String msg) {
        // The snackbar is anchored to the pager view.
        Snackbar.make(this.viewPager, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Builds one page per path, each with a zoomable image that is loaded asynchronously. The
     * activity reference is used for inflation, for image loading, and for toggling the action
     * bar.
     */
    static class ImagePagerAdapter
            extends PagerAdapter {
        private final ImageActivity activity;
        private final List<String> imagePaths;

        public ImagePagerAdapter(ImageActivity activity, List<String> imagePaths) {
            this.imagePaths = imagePaths;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Reads the shared list live, so removals made by the activity show up here right
            // away.
            return this.imagePaths.size();
        }

        // Always report pages as changed so they are rebuilt after a deletion.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rowView = this.activity.getLayoutInflater().inflate(R.layout.row_image, container, false);
            final ViewSwitcher switcher = rowView.findViewById(R.id.viewSwicher);
            TouchImageView imageView = rowView.findViewById(R.id.imgZoomView);
            // Child 1 stays displayed while the image loads; only a successful load switches to
            // child 0, and on an error it stays on child 1.
            switcher.setDisplayedChild(1);
            Picasso.with(this.activity).load(new File(this.imagePaths.get(position))).into(imageView, new Callback() {
                public void onSuccess() {
                    switcher.setDisplayedChild(0);
                }

                public void onError() {
                }
            });
            // Adds the page at the end, filling the pager.
            container.addView(rowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Only a confirmed single tap is handled; returning false from the double-tap
            // callbacks leaves those events unhandled by this listener.
            imageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Flips the action bar between shown and hidden, and reports the tap as not
                    // handled if the activity has no action bar.
                    ActionBar actionBar = activity.getActionBar();
                    if (actionBar == null) {
                        return false;
                    }
                    if (actionBar.isShowing()) {
                        actionBar.hide();
                    } else {
                        actionBar.show();
                    }
                    return true;
                }
            });

            // The inflated view itself is the page key, which isViewFromObject and destroyItem
            // depend on.
            return rowView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view, so removing it from the container takes the page away.
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter keeps no state of its own across saves.
            return null;
        }
    }
}
