/*
 * setViewHeight changes only the height in a view's layout params and applies them again. A view
 * that has no params yet gets new ones with MATCH_PARENT width.
 */
package helper;

import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.Disposable;

/**
 * Small view and subscription helpers.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        // setLayoutParams runs even when the params were edited in place, because changing the
        // field alone does not request a new layout.
        view.setLayoutParams(params);
    }

    /** Disposes d unless it is null or already disposed. */
    public static void dispose(Disposable d) {
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }
}
