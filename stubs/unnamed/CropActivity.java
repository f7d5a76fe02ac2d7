// Stand-in for the image-cropping library's crop screen (no registry serves it): without any UI it
// cuts the centre of the source picture to the requested aspect ratio, scales it down to the max
// result size, writes it to the destination and finishes with the result CropRequest reads.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the library's crop screen, which lets the user frame the picture by hand, this one shows
 * no UI and finishes at once, always keeping the centred area of the requested ratio.
 */
public class CropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            Uri source = intent.getParcelableExtra(CropRequest.EXTRA_INPUT_URI);
            Uri destination = intent.getParcelableExtra(CropRequest.EXTRA_OUTPUT_URI);
            if (source == null || destination == null) throw new IOException("Missing source or destination");
            crop(source, destination, intent.getFloatExtra(CropRequest.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(CropRequest.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(CropRequest.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(CropRequest.EXTRA_MAX_SIZE_Y, 0),
                    intent.getStringExtra(CropRequest.EXTRA_COMPRESSION_FORMAT));
            setResult(RESULT_OK, new Intent().putExtra(CropRequest.EXTRA_OUTPUT_URI, destination));
        } catch (Throwable e) {
            Throwable error = e.getMessage() != null ? e : new Exception(e.toString(), e);
            setResult(CropRequest.RESULT_ERROR, new Intent().putExtra(CropRequest.EXTRA_ERROR, error));
        }
        finish();
    }

    private void crop(Uri source, Uri destination, float aspectX, float aspectY, int maxWidth, int maxHeight, String format) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) throw new IOException("Cannot decode " + source);

        // The largest centred area with the requested ratio; no ratio keeps the whole picture.
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            float ratio = aspectX / aspectY;
            if (width > height * ratio) cropWidth = Math.max(1, Math.round(height * ratio));
            else cropHeight = Math.max(1, Math.round(width / ratio));
        }

        // Decodes at a reduced size as long as the cropped area still covers the max size.
        int sample = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (cropWidth / (sample * 2) >= maxWidth && cropHeight / (sample * 2) >= maxHeight) sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) throw new IOException("Cannot decode " + source);
        float scale = (float) bitmap.getWidth() / width;
        cropWidth = Math.max(1, Math.min(bitmap.getWidth(), Math.round(cropWidth * scale)));
        cropHeight = Math.max(1, Math.min(bitmap.getHeight(), Math.round(cropHeight * scale)));
        Bitmap result = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2, (bitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight);

        // Here the max size is met by a sampled decode plus a final scale: a 4000x3000 source at
        // 1:1 with max 500x500 decodes at sample 4 to 1000x750, crops 750x750, then scales to
        // 500x500.
        if (maxWidth > 0 && maxHeight > 0 && (cropWidth > maxWidth || cropHeight > maxHeight)) {
            float fit = Math.min((float) maxWidth / cropWidth, (float) maxHeight / cropHeight);
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(cropWidth * fit)), Math.max(1, Math.round(cropHeight * fit)), true);
        }

        Bitmap.CompressFormat compressFormat = format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format);
        OutputStream out = "file".equals(destination.getScheme())
                ? new FileOutputStream(new File(destination.getPath()))
                : getContentResolver().openOutputStream(destination);
        if (out == null) throw new FileNotFoundException("Cannot write " + destination);
        try {
            if (!result.compress(compressFormat, 90, out)) throw new IOException("Cannot write " + destination);
        } finally {
            out.close();
        }
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) throw new FileNotFoundException("Cannot open " + source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
