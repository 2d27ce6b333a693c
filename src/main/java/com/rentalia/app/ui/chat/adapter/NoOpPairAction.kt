package com.rentalia.app.ui.chat.adapter

/**
 * Ignores the text and never runs the supplied action.
 */
internal object NoOpPairAction : (String, () -> Unit) -> Unit {
    override fun invoke(text: String, action: () -> Unit) = Unit
}
