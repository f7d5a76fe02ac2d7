package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryCache {
    /**
     * {@link Map} to cache bitmaps, kept in access order
     */
    private Map<String, Bitmap> cache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
    /**
     * Maximum cache memory size
     */
    private long maxSize = 1000000;
    /**
     * Current cache memory size
     */
    private long currentSize = 0;

    public MemoryCache() {
        // Max memory in bytes
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Use 1/8 of available heap size
        setMaxSize(maxMemory / 8);
    }

    public void setMaxSize(long newSize) {
        maxSize = newSize;
    }

    public Bitmap getBitmap(String id) {
        try {
            return cache.containsKey(id) ? cache.get(id) : null;
        } catch (NullPointerException ignored) {
            return null;
        }
    }

    public void putBitmap(String id, Bitmap bitmap) {
        try {
            // When a key is replaced, its old size is subtracted first so currentSize stays
            // accurate.
            if (cache.containsKey(id)) currentSize -= sizeOf(cache.get(id));
            cache.put(id, bitmap);
            currentSize += sizeOf(bitmap);
            trimToSize();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void trimToSize() {
        if (currentSize > maxSize) {
            // Evicts from the least recently used end until the total fits; a single bitmap larger
            // than maxSize empties the whole cache.
            Iterator<Map.Entry<String, Bitmap>> iter = cache.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Bitmap> entry = iter.next();
                currentSize -= sizeOf(entry.getValue());
                iter.remove();
                if (currentSize <= maxSize) break;
            }
            Log.i("MemoryCache", "Clean cache. New size " + cache.size());
        }
    }

    public void clear() {
        cache.clear();
        currentSize = 0;
    }

    /**
     * @param bitmap is {@link Bitmap} which size we need to know
     *
     * @return size of bitmap
     */
    long sizeOf(Bitmap bitmap) {
        // Row bytes times height; a 100x100 ARGB_8888 bitmap has 400 bytes per row, so 40000
        // bytes.
        return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }
}
