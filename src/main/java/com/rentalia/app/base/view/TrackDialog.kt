/*
 * Reports how long a dialog is visible. Each resume report from onStart is paired with one pause
 * report in onStop that carries the milliseconds elapsed since the start.
 */
package com.rentalia.app.base.view

import android.content.Context
import app.tracking.TrackReporter
import com.rentalia.base.dlg.FcCommonDlg

open class TrackDialog(context:Context) : FcCommonDlg(context) {

    private var tracking = false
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
        tracking = true
        startTracking()
    }

    override fun onStop() {
        super.onStop()
        // The flag makes onStop report a pause only after a matching onStart, and only once per
        // start.
        if (tracking) {
            stopTracking()
            tracking = false
        }
    }
}
