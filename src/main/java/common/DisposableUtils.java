/*
 * Lets callers cancel a timer or subscription held in a field without checking it first.
 */
package common;

import io.reactivex.disposables.Disposable;

/**
 * Null-safe disposal of timers and subscriptions.
 */
public final class DisposableUtils {
    private DisposableUtils() {
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
