package com.rentalia.app.ui.chat.adapter

import android.view.View

internal class UnreadBadgeShower(private val holder: ChatSnapAdapter.VoiceViewHolder) : () -> Unit {
    override fun invoke() {
        // Only an unread value of exactly 1 shows the badge; it is never hidden here.
        if (holder.snapModel.unread == 1) {
            holder.binding.chatVoiceTips.visibility = View.VISIBLE
        }
    }
}
