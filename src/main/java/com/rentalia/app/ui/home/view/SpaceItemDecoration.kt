/*
 * Adds spacing between items of a staggered grid. Span 0 gets half the gap on its right, every
 * other span gets half on its left, and each item gets the full gap below.
 */
package com.rentalia.app.ui.home.view

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpaceItemDecoration(private var context: Context?, private var spacing: Float, private var spanCount: Int) :
        RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val position = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
        // For example, spacing of 10 dp at density 2 gives 20 px, so a two-column grid has 10 px
        // on each side of the middle line, 20 px in all.
        val spacingInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                spacing, context!!.resources.displayMetrics
        )
                .toInt()
        if (position % spanCount == 0) {
            outRect.right = spacingInPixels / 2
            outRect.left = 0
        } else {
            outRect.left = spacingInPixels / 2
            outRect.right = 0
        }
        outRect.bottom = spacingInPixels

    }

}
