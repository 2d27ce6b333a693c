package com.rentalia.app.ui.chat.adapter

/**
 * Ignores the value, for callers that require a Long callback.
 */
internal object NoOpLongConsumer : (Long) -> Unit {
    override fun invoke(value: Long) = Unit
}
