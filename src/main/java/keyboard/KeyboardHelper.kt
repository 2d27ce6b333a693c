/*
 * Registers itself as a global layout listener on the activity's decor view. On each layout pass
 * it recomputes the keyboard height with keyboardHeight and calls the listener only when the value
 * differs from the last one seen. start and release are guarded by started, so repeated calls add
 * or remove the listener only once.
 */
package keyboard

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Measures the soft keyboard from the visible frame of the activity's window and reports each
 * change of its height (0 when hidden) with the screen orientation, between start() and release().
 */
class KeyboardHelper(private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    private var onHeightChanged: (Int, Int) -> Unit = { _, _ -> }
    /**
     * -1 is never a measured height, so the first layout after the first start always reports,
     * even when the keyboard is hidden (0).
     */
    private var lastHeight = -1
    private var started = false

    fun setOnHeightChangedListener(listener: (height: Int, orientation: Int) -> Unit) {
        onHeightChanged = listener
    }

    fun start() {
        if (started) return
        started = true
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun release() {
        if (!started) return
        started = false
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val height = keyboardHeight(activity)
        if (height != lastHeight) {
            lastHeight = height
            // An undefined orientation is reported as portrait, so the listener never receives
            // ORIENTATION_UNDEFINED.
            onHeightChanged(height, activity.resources.configuration.orientation.takeIf { it != Configuration.ORIENTATION_UNDEFINED } ?: Configuration.ORIENTATION_PORTRAIT)
        }
    }

    companion object {
        /** A covered strip under a quarter of the screen is a navigation bar, not a keyboard. */
        fun keyboardHeight(activity: Activity): Int {
            val root = activity.window.decorView
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val covered = root.height - frame.bottom
            // Example: a root of 2000 px whose visible frame ends at 1880 has 120 covered, under
            // 500, so the result is 0; a frame ending at 1100 has 900 covered, so the result is
            // 900.
            return if (covered > root.height / 4) covered else 0
        }
    }
}
