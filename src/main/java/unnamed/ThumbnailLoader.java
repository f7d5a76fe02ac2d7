package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.tortalin.a2018.blurbg.mApp;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads thumbnails of the saved pictures into the grid cells (row_grid_image's ViewSwitcher:
 * child 0 the image, child 1 the spinner), decoding off the main thread.
 */
public class ThumbnailLoader {
    /**
     * Created lazily under the class lock. One executor and one cache serve every grid.
     */
    private static ThumbnailLoader instance;

    private final MemoryCache memoryCache = new MemoryCache();
    /**
     * At most three decodes run at once. The pool's threads are never shut down.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The path each cell wants now; touched on the main thread only. */
    private final Map<View, String> requests = new WeakHashMap<View, String>();

    public static synchronized ThumbnailLoader getInstance() {
        if (instance == null) {
            instance = new ThumbnailLoader();
        }
        return instance;
    }

    public void displayImage(final String path, final View target) {
        // Every target must be a ViewSwitcher, or this cast throws.
        final ViewSwitcher switcher = (ViewSwitcher) target;
        // Recorded before the cache check, so a decode still running for an older path is dropped.
        requests.put(switcher, path);
        Bitmap cached = memoryCache.getBitmap(path);
        if (cached != null) {
            show(switcher, cached);
            return;
        }
        switcher.setDisplayedChild(1);
        // Read on the calling thread, so the task uses the cell size from the time of the request.
        final int size = mApp.gridItemSize;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapDecoder.decodeSampledFile(switcher.getContext(), new int[]{size, size}, path);
                // A picture that does not decode leaves the spinner.
                if (bitmap == null) {
                    return;
                }
                // Cached even if the cell has moved on, so the next request for this path is
                // served at once.
                memoryCache.putBitmap(path, bitmap);
                // Views and the requests map are touched only on the main thread, hence the post.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A cell that now wants another path keeps its own image.
                        if (path.equals(requests.get(switcher))) {
                            show(switcher, bitmap);
                        }
                    }
                });
            }
        });
    }

    private static void show(ViewSwitcher switcher, Bitmap bitmap) {
        ((ImageView) switcher.getChildAt(0)).setImageBitmap(bitmap);
        switcher.setDisplayedChild(0);
    }
}
