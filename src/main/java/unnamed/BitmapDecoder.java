/*
 * Decodes bitmaps from a file path or an app asset at reduced size in two passes. The first pass
 * reads only the image bounds. A sample size is then derived from those bounds and the requested
 * size, and the second pass decodes the pixels with it. File decoding uses a rounded ratio, while
 * asset decoding uses a power of two.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class BitmapDecoder {

    public static Bitmap decodeSampledFile(Context c, int[] imageParams, String imagePath) {
        Log.w("msg",""+imagePath);
        Log.w("msg",""+imageParams);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // Index 0 is the required width and index 1 the required height.
        options.inSampleSize = calculateInSampleSize(options, imageParams[0], imageParams[1]);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 1000 wide, 800 high image with 200 by 200 requested gives 4 from the height
        // and 5 from the width, and the smaller value, 4, is kept; an image no larger than
        // requested on both sides keeps 1.
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
            final int widthSample = Math.round((float) width / (float) reqWidth);
            if (inSampleSize >= widthSample) {
                inSampleSize = widthSample;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledAsset(Context c, int[] requiredSize, String assetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            try {
                Field inNativeAlloc = options.getClass().getField("inNativeAlloc");
                inNativeAlloc.setBoolean(options, true);
            } catch(Exception ignored) {
            }
        }
        options.inJustDecodeBounds = true;
        // With density scaling off, outWidth and outHeight are the raw pixel size of the asset.
        options.inScaled = false;
        AssetManager am = c.getAssets();
        try {
            InputStream is = am.open(assetPath);
            BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // Do nothing
        }
        // Calculate inSampleSize
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Trace: 1600 wide, 1200 high, 200 by 200 required gives halves of 800 and 600; the sample
        // grows 1 to 2 to 4 and stops when 600 / 4 = 150 is no longer above 200, so the bitmap
        // decodes at 400 by 300.
        if (height > requiredSize[1] || width > requiredSize[0]) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > requiredSize[1]
                    && (halfWidth / inSampleSize) > requiredSize[0]) {
                inSampleSize *= 2;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap decodedBitmap = null;
        // The first stream was read for the bounds, so a fresh one is opened, and
        // try-with-resources closes it.
        try (InputStream is = am.open(assetPath)) {
            decodedBitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (IOException | OutOfMemoryError e) {
        }
        return decodedBitmap;
    }
}
