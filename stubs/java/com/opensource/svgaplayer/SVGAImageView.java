/*
 * Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer), a library the registry here does not serve.
 * A plain stand-in written from the app's callers (the bindings, UcomiGiftPlayerActivity): it draws no animation.
 * startAnimation on an entity (which has no frames) reports the end at once: onFinished on the main thread,
 * clearing the image first when clearsAfterStop is set.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean clearsAfterStop = true;
    private int loops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /** How many times to play. Nothing is played here, so it is only kept. */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        // onStep and onRepeat are never called and loops is ignored, whereas the real view plays
        // each frame for the set loops before onFinished.
        post(() -> {
            if (clearsAfterStop) {
                setImageDrawable(null);
            }
            if (callback != null) {
                callback.onFinished();
            }
        });
    }
}
