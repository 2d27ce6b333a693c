/*
 * Adapts an RxJava observer to success and failure callbacks. onNext calls onSuccess, onError
 * wraps the error in a SocketError and calls onFailure, and onEnd runs after either an error or
 * completion.
 */
package com.rentalia.app.socket.rsp;

import com.rentalia.app.socket.SocketError;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a socket request: onSuccess with the answer, or onFailure with the reason; onEnd after either.
 */
public abstract class SocketCommonObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T rsp);

    /**
     * The default forwards the error code's name, for example "STATUS_TIMEOUT", to
     * onFailure(String).
     */
    public void onFailure(SocketError error) {
        onFailure(error.getMessage());
    }

    public void onFailure(String reason) {
    }

    /**
     * Runs exactly once per stream, after onError or onComplete, since RxJava sends only one of
     * them.
     */
    public void onEnd() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Errors other than SocketError are wrapped as STATUS_UNKONWN, keeping the original as the
        // cause.
        SocketError error = e instanceof SocketError ? (SocketError) e : new SocketError(SocketError.ErrorCode.STATUS_UNKONWN, e);
        onFailure(error);
        onEnd();
    }

    @Override
    public void onComplete() {
        onEnd();
    }
}
