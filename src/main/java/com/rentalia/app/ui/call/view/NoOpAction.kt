/*
 * Shared no-argument action with an empty body, for places where a callback is required.
 */
package com.rentalia.app.ui.call.view

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
