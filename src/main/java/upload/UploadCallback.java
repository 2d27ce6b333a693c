package upload;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for an upload: events without a result go to onProgress, the event carrying the
 * uploaded file goes to onSuccess. A failed upload goes to onFailure with the error's message.
 * onEnd follows either way; onStart (from DisposableObserver) runs on subscription.
 */
public abstract class UploadCallback extends DisposableObserver<UploadEvent> {

    public void onSuccess(UploadEvent event) {
    }

    public void onProgress(UploadEvent event) {
    }

    public void onFailure(String msg) {
    }

    public void onEnd() {
    }

    @Override
    public void onNext(UploadEvent event) {
        if (event.getResult() != null) {
            onSuccess(event);
        } else {
            onProgress(event);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e.getMessage());
        onEnd();
    }

    @Override
    public void onComplete() {
        onEnd();
    }
}
