/*
 * Lays out up to eight GiftItemViews in a four-column grid inside a FrameLayout, placing each one
 * through absolute start and top margins. Item width is capped so four items fit the screen width
 * minus 12dp of padding on each side. Whatever width is left over is split into three column gaps.
 */
package com.rentalia.app.ui.call.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.rentalia.app.data.Gift
import com.rentalia.base.BaseApplication
import utils.DensityUtils

class GiftPageView(context: Context) : FrameLayout(context) {
    private var itemHeight: Int
    private var itemWidth: Int
    private var itemSpacing: Int

    private var columnSpacing: Int
    var onClickItemLayout: (Gift) -> Unit = {}

    init {
        itemWidth =
            DensityUtils.dpToPx(BaseApplication.getAppContext(), (18 + 48 + 18).toFloat())
        itemHeight =
            DensityUtils.dpToPx(BaseApplication.getAppContext(), 111f)
        itemSpacing =
            DensityUtils.dpToPx(BaseApplication.getAppContext(), (2 + 2 + 2).toFloat())

        // Example: at 1440px and density 3, maxItemWidth is (1440 - 72) / 4 = 342, so itemWidth
        // stays at 252px. columnSpacing is then (1440 - 72 - 1008) / 3 = 120px.
        val maxItemWidth = (context.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(
            context,
            12f + 12f
        )) / 4f
        if (itemWidth > maxItemWidth) {
            itemWidth = maxItemWidth.toInt()
        }

        columnSpacing = ((context.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(
            context,
            12f + 12f
        ) - itemWidth * 4) / 3f).toInt()
        setPadding(DensityUtils.dpToPx(context, 12f), 0, DensityUtils.dpToPx(context, 12f), 0)
    }

    fun showGifts(data: List<Gift>) {
        // The view is reused across pages, so the previous items are dropped first.
        removeAllViews()
        val context: Context = getContext()
        // spacer that keeps the page at the full content width
        addView(
            View(context),
            getContext().resources.displayMetrics.widthPixels - DensityUtils.dpToPx(getContext(), 12f + 12f),
            1
        )
        var index = 0
        for (gift in data) {
            // Only the first eight gifts are shown, and the method returns at the ninth.
            if (index < 8) {
                val itemView = GiftItemView(context)
                // Reads the page's onClickItemLayout when the tap happens, so a callback assigned
                // after showGifts still receives the tap.
                itemView.onClickItemLayout = { selectGift: Gift -> onClickItemLayout(selectGift) }
                itemView.bindGift(gift)
                val lp = LayoutParams(itemWidth, itemHeight)
                // Example: index 5 goes to column 1 and row 1, so its marginStart is itemWidth +
                // columnSpacing and its topMargin is itemHeight + itemSpacing.
                lp.setMarginStart((itemWidth + columnSpacing) * (index % 4))
                lp.topMargin = (itemHeight + itemSpacing) * (index / 4)
                addView(itemView, lp)
            } else {
                return
            }
            index++
        }
    }
}
