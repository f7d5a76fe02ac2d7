package com.tortalin.a2018.blurbg;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AppConstants;
import unnamed.SavedImagesAdapter;
import unnamed.ShareUtils;

public class SavedActivity
        extends Activity {
    /** Request code of the ImageActivity launch; RESULT_OK means a file was deleted there. */
    static final int REQUEST_VIEW_IMAGE = 101;
    /** Id of the "Select all" item added to the menu while selecting. */
    static final int MENU_SELECT_ALL = 1001;

    SavedImagesAdapter adapter;
    private RecyclerView recyclerView;
    private CharSequence normalTitle;
    /** The adapter keeps this list, so it is only cleared and refilled, never replaced. */
    private final ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        this.normalTitle = getTitle();

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.recyclerView = findViewById(R.id.saved_grid);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.adapter = new SavedImagesAdapter(this, this.imagePaths);
        this.recyclerView.setAdapter(this.adapter);
        loadImages();
    }

    /** Reads the saved-pictures folder off the main thread, newest first, then fills the grid. */
    void loadImages() {
        new Thread(new Runnable() {
            public void run() {
                final List<String> paths = readSavedImages();
                runOnUiThread(new Runnable() {
                    public void run() {
                        SavedActivity.this.imagePaths.clear();
                        SavedActivity.this.imagePaths.addAll(paths);
                        SavedActivity.this.adapter.setLoading(false);
                    }
                });
            }
        }).start();
    }

    static List<String> readSavedImages() {
        List<String> paths = new ArrayList<>();
        File[] files = AppConstants.getSavedFolder().listFiles();
        // A missing folder gives null, which leaves the list empty.
        if (files == null) {
            return paths;
        }
        List<File> images = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                images.add(file);
            }
        }
        // Newest first.
        Collections.sort(images, new Comparator<File>() {
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : images) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    public void onImageClicked(int position) {
        // While anything is selected a tap changes the selection instead of opening the image.
        if (this.adapter.getSelectedCount() > 0) {
            toggleImageSelection(position);
            return;
        }
        Intent intent = new Intent(this, ImageActivity.class);
        intent.putStringArrayListExtra("list", new ArrayList<>(this.imagePaths));
        intent.putExtra("index", position);
        startActivityForResult(intent, REQUEST_VIEW_IMAGE);
    }

    public void toggleImageSelection(int position) {
        this.adapter.toggleSelection(position);
        updateSelectionState();
    }

    private void updateSelectionState() {
        int count = this.adapter.getSelectedCount();
        if (count > 0) {
            setTitle(count + " selected");
        } else {
            setTitle(this.normalTitle);
        }
        invalidateOptionsMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImageActivity returns RESULT_OK only when it deleted a file.
        if ((requestCode == REQUEST_VIEW_IMAGE) && (resultCode == RESULT_OK)) {
            loadImages();
        }
    }

    public void onBackPressed() {
        // Back while selecting only clears the selection.
        if (this.adapter.getSelectedCount() > 0) {
            this.adapter.clearSelection();
            updateSelectionState();
        } else {
            super.onBackPressed();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu only has items while something is selected.
        if (this.adapter.getSelectedCount() > 0) {
            getMenuInflater().inflate(R.menu.menu_saved_popup, menu);
            menu.add(0, MENU_SELECT_ALL, 0, "Select all");
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_delete) {
            deleteSelected();
        } else if (item.getItemId() == R.id.menu_share) {
            shareSelected(false);
        } else if (item.getItemId() == R.id.menu_whatsapp) {
            shareSelected(true);
        } else if (item.getItemId() == MENU_SELECT_ALL) {
            if (this.adapter.isAllSelected()) {
                this.adapter.clearSelection();
            } else {
                this.adapter.selectAll();
            }
            updateSelectionState();
        } else {
            retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

    private void shareSelected(boolean shareToWhatsApp) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : this.adapter.getSelectedPaths()) {
            uris.add(Uri.fromFile(new File(path)));
        }
        ShareUtils.shareMultipleImages(this, uris, shareToWhatsApp);
    }

    private void deleteSelected() {
        final ArrayList<String> paths = this.adapter.getSelectedPaths();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to Delete?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                for (String path : paths) {
                    new File(path).delete();
                    // The media scan tells the gallery that the file is gone.
                    ShareUtils.scanMediaFile(SavedActivity.this, path);
                }
                SavedActivity.this.adapter.clearSelection();
                updateSelectionState();
                loadImages();
            }
        });
        builder.setNegativeButton("No", null);
        builder.create().show();
    }
}
