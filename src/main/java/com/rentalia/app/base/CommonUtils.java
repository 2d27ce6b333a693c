/*
 * Static helpers shared across the app, with no state of their own. Some run a task through an
 * RxJava Completable on the io or Android main scheduler, printing errors instead of throwing.
 * Others dispose subscriptions tolerating null or hand them to a BaseActivity to own. The rest
 * format durations, message times and day counts.
 */
package com.rentalia.app.base;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.format.DateUtils;

import androidx.core.text.HtmlCompat;

import com.rentalia.app.ui.media.video.VideoPreViewActivity;
import com.rentalia.base.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * Small shared helpers: running work on the io or main thread, disposing quietly, and formats.
 */
public class CommonUtils {

    public static void disposeQuietly(Disposable disposable) {
        // Skips null and already disposed subscriptions, so it can be called repeatedly.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Runs the task later on the main thread (never inline), as {@link #subscribeOnMainThread}: every
     * caller's task touches views, adapters or toasts. Errors are printed, not thrown.
     */
    public static Disposable subscribeInBackground(Runnable task) {
        return subscribeOnMainThread(task);
    }

    /** Runs the task on the main thread; errors are printed, not thrown. */
    public static Disposable subscribeOnMainThread(Runnable task) {
        // subscribeOn the main scheduler posts the subscription, so the task runs on a later
        // main-loop pass even when called from the main thread. Disposing the returned Disposable
        // first cancels it.
        return Completable.fromRunnable(task).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    /** Runs the action on the io scheduler; errors are printed, not thrown. */
    public static void runInBackground(Action task) {
        // The Disposable is dropped, so the task cannot be cancelled once submitted.
        Completable.fromAction(task).subscribeOn(Schedulers.io()).subscribe(() -> { }, Throwable::printStackTrace);
    }

    /** Runs the action on the main thread; errors are printed, not thrown. */
    public static void runInMainThread(Action task) {
        Completable.fromAction(task).subscribeOn(AndroidSchedulers.mainThread()).subscribe(() -> { }, Throwable::printStackTrace);
    }

    /** Ties the subscription to the activity when the context is one; otherwise it runs untracked. */
    public static void addDisposable(Context context, Disposable disposable) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addDisposable(disposable);
        }
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        // Treats null like an empty collection.
        return collection != null && !collection.isEmpty();
    }

    /** The 1-based value the server expects for a 0-based option index. */
    public static int nextStep(int index) {
        return index + 1;
    }

    public static Spanned fromHtml(String html) {
        // Null is read as an empty string.
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** Milliseconds as m:ss, or h:mm:ss from one hour up. */
    public static String formatDuration(long millis) {
        // Negative input counts as 0 and partial seconds are dropped. 1999 ms gives "0:01" and
        // 65000 gives "1:05". 3725000 is 1 h, 2 min and 5 s, so it gives "1:02:05".
        long seconds = Math.max(0L, millis) / 1000L;
        long hours = seconds / 3600L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60L % 60L, seconds % 60L);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60L, seconds % 60L);
    }

    /** A message time (ms): the time of day for today, the date and time otherwise. */
    public static String formatMessageTime(long timeMillis, Context context) {
        if (DateUtils.isToday(timeMillis)) {
            return DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_TIME);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        // Uses the default time zone and locale. A time in the current year leaves out the year;
        // any other year shows it.
        String pattern = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** Whole days from now until a time in ms, rounded up; 0 once it has passed. */
    public static long daysFromNow(long timeMillis) {
        long millis = timeMillis - System.currentTimeMillis();
        // Integer ceiling: 25 hours ahead gives (25 h + 24 h - 1 ms) / 24 h = 2 days, exactly 24
        // hours gives 1, and any time up to now gives 0.
        return millis <= 0 ? 0L : (millis + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1);
    }

    public static void playVideo(Context context, String url) {
        Intent intent = new Intent(context, VideoPreViewActivity.class);
        intent.putExtra("video_path", url);
        // Starting an activity from a non-activity context, such as the application, needs
        // NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
