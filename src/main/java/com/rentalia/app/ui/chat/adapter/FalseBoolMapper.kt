package com.rentalia.app.ui.chat.adapter

/**
 * Always answers false, whatever id and text are passed.
 */
internal object FalseBoolMapper : (Long, String) -> Boolean {
    override fun invoke(id: Long, text: String): Boolean = false
}
