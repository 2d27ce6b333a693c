// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc.IRtcEngineEventHandler): the base of the engine's event
// handler. The stand-in engine raises no events, since the real engine and the Agora cloud can't be had here.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
}
