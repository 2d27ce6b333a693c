/*
 * Each observe call adds its own listener, which is never removed and keeps visible in its
 * closure. Because visible starts false, nothing is reported until the keyboard first appears.
 */
package keyboard

import android.app.Activity
import android.view.ViewTreeObserver

/**
 * Calls back with true when the soft keyboard shows and false when it hides, for as long as the
 * activity's window lives.
 */
object KeyboardVisibilityListener {
    fun observe(activity: Activity, listener: (Boolean) -> Unit) {
        val root = activity.window.decorView
        var visible = false
        root.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val now = KeyboardHelper.keyboardHeight(activity) > 0
            if (now != visible) {
                visible = now
                listener(now)
            }
        })
    }
}
