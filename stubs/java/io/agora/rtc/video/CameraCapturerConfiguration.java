// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc.video.CameraCapturerConfiguration): the capture preference
// and camera the app asks for, held and not used. No camera is opened, since the real engine can't be had here.
package io.agora.rtc.video;

public class CameraCapturerConfiguration {
    public enum CAPTURER_OUTPUT_PREFERENCE {
        /**
         * Lacks the real enum's other output preferences.
         */
        CAPTURER_OUTPUT_PREFERENCE_AUTO
    }

    public enum CAMERA_DIRECTION {
        /**
         * Lacks the real SDK's CAMERA_REAR.
         */
        CAMERA_FRONT
    }

    public CAPTURER_OUTPUT_PREFERENCE preference;
    public CAMERA_DIRECTION cameraDirection;

    public CameraCapturerConfiguration(CAPTURER_OUTPUT_PREFERENCE preference, CAMERA_DIRECTION cameraDirection) {
        this.preference = preference;
        this.cameraDirection = cameraDirection;
    }
}
