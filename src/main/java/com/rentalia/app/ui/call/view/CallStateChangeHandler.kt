/*
 * Reacts to changes in video buffering. While buffering, it runs a timer, shows the loader on aiv
 * calls and notes the start time. When buffering stops, it adds the stalled interval to the play
 * summary.
 */
package com.rentalia.app.ui.call.view

import android.view.View
import app.ui.common.DurationFormatter

internal class CallStateChangeHandler(private val view: PhoneCallView) : (Boolean) -> Unit {
    override fun invoke(buffering: Boolean) {
        if (buffering) {
            view.startVideoBufferingTimer()
            if (view.chatCall.aivCall()) {
                view.binding.loadingView.visibility = View.VISIBLE
            }
            // Only calls whose status is 3 or higher get a buffering start timestamp; calls at
            // earlier statuses record nothing.
            if (view.chatCall.status >= 3) {
                view.setBalanceTime(System.currentTimeMillis())
            }
        } else {
            DurationFormatter.dispose(view.videoBufferingDisposable)
            view.setVideoBufferingTimer(null)
            if (view.chatCall.aivCall()) {
                view.binding.loadingView.visibility = View.GONE
            }
            // A positive lastChargeTime marks the stall start. For example, 1000 ms with a current
            // time of 1800 ms adds 800 ms, and the balance time is then reset to 0.
            if (view.lastChargeTime > 0) {
                view.videoPlaySummary.addBufferingTotal(System.currentTimeMillis() - view.lastChargeTime)
                view.setBalanceTime(0L)
            }
        }
    }
}
