/*
 * Handles the other party hanging up: it closes the play summary, shows the end view and a toast,
 * then ends the call.
 */
package com.rentalia.app.ui.call.view

import android.view.View
import com.rentalia.app.R
import app.ui.common.CommonMethods

internal class CallHangupAction(private val view: PhoneCallView) : () -> Unit {
    override fun invoke() {
        view.videoPlaySummary.close(1, 1f)
        view.binding.callEndView.visibility = View.VISIBLE
        CommonMethods.helper.showShortToast(R.string.ucomi_string_the_other_hang_up)
        view.endCallStatic()
    }
}
