/*
 * Sets a relative margin only when the params support margins. The caller must still assign the
 * params back to the view, or call requestLayout, for the view to lay out again.
 */
package app.ui.common

import android.view.ViewGroup

/**
 * Start/end margins that follow the layout direction; params without margins are left as they are.
 */
object UiHelper {
    fun setStartMargin(params: ViewGroup.LayoutParams, margin: Int) {
        (params as? ViewGroup.MarginLayoutParams)?.marginStart = margin
    }

    fun setEndMargin(params: ViewGroup.LayoutParams, margin: Int) {
        (params as? ViewGroup.MarginLayoutParams)?.marginEnd = margin
    }
}
