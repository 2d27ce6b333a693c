package com.rentalia.app.ui.chat.adapter

/**
 * Does nothing; used where a callback is required but unused.
 */
internal object NoOpActionMB : () -> Unit {
    override fun invoke() = Unit
}
