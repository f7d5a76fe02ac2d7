package unnamed;

import android.os.Environment;

import java.io.File;

public class AppConstants {
    /** Asset path of the title font. */
    public static final String FONT_ASSET = "fonts/DejaVuSans-Bold.ttf";
    /** Name of the cache file that each crop writes. */
    public static final String CROP_FILE_NAME = "cropped.jpg";
    public static String folderName = "BlurBg";
    /** The picker that the storage permission result opens: 1 = gallery, 2 = camera. */
    public static int pendingSource = 0;

    /** The saved-pictures folder, Pictures/<folderName> on the external storage. */
    public static File getSavedFolder() {
        // A new File on each call, so a changed folderName takes effect at once; nothing here
        // creates the folder.
        return new File(Environment.getExternalStorageDirectory(), "Pictures" + File.separator + folderName);
    }
}
