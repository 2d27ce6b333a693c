/*
 * Reports how long a bottom dialog is visible. onStart records the time and reports a resume, and
 * onStop reports a pause with the milliseconds since that start. For example, a start at 1000 and
 * a stop at 3500 report 2500.
 */
package com.rentalia.app.base.view

import android.content.Context
import app.tracking.TrackReporter
import com.rentalia.base.dlg.FcCommonBtmDlg

open class TrackBtmDialog(context:Context) : FcCommonBtmDlg(context) {


    private var startTime: Long = 0
    private fun startTracking() {
        startTime = System.currentTimeMillis()
        TrackReporter.trackResume(TrackReporter.getTrackName(this))
    }

    private fun stopTracking() {
        TrackReporter.trackPause(
            TrackReporter.getTrackName(this),
            System.currentTimeMillis() - startTime
        )
    }
    override fun onStart() {
        super.onStart()
        startTracking()
    }

    override fun onStop() {
        super.onStop()
        stopTracking()
    }
}
