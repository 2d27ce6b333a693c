/*
 * isOnTop compares the given class name exactly with one fixed activity class name; null or any
 * other name gives false.
 */
package com.rentalia.app.base.ucomi

/**
 * Whether the incoming-call notification screen is the page on top.
 */
class NotificationUtils {
    companion object {
        private const val CALL_NOTIFY_ACTIVITY = "com.rentalia.app.ui.call.UcomiPhoneCallNotifyActivity"

        fun isOnTop(activityName: String?): Boolean = CALL_NOTIFY_ACTIVITY == activityName
    }
}
