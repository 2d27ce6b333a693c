/*
 * Lets one screen follow the player's play state. Each of the five state callbacks first lets the
 * parent apply the new state and then calls notifyStateChanged, so the listener sees the player
 * already updated. The listener gets no argument and reads whatever state it needs from the player
 * itself. thumbImageView() hands out the parent's cover ImageView so callers can load a cover into
 * it.
 */
package com.rentalia.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's video page player: JZ's standard player that reports each change of play state to one
 * listener and exposes its cover image.
 */
public class GeneralVideoPlayer extends JZVideoPlayerStandard {

    public interface OnStateChangeListener {
        void onStateChanged();
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null stops the notices.
     */
    private OnStateChangeListener stateChangeListener;

    public GeneralVideoPlayer(Context context) {
        super(context);
    }

    public GeneralVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView thumbImageView() {
        return thumbImageView;
    }

    public void setStateChangeListener(OnStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    private void notifyStateChanged() {
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged();
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        notifyStateChanged();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        notifyStateChanged();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        notifyStateChanged();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        notifyStateChanged();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        notifyStateChanged();
    }
}
