/*
 * Accumulates playback statistics for one video view and builds the Club9Call.VideoPlaySummary
 * protobuf from them. Callers record buffering stalls and popups as they occur, call close with
 * how playback ended, then call toProtoObject.
 */
package com.rentalia.app.data

import com.auvchat.proto.club9.Club9Call

import kotlin.math.roundToInt

class VideoPlaySummary {
    var preBufferDuration: Long = 0
    private var bufferingTimes: Int = 0
    private var bufferingTotalDuration: Long = 0
    private var closeType: Int = 0
    private var progress: Int = 0
    private var popupsTimes: Int = 0

    fun addBufferingTotal(time: Long) {
        bufferingTimes++
        bufferingTotalDuration += time
    }

    fun addPopupsTimes() {
        popupsTimes++
    }

    fun close(closeType: Int, progress: Float) {
        this.closeType = closeType
        // Scales progress by 100 and rounds, so 0.456 becomes 46.
        this.progress = (progress * 100f).roundToInt()
    }

    fun toProtoObject(): Club9Call.VideoPlaySummary {
        // The Long durations are narrowed with toInt and wrap beyond Int range.
        return Club9Call.VideoPlaySummary.newBuilder()
                .setPreBufferDuration(preBufferDuration.toInt())
                .setBufferingTimes(bufferingTimes)
                .setBufferingTotalDuration(bufferingTotalDuration.toInt())
                .setCloseType(closeType)
                .setProgress(progress)
                .setPopupsTimes(popupsTimes)
                .build()
    }
}
