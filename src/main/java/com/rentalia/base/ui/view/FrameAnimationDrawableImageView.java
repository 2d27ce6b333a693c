/*
 * Builds an AnimationDrawable from drawable ids, shows it as the image, and starts or stops it;
 * playFrames and stopFrames do nothing before setFrames.
 */
package com.rentalia.base.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Image view that plays a list of drawables as a frame animation.
 */
public class FrameAnimationDrawableImageView extends AppCompatImageView {
    private AnimationDrawable frames;

    public FrameAnimationDrawableImageView(Context context) {
        super(context);
    }

    public FrameAnimationDrawableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAnimationDrawableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Each drawable id shows for frameDurationMs; ids of 0 (missing drawables) are skipped. */
    public void setFrames(List<Integer> drawableIds, int frameDurationMs) {
        // Each call builds a new animation and replaces the image.
        frames = new AnimationDrawable();
        for (Integer id : drawableIds) {
            // Example: ids [a, 0, b] at 100 ms give two frames, a 200 ms cycle; an empty or
            // all-zero list shows an animation with no frames.
            Drawable drawable = id == null || id == 0 ? null : ContextCompat.getDrawable(getContext(), id);
            if (drawable != null) {
                frames.addFrame(drawable, frameDurationMs);
            }
        }
        setImageDrawable(frames);
    }

    public void playFrames(boolean loop) {
        if (frames != null) {
            // loop false makes it one-shot, so it stops on the last frame; true repeats it.
            frames.setOneShot(!loop);
            frames.start();
        }
    }

    public void stopFrames() {
        if (frames != null) {
            frames.stop();
        }
    }
}
