package com.rentalia.app.ui.chat.adapter

/**
 * Returns the given value unchanged; the id is ignored.
 */
internal object IntIndexMapper : (Long, Int) -> Int {
    override fun invoke(id: Long, value: Int): Int = value
}
