/*
 * Supplies a new, empty VideoPlaySummary on every call.
 */
package com.rentalia.app.ui.call.view

import com.rentalia.app.data.VideoPlaySummary

internal object VideoPlaySummaryFactory : () -> VideoPlaySummary {
    override fun invoke(): VideoPlaySummary = VideoPlaySummary()
}
