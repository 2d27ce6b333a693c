/*
 * A thin entry to the call permission check: it hands the activity and the action to
 * ChatCallManager.checkAndRequestPermissions and returns its answer unchanged.
 */
package com.rentalia.app.ui.call

import android.app.Activity

/**
 * Camera and microphone for a call. Runs the action at once and returns true when both are held;
 * otherwise asks for them, runs the action once both are granted and returns false.
 */
object CallPermissionHelper {
    fun checkPermission(activity: Activity, onGranted: () -> Unit): Boolean =
        ChatCallManager.checkAndRequestPermissions(activity, onGranted)
}
