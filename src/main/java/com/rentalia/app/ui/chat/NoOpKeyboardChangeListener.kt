/*
 * Provides a keyboard-change callback that ignores its arguments, the default listener of
 * AdjustSizeRelativeLayout.
 */
package com.rentalia.app.ui.chat

internal object NoOpKeyboardChangeListener : (Boolean, Int) -> Unit {
    override fun invoke(isShow: Boolean, keyboardHeight: Int) {}
}
