package com.tortalin.a2018.blurbg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppConstants;
import unnamed.AssetThumbnailAdapter;
import unnamed.BitmapDecoder;
import unnamed.ColorPickerAdapter;
import unnamed.FontAdapter;
import unnamed.ShareUtils;
import unnamed.StickerGridAdapter;

/**
 * Puts the cropped photo (the intent's file Uri) on a blurred, colored or patterned square
 * background, with an optional caption, and saves the square as a JPEG.
 */
public class EditActivity
        extends Activity {
    /** Longest side of the scaled-down copy that is blurred. */
    static final int BLUR_MAX_SIDE = 100;
    static final int BLUR_RADIUS = 3;
    static final int BLUR_PASSES = 3;

    FrameLayout frame;
    ImageView backgroundView;
    ImageView photoView;
    TextView captionView;
    RecyclerView optionsView;
    /** The photo as decoded and its blurred copy, the default background. */
    Bitmap originalBitmap;
    Bitmap blurredBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        String path = data == null ? null : data.getPath();
        this.originalBitmap = path == null ? null
                : BitmapDecoder.decodeSampledFile(this, new int[]{1080, 1080}, path);
        if (this.originalBitmap == null) {
            Toast.makeText(this, "Cannot open the picture", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_edit);
        this.frame = findViewById(R.id.edit_frame);
        this.backgroundView = findViewById(R.id.edit_background);
        this.photoView = findViewById(R.id.edit_photo);
        this.captionView = findViewById(R.id.edit_caption);
        this.optionsView = findViewById(R.id.edit_options);
        this.optionsView.setLayoutManager(new GridLayoutManager(this, 4));

        this.photoView.setImageBitmap(this.originalBitmap);
        this.blurredBitmap = blur(this.originalBitmap);
        this.backgroundView.setImageBitmap(this.blurredBitmap);

        findViewById(R.id.btn_blur).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditActivity.this.backgroundView.setImageBitmap(EditActivity.this.blurredBitmap);
            }
        });
        findViewById(R.id.btn_color).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showColors();
            }
        });
        findViewById(R.id.btn_pattern).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showPatterns();
            }
        });
        findViewById(R.id.btn_text).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showTextDialog();
            }
        });
        findViewById(R.id.btn_font).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showFonts();
            }
        });
        findViewById(R.id.btn_text_color).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showTextColors();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                save();
            }
        });
    }

    void showColors() {
        int itemSize = getResources().getDisplayMetrics().widthPixels / 4;
        StickerGridAdapter adapter = new StickerGridAdapter(getResources().getStringArray(R.array.edit_colors), this, itemSize);
        adapter.setOnItemClickListener(new StickerGridAdapter.OnItemClickListener() {
            public void onItemClick(View v, String item) {
                applyColor(item);
            }
        });
        setOptions(adapter);
    }

    void showPatterns() {
        AssetThumbnailAdapter adapter = new AssetThumbnailAdapter(assetPaths("backgrounds"), this);
        adapter.setOnItemClickListener(new AssetThumbnailAdapter.OnItemClickListener() {
            public void onItemClick(View v, String item) {
                applyPattern(item);
            }
        });
        setOptions(adapter);
    }

    void showFonts() {
        FontAdapter adapter = new FontAdapter(assetPaths("fonts"), this);
        adapter.setOnItemClickListener(new FontAdapter.OnItemClickListener() {
            public void onItemClick(View v, String item) {
                applyFont(item);
            }
        });
        setOptions(adapter);
    }

    void showTextColors() {
        ColorPickerAdapter adapter = new ColorPickerAdapter(getResources().getStringArray(R.array.edit_colors), this);
        adapter.setOnItemClickListener(new ColorPickerAdapter.OnItemClickListener() {
            public void onItemClick(View v, String item) {
                applyTextColor(item);
            }
        });
        setOptions(adapter);
    }

    private void setOptions(RecyclerView.Adapter adapter) {
        this.optionsView.setAdapter(adapter);
    }

    /** The asset paths ("folder/name") of the files in an asset folder; empty if it cannot be listed. */
    String[] assetPaths(String folder) {
        String[] names;
        try {
            names = getAssets().list(folder);
        } catch (IOException e) {
            names = null;
        }
        if (names == null) {
            return new String[0];
        }
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            paths[i] = folder + "/" + names[i];
        }
        return paths;
    }

    /** Makes the background a plain color, kept as a ColorDrawable. */
    void applyColor(String color) {
        this.backgroundView.setImageDrawable(new ColorDrawable(Color.parseColor(color)));
    }

    /** Makes the background the asset picture at the given path; an undecodable asset changes nothing. */
    void applyPattern(String assetPath) {
        Bitmap pattern = BitmapDecoder.decodeSampledAsset(this, new int[]{300, 300}, assetPath);
        if (pattern != null) {
            this.backgroundView.setImageBitmap(pattern);
        }
    }

    void applyFont(String assetPath) {
        this.captionView.setTypeface(Typeface.createFromAsset(getAssets(), assetPath));
    }

    void applyTextColor(String color) {
        this.captionView.setTextColor(Color.parseColor(color));
    }

    /** Shows the text as the caption; null or blank text hides and clears it. */
    void setCaption(String text) {
        if (text == null || text.trim().length() == 0) {
            this.captionView.setText("");
            this.captionView.setVisibility(View.GONE);
        } else {
            this.captionView.setText(text);
            this.captionView.setVisibility(View.VISIBLE);
        }
    }

    void showTextDialog() {
        final EditText input = new EditText(this);
        input.setText(this.captionView.getText());
        new AlertDialog.Builder(this)
                .setTitle("Text")
                .setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setCaption(input.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Draws the frame into a JPEG in the saved folder, tells the media scanner and opens
     * SavedActivity; a toast tells when it could not be written.
     */
    void save() {
        Bitmap bitmap = Bitmap.createBitmap(this.frame.getWidth(), this.frame.getHeight(), Bitmap.Config.ARGB_8888);
        this.frame.draw(new Canvas(bitmap));

        File folder = AppConstants.getSavedFolder();
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, "blurbg_" + System.currentTimeMillis() + ".jpg");
        boolean written;
        try {
            FileOutputStream out = new FileOutputStream(file);
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
        } catch (IOException e) {
            written = false;
        }
        if (!written) {
            file.delete();
            Toast.makeText(this, "Cannot save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        ShareUtils.scanMediaFile(this, file.getAbsolutePath());
        Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, SavedActivity.class));
    }

    /**
     * A blurred copy of the bitmap: scaled down so its longest side is at most BLUR_MAX_SIDE, then
     * BLUR_PASSES horizontal and vertical box blurs of radius BLUR_RADIUS.
     */
    static Bitmap blur(Bitmap source) {
        int longest = Math.max(source.getWidth(), source.getHeight());
        int width = source.getWidth();
        int height = source.getHeight();
        if (longest > BLUR_MAX_SIDE) {
            width = Math.max(1, width * BLUR_MAX_SIDE / longest);
            height = Math.max(1, height * BLUR_MAX_SIDE / longest);
        }
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < BLUR_PASSES; pass++) {
            boxBlur(pixels, buffer, width, height, BLUR_RADIUS, true);
            boxBlur(buffer, pixels, width, height, BLUR_RADIUS, false);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /** One box blur along rows (horizontal) or columns; the edge pixels are repeated outside the picture. */
    static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int count = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    int sx = horizontal ? Math.min(width - 1, Math.max(0, x + k)) : x;
                    int sy = horizontal ? y : Math.min(height - 1, Math.max(0, y + k));
                    int c = in[sy * width + sx];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                }
                out[y * width + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
