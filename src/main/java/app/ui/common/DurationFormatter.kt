/*
 * Stateless helpers shared by the call and lottery screens. They cover time text, Rx disposal
 * through CommonUtils, layout-param edits, the ring vibration and a pid-to-process-name lookup.
 * The vibration lives in the system Vibrator service, not in this object, so one context can start
 * it and another can stop it.
 */
package app.ui.common

import android.app.ActivityManager
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import com.rentalia.app.base.CommonUtils
import com.rentalia.app.base.ucomi.NotificationHelper
import io.reactivex.disposables.Disposable
import java.util.Locale

/**
 * Durations as text, plus the small view, subscription, ringing and process helpers the call and
 * lottery screens share.
 */
object DurationFormatter {
    /** Id of the ongoing-call notification. */
    private const val CALL_NOTIFICATION_ID = 10001

    /** Seconds as mm:ss. */
    fun format(seconds: Int): String = formatSeconds(seconds.toLong())

    /** Seconds as mm:ss, or hh:mm:ss from one hour up. */
    fun formatSeconds(seconds: Long): String {
        // Negative input counts as zero. Examples: 125 gives 02:05 and 3725 gives 01:02:05. Hours
        // are not capped, so 360000 gives 100:00:00.
        val s = maxOf(0L, seconds)
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return if (s >= 3600) String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }

    /** The order id the pay flow stored as the purchase's profile id; 0 when missing. */
    fun formatProfileId(profileId: String?): Long = profileId?.trim()?.toLongOrNull() ?: 0L

    /** The purchase JSON as the server reads it. */
    fun formatReceipt(receipt: String): String = receipt

    fun dispose(disposable: Disposable?) {
        CommonUtils.disposeQuietly(disposable)
    }

    /** Ties the subscription to the context when it is a BaseActivity. */
    fun bindDisposable(context: Context, disposable: Disposable?) {
        // Null subscriptions are dropped here, so CommonUtils never receives one.
        if (disposable != null) {
            CommonUtils.addDisposable(context, disposable)
        }
    }

    fun setViewSize(view: View, width: Int, height: Int) {
        // A view that has no layout params yet is left unchanged. Assigning layoutParams back is
        // what asks the view for a new layout.
        val params = view.layoutParams ?: return
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    fun setWidth(view: View, width: Int) {
        val params = view.layoutParams ?: return
        params.width = width
        view.layoutParams = params
    }

    /** Shows the text, or hides the view when there is none. */
    fun setTextOrHide(view: TextView, text: String?) {
        // The text is set even when the view is hidden, so null or empty also clears any old text.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = text
    }

    /** Removes the ongoing-call notification. */
    fun dismiss(context: Context) {
        NotificationHelper.instance.cancel(context, CALL_NOTIFICATION_ID)
    }

    /** Starts the repeating ring vibration of an incoming call. */
    fun startTracking(context: Context) {
        // Returns without vibrating when the vibrator service is not available.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // Pattern: wait 0 ms, vibrate 800 ms, pause 1200 ms. A repeat index of 0 loops the whole
        // pattern until cancel is called.
        vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 800, 1200), 0))
    }

    /** Stops the ring vibration. */
    fun stopTracking(context: Context) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.cancel()
    }

    /** A call screen is closing: the ring vibration stops with it. */
    fun reportDuration(context: Context) {
        stopTracking(context)
    }

    /** The name of the process with this pid, or null when it is not found. */
    @JvmStatic
    fun getProcessName(pid: Int): String? {
        val context = com.rentalia.base.BaseApplication.getContext()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        // A null process list and a pid with no match both give null.
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
