/*
 * Thin pass-through to RxJavaPlugins. With no handler installed, RxJava 2 prints such errors and
 * hands them to the thread's uncaught-exception handler, which normally ends the app;
 * hasErrorHandler tells whether one is installed.
 */
package errorhandler;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The RxJava 2 global error handler, which receives errors no subscriber can take
 * (UndeliverableException and the like).
 */
public final class ErrorHandlerConfig {
    private ErrorHandlerConfig() {
    }

    public static Consumer<? super Throwable> getErrorHandler() {
        return RxJavaPlugins.getErrorHandler();
    }

    public static boolean hasErrorHandler() {
        return RxJavaPlugins.getErrorHandler() != null;
    }

    public static void setErrorHandler(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
