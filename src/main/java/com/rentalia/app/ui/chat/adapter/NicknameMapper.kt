package com.rentalia.app.ui.chat.adapter

/**
 * Returns the nickname unchanged; the id is ignored.
 */
internal object NicknameMapper : (Long, String) -> String {
    override fun invoke(id: Long, nickname: String): String = nickname
}
