package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.tortalin.a2018.blurbg.mApp;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads thumbnails of the saved pictures into the grid cells, off the main thread.
 */
public class AdsManager {
    private static AdsManager instance;

    private final MemoryCache memoryCache = new MemoryCache();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The path each target view wants now; touched on the main thread only. */
    private final Map<View, String> requests = new WeakHashMap<View, String>();

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void displayImage(final String path, final View target) {
        if (target == null) {
            return;
        }
        requests.put(target, path);
        Bitmap cached = path == null ? null : memoryCache.getBitmap(path);
        if (cached != null) {
            show(target, cached);
            return;
        }
        showChild(target, 1);
        if (path == null) {
            return;
        }
        final Context context = target.getContext().getApplicationContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int size = mApp.gridItemSize > 0 ? mApp.gridItemSize : 200;
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapDecoder.decodeSampledFile(context, new int[]{size, size}, path);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (bitmap == null) {
                    // The spinner stays up.
                    return;
                }
                memoryCache.putBitmap(path, bitmap);
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled view that now wants another path keeps its own image.
                        if (path.equals(requests.get(target))) {
                            show(target, result);
                        }
                    }
                });
            }
        });
    }

    private void show(View target, Bitmap bitmap) {
        ImageView imageView = findImageView(target);
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        showChild(target, 0);
    }

    private static void showChild(View target, int child) {
        if (target instanceof ViewAnimator && ((ViewAnimator) target).getChildCount() > child
                && ((ViewAnimator) target).getDisplayedChild() != child) {
            ((ViewAnimator) target).setDisplayedChild(child);
        }
    }

    private static ImageView findImageView(View target) {
        if (target instanceof ImageView) {
            return (ImageView) target;
        }
        if (target instanceof ViewGroup && ((ViewGroup) target).getChildCount() > 0) {
            View first = ((ViewGroup) target).getChildAt(0);
            if (first instanceof ImageView) {
                return (ImageView) first;
            }
        }
        return null;
    }
}
