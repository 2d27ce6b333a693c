/*
 * Stand-in for BigImageViewer's Fresco loader (com.github.piasy.biv.loader.fresco.FrescoImageLoader), a module the
 * registry here does not serve; BigImageViewer itself is real and needs a loader before any BigImageView is built.
 * Own code written from the app's use (BigImageViewer.initialize(FrescoImageLoader.with(context)) in
 * ImageLoaderProvider, BigImageView.showImage(Uri) in MediaPagerAdapter): file URIs are handed over as they are;
 * http(s) URIs are downloaded once into the app's cache directory on a worker thread, then handed over as a file.
 */
package com.github.piasy.biv.loader.fresco;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.github.piasy.biv.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class FrescoImageLoader implements ImageLoader {

    private final File cacheDir;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Future<?>> requests = new ConcurrentHashMap<>();

    private FrescoImageLoader(Context appContext) {
        cacheDir = new File(appContext.getCacheDir(), "big_image_viewer");
    }

    public static FrescoImageLoader with(Context appContext) {
        return new FrescoImageLoader(appContext.getApplicationContext());
    }

    @Override
    public void loadImage(int requestId, Uri uri, Callback callback) {
        if (uri != null && "file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            callback.onCacheHit(requestId, file);
            callback.onSuccess(file);
            return;
        }
        requests.put(requestId, executor.submit(() -> {
            try {
                File cached = cacheFile(uri);
                boolean hit = cached.isFile();
                if (!hit) {
                    // onProgress never follows onStart here, unlike the Fresco loader, which
                    // reports download progress.
                    mainHandler.post(callback::onStart);
                    download(uri, cached);
                }
                mainHandler.post(() -> {
                    if (hit) {
                        callback.onCacheHit(requestId, cached);
                    } else {
                        callback.onFinish();
                        callback.onCacheMiss(requestId, cached);
                    }
                    callback.onSuccess(cached);
                });
            } catch (Exception e) {
                mainHandler.post(() -> callback.onFail(e));
            } finally {
                requests.remove(requestId);
            }
        }));
    }

    @Override
    public void prefetch(Uri uri) {
        executor.execute(() -> {
            try {
                File cached = cacheFile(uri);
                if (!cached.isFile()) {
                    download(uri, cached);
                }
            } catch (Exception ignored) {
                // a failed prefetch is loaded again when shown
            }
        });
    }

    @Override
    public void cancel(int requestId) {
        Future<?> request = requests.remove(requestId);
        if (request != null) {
            request.cancel(true);
        }
    }

    @Override
    public void cancelAll() {
        for (Integer requestId : requests.keySet()) {
            cancel(requestId);
        }
    }

    /**
     * Files live in this loader's own directory, not Fresco's disk cache, so Fresco's cache
     * settings and clearing never reach them.
     */
    private File cacheFile(Uri uri) {
        return new File(cacheDir, Integer.toHexString(uri.toString().hashCode()) + "_" + uri.toString().length());
    }

    private static void download(Uri uri, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("no cache directory " + parent);
        }
        File partial = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            connection.disconnect();
        }
        if (!partial.renameTo(target)) {
            throw new IOException("cannot keep " + target);
        }
    }
}
