/*
 * Shared by the app's screens: one reusable loading dialog, Rx subscriptions tied to the
 * activity's life, permission answers routed to a listener per request code, and a front flag set
 * by resume and pause. onDestroy closes the dialog and then clears the subscriptions, so no
 * callback reaches the dead screen.
 */
package com.rentalia.base.ui;

import android.app.ProgressDialog;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Activity base: a loading dialog (showLoading/showLoadingDialog, closed by onReady), Rx
 * subscriptions disposed with the activity, permission requests answered through a listener,
 * and whether the activity is in front.
 */
public class BaseActivity extends AppCompatActivity {

    /** Answer to a permission request made through requestPermissions with a listener. */
    public interface RequestPermissionListener {
        void onRequestPermissionsResult(String[] permissions, int[] grantResults);
    }

    /** True between onResume and onPause. */
    protected boolean isAcFront;
    /**
     * clear in onDestroy disposes everything added so far, and later additions are still accepted.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Keyed by request code; a second request with the same code replaces the first one's
     * listener.
     */
    private final SparseArray<RequestPermissionListener> permissionListeners = new SparseArray<>();
    private ProgressDialog loadingDialog;

    public void showLoading() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String message) {
        // A finishing activity gets no dialog.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // One dialog is made once and reused; it cannot be canceled by the user, so only
            // onReady closes it.
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // The message may be null, which shows the dialog with no text.
        loadingDialog.setMessage(message);
        // Repeated calls only change the message. There is no count, so with two overlapping loads
        // the first onReady closes the dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** The page is ready: closes the loading dialog. */
    public void onReady() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public boolean isActivityFront() {
        return isAcFront;
    }

    /** Neither finishing nor destroyed. */
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    public void requestPermissions(String[] permissions, int requestCode, RequestPermissionListener listener) {
        // The listener is stored before the request is made so the answer can find it.
        permissionListeners.put(requestCode, listener);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RequestPermissionListener listener = permissionListeners.get(requestCode);
        if (listener != null) {
            // Removed before the call, so each listener hears exactly once.
            permissionListeners.remove(requestCode);
            listener.onRequestPermissionsResult(permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAcFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAcFront = false;
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the window goes away, then pending subscriptions are
        // disposed so no result reaches this activity.
        onReady();
        disposables.clear();
        super.onDestroy();
    }
}
