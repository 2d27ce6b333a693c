/*
 * Holds no state of its own; it only resets a static flag of JZVideoPlayer that every player
 * shares.
 */
package com.rentalia.video;

import cn.jzvd.JZVideoPlayer;

/**
 * Player state shared by the video pages.
 */
public final class VideoPlayerUtils {

    private VideoPlayerUtils() {
    }

    /**
     * Called after JZVideoPlayer.backPress() took the back press (the player left fullscreen or the
     * tiny window): the mobile-data warning is asked again before the next video starts.
     */
    public static void onBackPressed() {
        // The flag is static, so clearing it affects every player in the process, not only the one
        // that took the back press.
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
    }
}
