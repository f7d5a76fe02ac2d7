/*
 * Chooses a directory for cached files, maps each key to a file in it, and can empty it. The
 * constructor prefers the first app-specific external cache directory when external storage is
 * mounted. If none is returned, it falls back to a ".temp" folder under a computed root. Otherwise
 * it uses the internal cache directory, and it creates the chosen directory if it is missing.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.File;

public class DiskCache {

    private File cacheDir;

    public DiskCache(Context context){
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
        {
            File[] dirs = ContextCompat.getExternalCacheDirs(context);

            // The compat call can return an empty array or a null first entry when the storage is
            // not usable.
            if (dirs == null || dirs.length == 0 || dirs[0] == null) {
                cacheDir = new File(resolveCacheRoot(context), ".temp");
            } else {
                cacheDir = dirs[0];
            }
        }
        else
            cacheDir = context.getCacheDir();
        if(!cacheDir.exists())
            cacheDir.mkdirs();
    }

    private String resolveCacheRoot(Context c) {
        String cacheRoot;
        if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // If the external storage isn't mounted use the app's private files directory
            cacheRoot = c.getFilesDir() + File.separator + AppConstants.folderName;
        } else {
            // Else use the pictures folder
            try {
                cacheRoot = Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + AppConstants.folderName;
            } catch (Exception e) {
                // Fall back to the root of the external storage
                cacheRoot = Environment.getExternalStorageDirectory() + File.separator + AppConstants.folderName;
            }
        }
        return cacheRoot;
    }

    public File getCacheFile(String url){
        // The file name is the decimal hashCode of the key, which can be negative such as "-1234";
        // keys with equal hashes share one file, and a null key throws.
        return new File(cacheDir, String.valueOf(url.hashCode()));
    }

    public void clear() {

        // listFiles returns null when the directory is missing or unreadable; only direct entries
        // are deleted, and a non-empty subdirectory remains because File.delete fails on it.
        File[] files = cacheDir.listFiles();
        if(files == null)
            return;

        for(File f : files)
            f.delete();
    }
}
