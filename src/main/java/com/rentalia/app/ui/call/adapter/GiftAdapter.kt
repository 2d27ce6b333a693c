/*
 * Presents gift types as a run of pages, one GiftPageView per page, with the item count being the
 * sum of every type's page count. setGiftTypes replaces the types and rebuilds a flat list of all
 * their gifts. Each bound position is mapped back to a type and a page within that type. The flat
 * list backs selection: a tap clears every gift's selected flag, marks the tapped gift and rebinds
 * all pages so each item redraws its cover.
 */
package com.rentalia.app.ui.call.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.common.DurationFormatter
import recycler.BaseRecyclerAdapter
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.data.Gift
import com.rentalia.app.data.GiftType
import com.rentalia.app.ui.call.view.GiftPageView

class GiftAdapter(private val context: Context) : BaseRecyclerAdapter() {
    private var giftTypes: List<GiftType> = ArrayList()
    private val gifts = ArrayList<Gift>()

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        viewHolder.bind(position)
    }

    override fun getItemCount(): Int {
        return giftTypes.sumOf { it.getPageCount() }
    }

    /**
     * Counts the pages of all types before index, so index 0 gives 0. With page counts 2 and 3,
     * pageOffset(1) is 2. An index past the list size throws.
     */
    fun pageOffset(index: Int): Int {
        return (0 until index).sumOf { i: Int -> giftTypes[i].getPageCount() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return GiftPageViewHolder(GiftPageView(context))
    }

    fun setGiftTypes(giftTypes: List<GiftType>) {
        this.giftTypes = giftTypes
        this.gifts.clear()
        for (giftType in giftTypes) {
            val typeGifts = giftType.getGiftList()
            // Types with a null gift list add nothing to the flat list but still count their
            // pages.
            if (typeGifts != null) {
                gifts.addAll(typeGifts)
            }
        }
        notifyDataSetChanged()
    }

    inner class GiftPageViewHolder(contentView: View) : BaseViewHolder(contentView), View.OnClickListener {
        private var position = 0
        private var pageView: GiftPageView

        init {
            pageView = itemView as GiftPageView
            DurationFormatter.setWidth(itemView, context.resources.displayMetrics.widthPixels)
            itemView.setOnClickListener(this)
        }

        override fun bind(position: Int) {
            // Reassigned on every bind because holders are reused. Clearing goes through the flat
            // list, so at most one gift across all pages stays selected.
            pageView.onClickItemLayout = { selectGift: Gift ->
                for (gift in gifts) {
                    gift.selected = false
                }
                selectGift.selected = true
                notifyDataSetChanged()
            }
            DurationFormatter.setWidth(itemView, context.resources.displayMetrics.widthPixels)
            this.position = position
            // Walks the running page total until position falls inside a type. With counts 2 and
            // 3, position 3 passes 2, stops at 5, and asks for page 3 - 5 + 3 = 1 of the second
            // type.
            var accIndex = 0
            for (giftType in giftTypes) {
                accIndex += giftType.getPageCount()
                if (position < accIndex) {
                    // page index within this gift type
                    pageView.showGifts(giftType.getPageData(position - accIndex + giftType.getPageCount()))
                    break
                }
            }
        }

        override fun onClick(v: View) {
            notifyDataSetChanged()
        }
    }
}
