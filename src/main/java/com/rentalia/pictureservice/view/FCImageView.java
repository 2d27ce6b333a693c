/*
 * Base image view for the app. Every constructor passes its context through withFresco before
 * SimpleDraweeView's constructor runs, because the drawee view needs Fresco set up while it is
 * being built.
 */
package com.rentalia.pictureservice.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's image view: a Fresco SimpleDraweeView (URL loading, hierarchy with rounding) that
 * makes sure Fresco is initialized before it is built.
 */
public class FCImageView extends SimpleDraweeView {

    public FCImageView(Context context) {
        super(withFresco(context));
    }

    public FCImageView(Context context, AttributeSet attrs) {
        super(withFresco(context), attrs);
    }

    public FCImageView(Context context, AttributeSet attrs, int defStyle) {
        super(withFresco(context), attrs, defStyle);
    }

    /** Initializes Fresco (without its native code) before the first view needs it. */
    private static Context withFresco(Context context) {
        // Locking on the class makes the check and the initialize a single step, so two views
        // built at once on different threads cannot both initialize Fresco.
        synchronized (FCImageView.class) {
            if (!Fresco.hasBeenInitialized()) {
                Fresco.initialize(context.getApplicationContext(), null, null, false);
            }
        }
        return context;
    }
}
