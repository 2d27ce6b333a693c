/*
 * Wraps the notification permission check, the settings shortcut and the top-page rule in
 * companion functions. Only isAllowed is @JvmStatic, so Java callers reach the others through
 * Companion.
 */
package com.rentalia.app.base.ucomi

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.rentalia.base.BaseApplication

/**
 * The notification guide: whether the app may post notifications, the system page that lets the
 * user allow them, and which page may start others while the call notification screen is on top.
 */
class NotifyGuide {
    companion object {
        /** Only the call notification screen itself may start pages while it is on top. */
        @JvmStatic
        fun isAllowed(activityName: String?): Boolean = NotificationUtils.isOnTop(activityName)

        /**
         * Reads the setting through the application context, so no activity is needed.
         */
        fun isEnabled(): Boolean = NotificationManagerCompat.from(BaseApplication.getContext()).areNotificationsEnabled()

        fun openSettings(activity: Activity) {
            // EXTRA_APP_PACKAGE picks this app's own notification page.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            activity.startActivity(intent)
        }
    }
}
