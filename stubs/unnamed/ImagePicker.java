// Stand-in for the image-picker library (no registry serves it): opens the gallery or the camera
// and copies the picked picture into the app's DiskCache folder for the listener.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    public enum Source { GALLERY, CAMERA }

    /** The picker's own request codes; results with other codes are ignored. */
    private static final int REQUEST_GALLERY = 4871;
    private static final int REQUEST_CAMERA = 4872;

    /** The type given to the last open call, handed back to the listener. */
    private static int lastType = 0;

    public static void openGallery(Activity activity, int type) {
        lastType = type;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public static void openCamera(Activity activity, int type) {
        lastType = type;
        // A stale picture is removed first, so a missing file later means the camera wrote nothing.
        File cameraFile = getCameraFile(activity);
        cameraFile.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** The fixed file the camera writes to; the same path is used on every call. */
    public static File getCameraFile(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) dir = context.getCacheDir();
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, "camera.jpg");
    }

    public static void handleResult(int requestCode, int resultCode, Intent data, Activity activity, PickerResultListener listener) {
        Source source;
        if (requestCode == REQUEST_GALLERY) source = Source.GALLERY;
        else if (requestCode == REQUEST_CAMERA) source = Source.CAMERA;
        else return;
        if (resultCode != Activity.RESULT_OK) return;
        int type = lastType;
        try {
            InputStream in;
            if (source == Source.GALLERY) {
                Uri uri = data == null ? null : data.getData();
                if (uri == null) throw new IOException("No picture was picked");
                in = activity.getContentResolver().openInputStream(uri);
                if (in == null) throw new FileNotFoundException("Cannot open " + uri);
            } else {
                File cameraFile = getCameraFile(activity);
                if (!cameraFile.exists()) throw new FileNotFoundException("The camera wrote no picture");
                in = new FileInputStream(cameraFile);
            }
            File copy = new DiskCache(activity).getCacheFile("pick" + System.currentTimeMillis());
            OutputStream out = null;
            try {
                out = new FileOutputStream(copy);
                StreamUtils.copyStream(in, out);
            } finally {
                in.close();
                if (out != null) out.close();
            }
            if (copy.length() == 0) {
                copy.delete();
                throw new IOException("The picked picture is empty");
            }
            List<File> files = new ArrayList<File>();
            files.add(copy);
            listener.onImagesPicked(files, source, type);
        } catch (Exception e) {
            listener.onError(e, source, type);
        }
        listener.onFinished(source, type);
    }

    public static void deleteTempFiles(Context context) {
        new DiskCache(context).clear();
    }
}
