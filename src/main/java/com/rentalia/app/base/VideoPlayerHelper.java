/*
 * reset only forwards to VideoPlayerUtils.onBackPressed. The class is package-private, so only
 * code in this package can call it.
 */
package com.rentalia.app.base;

import com.rentalia.video.VideoPlayerUtils;

/**
 * VideoPlayActivity's player reset, after the players are released or the player took the back
 * press.
 */
final class VideoPlayerHelper {

    private VideoPlayerHelper() {
    }

    static void reset() {
        VideoPlayerUtils.onBackPressed();
    }
}
