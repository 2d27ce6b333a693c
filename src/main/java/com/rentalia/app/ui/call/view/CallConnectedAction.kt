/*
 * Puts the call view into the connected state, starts video chat and the play request for the
 * peer's uid, then records the pre-buffer time.
 */
package com.rentalia.app.ui.call.view

internal class CallConnectedAction(private val view: PhoneCallView) : () -> Unit {
    override fun invoke() {
        view.chatCall.deduction_time = 1
        view.chatCall.status = 3
        view.onStatusChange()
        view.onStartVideoChat()
        view.sendAicPlayRequest(view.user.uid)
        // Skipped when no start time was recorded, that is, when it is zero or less.
        if (view.videoStartTime > 0) {
            view.videoPlaySummary.preBufferDuration = System.currentTimeMillis() - view.videoStartTime
        }
    }
}
