// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc.Constants): the constants the app passes to the engine.
// The real SDK can't be had here.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
}
