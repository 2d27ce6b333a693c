/*
 * Provides a touch callback that does nothing, the default no-permission action of
 * CheckPermissionLinearLayout.
 */
package com.rentalia.app.ui.chat

internal object NoOpTouchAction : () -> Unit {
    override fun invoke() {}
}
