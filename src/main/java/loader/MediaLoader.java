/*
 * load serves a bitmap from the cache when one exists for the path at that size. Otherwise it
 * blanks the view, decodes on one of two pool threads, caches the result and posts it to the main
 * thread. The executor and cache are static, so all instances share the two threads and one byte
 * budget.
 */
package loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads local image files into ImageViews as thumbnails, decoded off the UI thread and kept in a
 * small memory cache. A view's tag must hold the path it shows; a result whose view has moved on
 * to another path is dropped.
 */
public class MediaLoader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    /**
     * sizeOf counts bytes, so the limit is 8 MB of bitmap data; once the total exceeds it, the
     * least recently used entries are dropped first.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int screenWidth;
    private final int screenHeight;

    public MediaLoader(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * Shows path in view, decoded to about 1/divisor of the screen width.
     */
    public void load(int divisor, String path, ImageView view) {
        if (path == null) {
            view.setImageBitmap(null);
            return;
        }
        // The target edge is the shorter screen side divided by divisor, at least 1. A 1080 x 1920
        // screen with divisor 4 gives 270, and a divisor of 0 or less counts as 1.
        int target = Math.max(1, Math.min(screenWidth, screenHeight) / Math.max(1, divisor));
        // The size is part of the key, so the same file shown at two sizes is cached twice.
        String key = path + "@" + target;
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        // The view is cleared first so it does not keep showing an earlier image while this one
        // decodes.
        view.setImageBitmap(null);
        EXECUTOR.execute(() -> {
            Bitmap bitmap = decode(path, target);
            // A file that cannot be decoded leaves the view blank and caches nothing.
            if (bitmap == null) {
                return;
            }
            CACHE.put(key, bitmap);
            mainHandler.post(() -> {
                // The tag check runs on the main thread after decoding, so a view rebound to
                // another path meanwhile keeps its own image; a cache hit above is shown without
                // this check.
                if (path.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap decode(String path, int target) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while both halved sides still reach target. A 4000 x 3000 photo with
        // target 270 stops at 8 (500 x 375), since 16 would give 250 x 187.
        while (options.outWidth / (sample * 2) >= target && options.outHeight / (sample * 2) >= target) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
