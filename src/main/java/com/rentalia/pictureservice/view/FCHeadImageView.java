/*
 * Circular avatar view. Each constructor calls roundAsCircle after the parent has built the drawee
 * hierarchy.
 */
package com.rentalia.pictureservice.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;

/**
 * Avatar image view: an FCImageView drawn as a circle unless the caller sets other rounding.
 */
public class FCHeadImageView extends FCImageView {

    public FCHeadImageView(Context context) {
        super(context);
        roundAsCircle();
    }

    public FCHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundAsCircle();
    }

    public FCHeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        roundAsCircle();
    }

    private void roundAsCircle() {
        // The circle is applied only when no rounding exists yet, so rounding that the super
        // constructor read from XML attributes is kept rather than overwritten.
        if (getHierarchy().getRoundingParams() == null) {
            getHierarchy().setRoundingParams(RoundingParams.asCircle());
        }
    }
}
