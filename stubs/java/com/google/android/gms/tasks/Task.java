// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): a finished task holding a
// result or an exception. Google Play services can't be had here.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception != null) {
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            // The real Task throws RuntimeExecutionException for an exception of another type, not
            // IllegalStateException.
            throw new IllegalStateException(exception);
        }
        return result;
    }
}
