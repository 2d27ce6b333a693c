/*
 * Supplies a permission check that always reports granted, the default for
 * CheckPermissionLinearLayout.
 */
package com.rentalia.app.ui.chat

internal object AlwaysGrantedPermissionCheck : () -> Boolean {
    override fun invoke(): Boolean = true
}
