package com.rentalia.app.ui.chat.adapter

import com.rentalia.app.data.Snap

/**
 * Ignores every snap, for callers that require a handler but need no reaction.
 */
internal object SnapNoOpHandler : (Snap) -> Unit {
    override fun invoke(snap: Snap) = Unit
}
