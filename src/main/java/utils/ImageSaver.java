package utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Writes a bitmap to a JPEG file off the UI thread.
 */
public final class ImageSaver {

    /** Gets the written path, or null and the error. Runs on the UI thread. */
    public interface Callback {
        void onSaved(String path, Throwable error);
    }

    private ImageSaver() {
    }

    public static void save(Bitmap bitmap, String path, Callback callback) {
        Observable.fromCallable(() -> {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IllegalStateException("bitmap not written: " + path);
                }
            }
            return path;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> callback.onSaved(saved, null), error -> callback.onSaved(null, error));
    }
}
