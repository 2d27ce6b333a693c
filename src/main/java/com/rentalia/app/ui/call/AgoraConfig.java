/*
 * Holds shared settings for Agora video calls: encoder dimension presets, a mirror mode table, one
 * beauty options preset, and the path of the SDK log file.
 */
package com.rentalia.app.ui.call;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;

public class AgoraConfig {
    private static final String AGORA_LOG_PATH = "agora-rtc.log";
    public static int VIDEO_DIMENSIONS[] = {
            0, 1, 2
    };

    /**
     * Six presets from 320x240 to 1280x720; the 960x540 entry is built directly with the
     * VideoDimensions constructor.
     */
    public static VideoEncoderConfiguration.VideoDimensions VIDEO_DIMENSIONS_ARRAY[] = {
            VideoEncoderConfiguration.VD_320x240,
            VideoEncoderConfiguration.VD_480x360,
            VideoEncoderConfiguration.VD_640x360,
            VideoEncoderConfiguration.VD_640x480,
            new VideoEncoderConfiguration.VideoDimensions(960, 540),
            VideoEncoderConfiguration.VD_1280x720
    };

    /**
     * The mirror mode of the local video for each AudioSettings value: 0 auto, 1 mirrored, 2 not.
     */
    public static final int[] modeIndexes = {0, 1, 2};

    public static final BeautyOptions beautyOptions = new BeautyOptions(
            1,
            .7f,
            .5f,
            .1f,
            .5f
    );


    public static String getLogFilePath(Context context) {
        File dir = null;
        // From API 29 the app-specific Documents/log directory is used. Older versions use
        // external storage/package name/log. If mkdir fails there, dir becomes null, and new
        // File(null, name) then gives a path relative to the working directory.
        if (Build.VERSION.SDK_INT >= 29) {
            dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "log");
        }else{
            dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName() + File.separator + "log");
            if (!dir.exists()) {
                if (!dir.mkdir()) {
                    dir = null;
                }
            }
        }

        if (dir != null && !dir.exists()) {
            // mkdir creates only the last directory level, and if it fails the method returns an
            // empty string instead of a path.
            if (!dir.mkdir()) {
                return "";
            }
        }

        File file = new File(dir, AGORA_LOG_PATH);
        return file.getAbsolutePath();
    }
}
