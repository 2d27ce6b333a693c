// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc.video.VideoCanvas): the view, render mode, user id and
// mirror mode of a video. Nothing renders into it, since the real engine can't be had here.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode;
    public int uid;
    public int mirrorMode;

    public VideoCanvas(View view, int renderMode, int uid, int mirrorMode) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
        this.mirrorMode = mirrorMode;
    }
}
