package com.rentalia.app.ui.chat.adapter

/**
 * Does nothing; used where a callback is required but unused.
 */
internal object NoOpActionC : () -> Unit {
    override fun invoke() = Unit
}
