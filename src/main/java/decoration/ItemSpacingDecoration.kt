/*
 * Sets per-item offsets for a RecyclerView. The column is the adapter position modulo the span
 * count, which holds only while every item takes one span.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a list or grid, in pixels: [spacing] between neighbouring items (between rows, and
 * between columns of a grid, split half on each side), and [bottomSpacing] below the last row.
 */
class ItemSpacingDecoration(
    context: Context,
    private val spacing: Int,
    private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed has no adapter position and keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        if (spanCount > 1) {
            outRect.left = if (column == 0) 0 else spacing / 2
            outRect.right = if (column == spanCount - 1) 0 else spacing / 2
        }
        // lastRowStart is the first position of the last row. With 10 items in 3 columns it is 9 -
        // 9 % 3 = 9, so only position 9 gets bottomSpacing; with 9 items it is 8 - 2 = 6, so
        // positions 6 to 8 get it.
        val lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount
        outRect.bottom = if (position >= lastRowStart) bottomSpacing else spacing
    }
}
