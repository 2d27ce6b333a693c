package com.rentalia.app.ui.chat.adapter

import com.rentalia.app.data.Snap

/**
 * Ignores every snap, for callers that require a consumer but need none.
 */
internal object SnapNoOpConsumerC : (Snap) -> Unit {
    override fun invoke(snap: Snap) = Unit
}
