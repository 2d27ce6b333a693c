/*
 * Shared no-argument action that does nothing, for callers that require a callback.
 */
package com.rentalia.app.ui.call.view

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
