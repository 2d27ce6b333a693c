/*
 * Plain mutable holder with no validation, so any int is stored as the profile. The fields are
 * unsynchronised, and each setter simply overwrites the previous value.
 */
package callengine;

/**
 * Call audio settings set in UcomiApplication.initAgora: the audio profile and whether audio is on.
 * value is the mode index the local video canvas reads (UcomiMatchActivity); nothing changes it,
 * so it stays at the first mode, 0.
 */
public class AudioSettings {
    private int audioProfile;
    private boolean enabled;
    private int value;

    public void setAudioProfile(int audioProfile) {
        this.audioProfile = audioProfile;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getValue() {
        return value;
    }
}
