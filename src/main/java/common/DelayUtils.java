/*
 * Adapts a plain Runnable to RxJava's Action so it goes through DelayedExecutor with the same
 * delay, scheduler and error routing. The returned Disposable cancels the run if it has not
 * started yet.
 */
package common;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Runnable form of DelayedExecutor.postDelayed.
 */
public final class DelayUtils {
    private DelayUtils() {
    }

    public static Disposable runDelayed(Runnable runnable, Scheduler scheduler, long delayMillis) {
        return DelayedExecutor.postDelayed(runnable::run, scheduler, delayMillis);
    }
}
