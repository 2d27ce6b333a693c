package utils

import io.reactivex.observers.DisposableObserver

/**
 * Observer for a request whose answer nobody reads: every event, errors included, is dropped.
 */
class LogoutObserver : DisposableObserver<Any?>() {

    override fun onNext(t: Any) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
