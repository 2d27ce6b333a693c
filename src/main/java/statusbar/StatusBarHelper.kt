/*
 * Window and view helpers for drawing under the status bar. setTransparent and setLightStatusBar
 * change window and system UI flags, and fitStatusBar shifts a view down by the status bar height
 * read from the framework's dimension resource.
 */
package statusbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * Transparent status bar over the content, its icon colour, and the top padding that keeps a title
 * bar clear of it.
 */
object StatusBarHelper {

    /** The content is laid out behind a transparent status bar. */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        val window = activity.window
        // The translucent flag would override the colour set below, so it is cleared; drawing
        // system bar backgrounds is needed for statusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // ORed into the existing flags, so earlier choices such as light icons survive.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    /** light = dark icons, for a light background behind the status bar. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = if (light) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light-icon bit and leaves the other flags as they are.
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * Adds the status bar height to the view's top padding, and to its height when that is fixed,
     * so its content starts below the status bar. Does nothing without a context.
     */
    @JvmStatic
    fun fitStatusBar(context: Context?, view: View) {
        val statusBarHeight = getStatusBarHeight(context ?: return)
        val params = view.layoutParams
        // MATCH_PARENT and WRAP_CONTENT are negative, so only a fixed height grows: with a 72 px
        // status bar, a 150 px view becomes 222 px. Each call adds the height again.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight
            view.layoutParams = params
        }
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    private fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // 0 when the framework defines no such dimension.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
