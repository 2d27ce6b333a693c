/*
 * Int callback that ignores its argument, for places where a result handler is required.
 */
package com.rentalia.app.ui.call.view

internal object NoOpIntAction : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
