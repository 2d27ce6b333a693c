package com.rentalia.app.ui.chat.adapter

/**
 * Returns the head URL unchanged; the id is ignored.
 */
internal object ChatHeadUrlMapper : (Long, String) -> String {
    override fun invoke(id: Long, headUrl: String): String = headUrl
}
