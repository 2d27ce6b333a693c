/*
 * Models a picker grid cell and loads a video's length lazily. One create factory builds a header
 * tile and the other a media item. loadDuration shows a cached length at once, or reads it from
 * the file on an io thread and stores it in duration so the next bind is immediate. formatDuration
 * turns milliseconds into m:ss, and equality goes by id and path.
 */
package me.nereo.multi_image_selector.bean;

import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One cell of the picker grid: an image or video from the media store, or a header tile (negative
 * id; -1 is the camera) with an icon and a name.
 */
public class Media {
    public long id;
    public String path;
    public String name;
    public int iconRes;
    public String mimeType;
    /** video length in ms; 0 until known */
    public long duration;

    public static Media create(long id, int iconRes, String name) {
        Media media = new Media();
        media.id = id;
        media.iconRes = iconRes;
        media.name = name;
        return media;
    }

    public static Media create(long id, String path, String mimeType, long duration) {
        Media media = new Media();
        media.id = id;
        media.path = path;
        media.mimeType = mimeType;
        media.duration = duration;
        return media;
    }

    /** Header tiles (camera and placeholders) have negative ids. */
    public boolean isCamera() {
        return id < 0;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * Shows the length as m:ss in target. A known length is shown at once (null is returned);
     * otherwise it is read from the file on an io thread and the returned load can be disposed.
     */
    public Disposable loadDuration(TextView target) {
        // The tag records which path this view is showing, so a late result for a recycled view
        // can be recognised and dropped.
        target.setTag(path);
        if (duration > 0) {
            target.setText(formatDuration(duration));
            return null;
        }
        // Captured so the background read and the reuse check both use the path as it was at call
        // time.
        final String loadPath = path;
        return Observable.fromCallable(() -> readDuration(loadPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ms -> {
                    // Cached even when the view no longer matches; a failed read gives 0, which is
                    // shown as 0:00 and is read again on the next call.
                    duration = ms;
                    // the view may have been reused for another cell meanwhile
                    if (loadPath != null && loadPath.equals(target.getTag())) {
                        target.setText(formatDuration(ms));
                    }
                }, Throwable::printStackTrace);
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0L : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    static String formatDuration(long ms) {
        // Seconds are truncated: 125999 ms gives 125 s, shown as 2:05; minutes are not capped at
        // 59, so one hour shows as 60:00.
        long seconds = ms / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Media)) {
            return false;
        }
        Media other = (Media) o;
        // Paths compare ignoring case; hashCode uses the id alone, which stays consistent because
        // equal items always share an id.
        return id == other.id && (path == null ? other.path == null : path.equalsIgnoreCase(other.path));
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
