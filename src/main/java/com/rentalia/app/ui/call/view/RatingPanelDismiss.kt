/*
 * Dismiss callback for the rating panel; it finishes the host activity only when onlyRating is
 * true.
 */
package com.rentalia.app.ui.call.view

internal class RatingPanelDismiss(val onlyRating: Boolean, val ratingsPanel: RatingsPanel) : () -> Unit {
        override fun invoke() {
            if (onlyRating) {
                ratingsPanel.finishActivity()
            }
        }
    }
