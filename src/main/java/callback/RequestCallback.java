/*
 * Turns an Rx observer into four overridable hooks, all empty by default. checkResponse lets a
 * subclass tell a code-0 CommonRsp from every other answer.
 */
package callback;

import com.rentalia.app.R;
import com.rentalia.base.BaseApplication;
import com.rentalia.http.rsp.CommonRsp;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for an HTTP request. Every answer goes to onSuccess, whatever its code, and the caller
 * reads the code; an answer with code 1001 also tells the application that the session is
 * overdue. A failed request (no answer) goes to onFailure with the network error text. onEnd
 * follows either way. onStart (from DisposableObserver) runs on subscription.
 */
public abstract class RequestCallback<T> extends DisposableObserver<T> {

    public void onSuccess(T rsp) {
    }

    public void onFailure(String msg) {
    }

    public void onEnd() {
    }

    /**
     * True when the answer is not a code-0 CommonRsp, i.e. the request did not succeed.
     */
    protected boolean checkResponse(T rsp) {
        // Example: a CommonRsp with code 0 gives false. Code 1001, or a value that is not a
        // CommonRsp such as a String, gives true.
        return !(rsp instanceof CommonRsp) || ((CommonRsp<?>) rsp).getCode() != 0;
    }

    @Override
    public void onNext(T rsp) {
        // The application's session hook runs before onSuccess, and onSuccess still receives the
        // 1001 answer.
        if (rsp instanceof CommonRsp && ((CommonRsp<?>) rsp).getCode() == CommonRsp.CODE_SESSION_OVERDUE) {
            BaseApplication.getInstance().onSessionOverdue();
        }
        onSuccess(rsp);
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable itself is dropped, so every failure yields the same localized text.
        onFailure(BaseApplication.getContext().getString(R.string.ucomi_string_network_error));
        onEnd();
    }

    @Override
    public void onComplete() {
        // By the Rx contract a stream ends with onComplete or onError, never both, so onEnd runs
        // once.
        onEnd();
    }
}
