/*
 * Gives dialogs a titleless window with a transparent background, so only the content view shows.
 * A caller hands a view and callback to setup and then calls build, which sets that view as
 * content and calls onCreated; dismissing calls onDestroyed. A subclass that sets its own content
 * in its constructor can skip setup.
 */
package com.rentalia.base.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Centered dialog without a title or frame; the content is the subclass's view or the one given
 * to setup, and the optional Callback hears when it is built and when it is dismissed.
 */
public class FcCommonDlg extends Dialog {

    public interface Callback {
        void onCreated(Dialog dialog);

        void onDestroyed(Dialog dialog);
    }

    private View contentView;
    private Callback callback;

    public FcCommonDlg(Context context) {
        super(context);
        // Requested in the constructor, before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // callback is read at dismiss time, so a setup after construction still gets onDestroyed;
        // a later setOnDismissListener call replaces this listener, and then onDestroyed stops
        // firing.
        setOnDismissListener(d -> {
            if (callback != null) {
                callback.onDestroyed(this);
            }
        });
    }

    public FcCommonDlg setup(View view, Callback callback) {
        this.contentView = view;
        this.callback = callback;
        return this;
    }

    /** Puts the view given to setup in place and tells the callback. */
    public FcCommonDlg build() {
        // With no view from setup, whatever content the subclass already set stays in place.
        if (contentView != null) {
            setContentView(contentView);
        }
        if (callback != null) {
            callback.onCreated(this);
        }
        return this;
    }
}
