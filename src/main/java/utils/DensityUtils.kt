package utils

import android.content.Context
import android.content.res.Resources

/**
 * dp to pixel conversion, rounded to the nearest pixel. Without a context the system display
 * metrics are used.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        val resources = context?.resources ?: Resources.getSystem()
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int = dpToPx(null, dp)
}
