/*
 * Blocks touches to its children whenever the supplied permission check fails, by intercepting
 * every event and running a supplied callback on each new touch. Both hooks default to no-op
 * objects, so until they are set it behaves as a plain LinearLayout.
 */
package com.rentalia.app.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class CheckPermissionLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var noPermissionTouchDown: () -> Unit = NoOpTouchAction
    private var checkPermission: () -> Boolean = AlwaysGrantedPermissionCheck

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val returned = if (checkPermission()) {
            super.onInterceptTouchEvent(ev)
        } else {
            // Action 0 is ACTION_DOWN, so the callback runs once per gesture rather than on every
            // move.
            if (ev != null && ev.action == 0) {
                this.noPermissionTouchDown()
            }
            true
        }
        return returned
    }

    fun setOnCheckPermission(checkPermission: () -> Boolean) {
        this.checkPermission = checkPermission
    }

    fun setOnNoPermissionTouchDown(noPermissionTouchDown: () -> Unit) {
        this.noPermissionTouchDown = noPermissionTouchDown
    }
}
