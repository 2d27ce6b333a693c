/*
 * Fragment base that collects Rx subscriptions and clears them in onDestroy. It forwards
 * loading-dialog requests to the host activity and calls onVisible on every resume. The dialog
 * calls do nothing when the fragment is detached or hosted by another activity type, because
 * getActivity is then null or fails the instanceof check.
 */
package base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment base under BaseUcomiActivity (the tab and page fragments extend that one): Rx
 * subscriptions disposed with the fragment, the host activity's loading dialog, and onVisible.
 * It is a Fragment despite its name; the activity base is com.rentalia.base.ui.BaseActivity.
 */
public abstract class BaseActivity extends Fragment {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        // Null subscriptions are ignored, so callers may pass a result without checking it.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void showLoadingMessage(String message) {
        FragmentActivity host = getActivity();
        if (host instanceof com.rentalia.base.ui.BaseActivity) {
            ((com.rentalia.base.ui.BaseActivity) host).showLoadingDialog(message);
        }
    }

    public void hideLoading() {
        FragmentActivity host = getActivity();
        // The loading dialog is hidden through the host's onReady.
        if (host instanceof com.rentalia.base.ui.BaseActivity) {
            ((com.rentalia.base.ui.BaseActivity) host).onReady();
        }
    }

    /** Called each time the page is resumed, i.e. when it is the page shown. */
    public void onVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so overrides see a fully resumed fragment.
        onVisible();
    }

    @Override
    public void onDestroy() {
        // clear disposes every subscription but leaves the container usable. It runs before
        // super.onDestroy, so no callback reaches the fragment after it is torn down.
        disposables.clear();
        super.onDestroy();
    }
}
