/*
 * Reads display pixel sizes from the application context, sets up a full-screen splash window, and
 * keeps one integer height in a private preferences file that getSavedHeight and saveHeight share
 * under one key.
 */
package screen

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import com.rentalia.base.BaseApplication

/**
 * Screen size in pixels, the splash window setup, and the largest splash layout height seen so far.
 */
object ScreenUtils {

    private const val PREFS_NAME = "ucomi_screen"
    private const val KEY_SAVED_HEIGHT = "saved_height"

    @JvmStatic
    fun getScreenWidth(): Int = BaseApplication.getContext().resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = BaseApplication.getContext().resources.displayMetrics.heightPixels

    /** Lays the activity out behind a transparent status bar, so its root spans the whole screen. */
    @JvmStatic
    fun setupWindow(activity: Activity) {
        val window = activity.window
        // Assigns the flags outright, clearing any system UI flags set before.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    /** 0 until a height has been saved. */
    @JvmStatic
    fun getSavedHeight(): Int = prefs().getInt(KEY_SAVED_HEIGHT, 0)

    @JvmStatic
    fun saveHeight(height: Int) {
        // apply writes the value in the background, but a read right after already sees it.
        prefs().edit().putInt(KEY_SAVED_HEIGHT, height).apply()
    }

    private fun prefs(): SharedPreferences =
        BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
