package com.rentalia.app.ui.chat.adapter

/**
 * Ignores the value, for callers that require an Int callback.
 */
internal object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
