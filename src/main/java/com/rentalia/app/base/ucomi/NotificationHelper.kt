/*
 * The single shared instance cancels a notification by id through NotificationManagerCompat. No
 * tag is given, so a notification posted with a tag is not matched.
 */
package com.rentalia.app.base.ucomi

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Removes the app's notifications by id (10001 is the call notification).
 */
class NotificationHelper private constructor() {

    fun cancel(context: Context, id: Int) {
        NotificationManagerCompat.from(context).cancel(id)
    }

    companion object {
        val instance = NotificationHelper()
    }
}
