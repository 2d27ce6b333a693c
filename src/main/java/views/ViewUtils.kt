package views

import android.view.View

object ViewUtils {
    /** Lifts the view by the given pixels above its laid-out bottom (0 puts it back). */
    fun setBottomOffset(view: View, offset: Int) {
        view.translationY = -offset.toFloat()
    }
}
