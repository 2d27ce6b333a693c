/*
 * One process-wide instance requests transient audio focus on the music stream, using the
 * application context rather than any screen's context.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;

import com.rentalia.base.BaseApplication;

/**
 * The app's hold on the audio output: stopAll takes the audio focus, so other players (music,
 * another app's video) stop or pause while the app records or shows what it captured.
 */
public final class AudioHelper {
    private static final AudioHelper INSTANCE = new AudioHelper();

    private AudioHelper() {
    }

    public static AudioHelper getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public void stopAll() {
        AudioManager audioManager = (AudioManager) BaseApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // With a null listener the app gets no focus-change callbacks.
            // AUDIOFOCUS_GAIN_TRANSIENT asks other players to pause for a while rather than stop
            // for good.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }
}
