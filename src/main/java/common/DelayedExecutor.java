/*
 * Wraps the action in a try block and schedules it once with scheduleDirect. Disposing the
 * returned Disposable before the delay ends cancels the run.
 */
package common;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

/**
 * Runs an action once on a scheduler after a delay in milliseconds. An exception thrown by the
 * action goes to the RxJava error handler (ErrorHandlerConfig), not to the scheduler's thread.
 */
public final class DelayedExecutor {
    private DelayedExecutor() {
    }

    public static Disposable postDelayed(Action action, Scheduler scheduler, long delayMillis) {
        return scheduler.scheduleDirect(() -> {
            // Action.run is declared to throw Exception, so the call must sit in a try block;
            // catching Throwable sends errors too, not only exceptions, to the global handler.
            try {
                action.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
