package utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view to rounded corners of the given radius in px. */
fun setCornerRadius(view: View, radius: Int) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
        }
    }
    view.clipToOutline = true
}
