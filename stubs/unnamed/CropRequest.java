// Stand-in for the image-cropping library's request builder (no registry serves it): starts
// CropActivity with request code 69 and reads its result (RESULT_OK with the output Uri, or 96
// with the error).
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public class CropRequest {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "unnamed.crop.InputUri";
    static final String EXTRA_OUTPUT_URI = "unnamed.crop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "unnamed.crop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "unnamed.crop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "unnamed.crop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "unnamed.crop.MaxSizeY";
    static final String EXTRA_COMPRESSION_FORMAT = "unnamed.crop.CompressionFormat";
    static final String EXTRA_ERROR = "unnamed.crop.Error";

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    private CropRequest(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static CropRequest of(Uri source, Uri destination) {
        return new CropRequest(source, destination);
    }

    public CropRequest withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public CropRequest withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    /**
     * Only the compression format is read here; the library's options also hold quality, UI and
     * gesture settings, which this stub's Options cannot carry.
     */
    public CropRequest withOptions(Options options) {
        if (options.format != null) format = options.format;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
        intent.putExtra(EXTRA_ASPECT_RATIO_X, aspectX);
        intent.putExtra(EXTRA_ASPECT_RATIO_Y, aspectY);
        intent.putExtra(EXTRA_MAX_SIZE_X, maxWidth);
        intent.putExtra(EXTRA_MAX_SIZE_Y, maxHeight);
        intent.putExtra(EXTRA_COMPRESSION_FORMAT, format.name());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Never null, so callers may read the message directly. */
    public static Throwable getError(Intent result) {
        // Unlike the library, whose error getter gives null when the result carries no error, this
        // stub falls back to a generic exception.
        Throwable error = result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
        return error != null ? error : new Exception("Crop failed");
    }

    public static class Options {
        private Bitmap.CompressFormat format;

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            this.format = format;
        }
    }
}
