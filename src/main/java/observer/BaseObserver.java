package observer;

import io.reactivex.observers.DisposableObserver;

/**
 * A disposable observer whose subclasses handle every event themselves.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
}
