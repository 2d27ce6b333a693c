package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import com.rentalia.base.BaseApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

/**
 * Toasts plus the small text, URL, device and keyboard helpers the app reaches through this class.
 * Toasts may be asked for from any thread; they are shown on the main thread.
 */
object ToastUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Local ids start at the current time in ms and only grow, so they stay unique in a process. */
    private val lastId = AtomicLong(System.currentTimeMillis())

    /** A null or empty text shows nothing. */
    @JvmStatic
    fun show(text: String?) {
        show(text, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        show(resId, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(@StringRes resId: Int, duration: Int) {
        show(BaseApplication.getContext().getString(resId), duration)
    }

    private fun show(text: String?, duration: Int) {
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getContext(), text, duration).show()
        } else {
            mainHandler.post { Toast.makeText(BaseApplication.getContext(), text, duration).show() }
        }
    }

    /** The text to put in a TextView: null becomes "". */
    @JvmStatic
    fun safeText(text: String?): String = text ?: ""

    /** URL-safe Base64 of the UTF-8 text, the form image-processing URLs take text in. */
    @JvmStatic
    fun encode(text: String?): String =
        Base64.encodeToString((text ?: "").toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)

    /** The stored form of an upload token: Base64 of its UTF-8 bytes; null stays null. */
    @JvmStatic
    fun encrypt(text: String?): String? =
        text?.let { Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_WRAP) }

    @JvmStatic
    fun isWifiConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** The install channel from the manifest meta-data "CHANNEL"; "" when there is none. */
    @JvmStatic
    fun getChannel(context: Context): String {
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("CHANNEL") ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    @JvmStatic
    fun generateId(): Long = lastId.incrementAndGet()

    /** Two decimals, e.g. 4.0 gives "4.00". */
    @JvmStatic
    fun formatPrice(price: Float): String = String.format(Locale.US, "%.2f", price)

    /** "HH:mm" of a time in ms, in the default time zone. */
    @JvmStatic
    fun getHourAndMin(time: Long): String = SimpleDateFormat("HH:mm", Locale.US).format(Date(time))

    /**
     * The decoded value of [key] among the key=value pairs after the first '?' or '#' of [url],
     * so both query and fragment parameters are found; null when it is absent.
     */
    @JvmStatic
    fun getQueryParam(url: String?, key: String): String? {
        if (url == null) return null
        val start = url.indexOfFirst { it == '?' || it == '#' }
        if (start < 0) return null
        for (pair in url.substring(start + 1).split('&', '?', '#')) {
            val eq = pair.indexOf('=')
            if (eq > 0 && pair.substring(0, eq) == key) {
                return Uri.decode(pair.substring(eq + 1))
            }
        }
        return null
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
