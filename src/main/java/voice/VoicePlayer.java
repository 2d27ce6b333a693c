package voice;

import android.media.MediaPlayer;

/**
 * Plays one voice file at a time with MediaPlayer. A URL plays from its cached download.
 */
public class VoicePlayer {

    public interface OnPlayedListener {
        void onPlayed(String path);
    }

    private MediaPlayer mediaPlayer;
    private OnPlayedListener onPlayedListener;
    private String failedPath;

    public boolean isPlaying() {
        return mediaPlayer != null;
    }

    /** Starts playing; the listener set with onPlayed hears the end (or a failure to play). */
    public VoicePlayer play(final String path) {
        stop();
        onPlayedListener = null;
        failedPath = null;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnCompletionListener(mp -> finish(player, path));
        player.setOnErrorListener((mp, what, extra) -> {
            finish(player, path);
            return true;
        });
        try {
            player.setDataSource(VoiceFileUtils.exists(path) ? path : VoiceFileUtils.getCachePath(path));
            player.prepare();
            player.start();
        } catch (Exception e) {
            finish(player, path);
            failedPath = path;
        }
        return this;
    }

    public void onPlayed(OnPlayedListener listener) {
        onPlayedListener = listener;
        if (failedPath != null && listener != null) {
            String failed = failedPath;
            failedPath = null;
            listener.onPlayed(failed);
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
    }

    private void finish(MediaPlayer player, String path) {
        if (mediaPlayer != player) {
            return;
        }
        stop();
        if (onPlayedListener != null) {
            onPlayedListener.onPlayed(path);
        }
    }
}
