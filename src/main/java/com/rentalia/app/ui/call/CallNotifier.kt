/*
 * Holds one ringtone and one vibrator as shared state on a singleton; start creates and plays
 * both, stop ends and clears both, and the two are synchronized on the object so they never
 * interleave. show and dismiss only forward to them.
 */
package com.rentalia.app.ui.call

import android.content.Context
import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Vibrator
import com.rentalia.base.BaseApplication

/**
 * Rings and vibrates while an incoming call screen is up. show/start begin it (again only once) and
 * dismiss/stop end it; both pairs are in use by the incoming and the promotional call screens.
 */
object CallNotifier {
    private var ringtone: Ringtone? = null
    private var vibrator: Vibrator? = null

    fun show() = start()

    fun dismiss() = stop()

    @Synchronized
    fun start() {
        // A ringtone already held means ringing is on, so a second start does nothing.
        if (ringtone != null) return
        val context = BaseApplication.getContext()
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))?.apply {
            // Usage is set before play so the sound is handled as a ringtone.
            audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
            play()
        }
        vibrator = (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.apply {
            // Vibrates one second in every two until stopped.
            vibrate(longArrayOf(0, 1000, 1000), 0)
        }
    }

    @Synchronized
    fun stop() {
        ringtone?.stop()
        // Clearing both lets the next start begin afresh.
        ringtone = null
        vibrator?.cancel()
        vibrator = null
    }

}
