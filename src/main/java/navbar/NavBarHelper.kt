/*
 * Reads two framework resources by name; a null context gives false or 0.
 */
package navbar

import android.content.Context

/** Whether the device shows a navigation bar, and its height in pixels. */
object NavBarHelper {

    @JvmStatic
    fun hasNavBar(context: Context?): Boolean {
        val resources = (context ?: return false).resources
        // getIdentifier returns 0 for an unknown resource, so the check id > 0 covers platforms
        // that omit it.
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id > 0 && resources.getBoolean(id)
    }

    /** 0 when the system defines no navigation bar height. */
    @JvmStatic
    fun getNavBarHeight(context: Context?): Int {
        val resources = (context ?: return 0).resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
