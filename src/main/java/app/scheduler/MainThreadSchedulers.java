/*
 * Supplies a scheduler bound to the main looper's Handler, with async off. It passes through the
 * RxAndroid plugin hooks both when it is created and on each get. The holder class creates the
 * Handler only when the init callable first reads it.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

public final class MainThreadSchedulers {

    public static Scheduler getMainScheduler() {
        return io.reactivex.android.plugins.RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    private static final Scheduler mainScheduler = io.reactivex.android.plugins.RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainSchedulerHolder.scheduler;
        }
    });

    private static final class MainSchedulerHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

}
