/*
 * Turns a tag id into its decimal text for comma joining.
 */
package com.rentalia.app.ui.call.view

internal object TagIdFormatter : (Int) -> CharSequence {
    override fun invoke(p1: Int): CharSequence {
        return "$p1"
    }
}
