package com.rentalia.app.ui.chat.adapter

import com.rentalia.app.data.Snap

/**
 * Orders snaps by create_time ascending, so earlier snaps sort first.
 */
class SnapCreateTimeComparatorQ : Comparator<Snap> {
    override fun compare(a: Snap, b: Snap): Int {
        return compareValues(a.create_time, b.create_time)
    }
}
