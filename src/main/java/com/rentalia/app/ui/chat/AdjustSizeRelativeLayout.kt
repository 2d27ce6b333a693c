/*
 * Detects the soft keyboard opening or closing from large height changes of this layout and
 * reports each, with the change in pixels, to a callback that does nothing until set.
 */
package com.rentalia.app.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class AdjustSizeRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val keyboardThreshold = 200
    var onKeyboardChange: (isShow: Boolean, keyboardHeight: Int) -> Unit = NoOpKeyboardChangeListener

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first measure has no old size to compare, so nothing is reported.
        if (oldw == 0 || oldh == 0) {
            return
        }
        // A height drop beyond the threshold means the keyboard opened, a rise means it closed
        if (oldw != 0 && h - oldh < -keyboardThreshold) {
            // E.g. a height going from 1800 to 1100 gives -700, reported as shown with height 700.
            this.onKeyboardChange(true, Math.abs(h - oldh))
        }
        if (oldw != 0 && h - oldh > keyboardThreshold) {
            this.onKeyboardChange(false, Math.abs(h - oldh))
        }
    }

    fun setOnKeyboardChangeListener(listener: (isShow: Boolean, keyboardHeight: Int) -> Unit) {
        this.onKeyboardChange = listener
    }
}
