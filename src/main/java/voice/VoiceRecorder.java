package voice;

import android.media.MediaRecorder;

/**
 * Records the microphone to an AAC file with MediaRecorder.
 */
public class VoiceRecorder {
    private MediaRecorder recorder;

    public boolean isRecording() {
        return recorder != null;
    }

    public void startRecording(String path) {
        stopRecording();
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(path);
            r.prepare();
            r.start();
            recorder = r;
        } catch (Exception e) {
            r.release();
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            MediaRecorder r = recorder;
            recorder = null;
            try {
                r.stop();
            } catch (RuntimeException ignored) {
                // stop() right after start() has no data to write
            }
            r.release();
        }
    }
}
