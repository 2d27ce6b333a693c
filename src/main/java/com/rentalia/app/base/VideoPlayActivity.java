/*
 * Ties JZVideoPlayer playback to this activity's lifecycle. onPause clears saved progress and
 * pauses, onResume resumes except on the first resume, and back presses go to the player first.
 * finish and onDestroy both call releaseVideos, which a flag limits to one run.
 */
package com.rentalia.app.base;

import android.os.Bundle;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.rentalia.app.base.ucomi.UcomiActivity;

public class VideoPlayActivity extends UcomiActivity 
 {

    protected boolean hasResumed = false;
    /**
     * Each call has its own guard, so a failure while clearing progress still lets the pause run.
     */
    public void pauseVideo() {

        try {
            JZVideoPlayer.clearSavedProgress(this, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            JZVideoPlayer.goOnPlayOnPause();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void resumeVideo() {

        // The first resume only marks the activity as started.
        if (hasResumed) {
            try {
                JZVideoPlayer.goOnPlayOnResume();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        hasResumed = true;
    }

    @Override
    public void finish() {
        super.finish();
        releaseVideos();
    }

    private boolean released = false;

    /**
     * The flag is set before releasing, so a failure midway is not retried. A current player in
     * fullscreen, or no current player, means nothing is released; otherwise all videos are
     * released. VideoPlayerHelper.reset() runs in both cases.
     */
    protected void releaseVideos() {
        try {
            if (released) {
                return;
            }
            released = true;
            JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
            if (current != null && current.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                JZVideoPlayer.releaseAllVideos();
            }

            VideoPlayerHelper.reset();

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {

        try {
            // When the player consumes the back press, the helper is reset and the activity stays
            // open.
            if (JZVideoPlayer.backPress()) {
                VideoPlayerHelper.reset();
                return;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeVideo();
    }
}
