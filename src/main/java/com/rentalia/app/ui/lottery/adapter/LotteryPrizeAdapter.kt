/*
 * Binds lottery prize items into square grid cells, with one start cell that forwards taps to
 * onStartClick. setItems fills the list, getItemViewType picks the start or prize layout, and each
 * holder sizes its cell and resets padding and background on every bind. Selection comes from the
 * base class's selectedPosition: the matching prize cell is highlighted, and a prize click rebinds
 * all cells before passing position and item to actionHandler. The width and padding math assume
 * three cells per row.
 */
package com.rentalia.app.ui.lottery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentalia.app.R
import com.rentalia.app.data.LotteryPrizeItem
import app.ui.common.DurationFormatter
import app.ui.binding.ListItemLotteryPrizeBinding
import app.ui.binding.ListItemLotteryPrizeStartBinding
import app.image.ImageUrls
import recycler.BaseRecyclerAdapter
import com.rentalia.app.base.BaseViewHolder

class LotteryPrizeAdapter(private val context: Context, spanCount: Int) :
    BaseRecyclerAdapter() {

    private val items: ArrayList<LotteryPrizeItem> = ArrayList()


    private val TYPE_NORMAL = 1
    private val TYPE_START = 2

    var onStartClick: () -> Unit = {}


    /**
     * Returns null while selectedPosition is -1 or lower, and otherwise indexes items directly.
     */
    val selectedItem:LotteryPrizeItem?
        get() {
            return if (selectedPosition>-1){
                items[selectedPosition]
            }else{
                null
            }
        }

    private var itemWidth= dpToPx(96f)

    private var itemSpacing=dpToPx(1f)

    private var startText = context.getString(R.string.ucomi_string_lottery_start)

    init {
        // Replaces the 96dp default with spanCount less 28dp, split in three. For example,
        // spanCount 1080 with dpToPx(28f) returning 84 gives (1080-84)/3 = 332 px per side.
        itemWidth=((spanCount-dpToPx(28f))/3f).toInt()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only TYPE_LOCAL_START maps to the start layout, and every other type, empty slots included,
     * uses the prize layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item.type == LotteryPrizeItem.TYPE_LOCAL_START) {
            TYPE_START
        } else {
            TYPE_NORMAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = if (viewType == TYPE_START) {
            StartViewHolder(
                ListItemLotteryPrizeStartBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
            )
        } else {
            PrizeItemViewHolder(
                ListItemLotteryPrizeBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
            )
        }
        return holder
    }


    inner class PrizeItemViewHolder constructor(private var binding: ListItemLotteryPrizeBinding) :
        BaseViewHolder(binding.getRoot()), View.OnClickListener {
        lateinit var itemBean: LotteryPrizeItem
        private var position = 0

        init {
            this.setClickListener(this@PrizeItemViewHolder)
            // Width and height both use itemWidth, so every cell is square.
            DurationFormatter.setViewSize(binding.prizeItemRoot, itemWidth, itemWidth)
        }

        override fun bind(position: Int) {
            this.position = position
            this.itemBean = items[position]
            binding.prizeItemName.text = itemBean.title
            // Cells outside the first column get a 1dp left gap: position 4 (4 % 3 = 1) is padded
            // and position 3 is not. The else branch resets padding that a recycled view would
            // otherwise keep.
            if (position % 3 > 0) {
                binding.root.setPadding(itemSpacing, 0, 0, 0)
            } else {
                binding.root.setPadding(0, 0, 0, 0)
            }
            // Empty slots hide name, free-call block and image but keep the cell's size and
            // background.
            if (itemBean.type == LotteryPrizeItem.TYPE_LOCAL_EMPTY) {
                binding.prizeItemName.visibility = View.GONE
                binding.freeCallLayout.visibility=View.GONE
                binding.prizeItemImg.visibility = View.GONE
            } else if (itemBean.type == LotteryPrizeItem.TYPE_PRIZE_FREE_CALL) {
                binding.prizeItemName.visibility = View.VISIBLE
                binding.freeCallLayout.visibility = View.VISIBLE
                binding.prizeItemImg.visibility = View.GONE
                ImageUrls.displaySized(itemBean.img_url, binding.freeCallImg, dpToPx(48f), dpToPx(48f))
                binding.freeCallContentText.text = itemBean.desc
                // Only a quantity of exactly 5 gets the selected phone background.
                if (itemBean.quantity == 5) {
                    binding.freeCallContentLay.setBackgroundResource(R.drawable.ucomi_drawable_lottery_prize_phone_bg_selected)
                } else {
                    binding.freeCallContentLay.setBackgroundResource(R.drawable.ucomi_drawable_lottery_prize_phone_bg_normle)
                }
            } else {
                binding.prizeItemName.visibility = View.VISIBLE
                binding.freeCallLayout.visibility = View.GONE
                binding.prizeItemImg.visibility = View.VISIBLE
                ImageUrls.displaySized(itemBean.img_url, binding.prizeItemImg, dpToPx(56f), dpToPx(56f))
            }
            // Set both ways on every bind, so a recycled cell never keeps a stale highlight.
            if (selectedPosition==position){
                binding.prizeItemRoot.setBackgroundResource(R.drawable.ucomi_drawable_lottery_prize_item_bg_selected)
            }else{
                binding.prizeItemRoot.setBackgroundResource(R.drawable.ucomi_drawable_lottery_prize_item_bg)
            }
        }

        override fun onClick(v: View) {
            // Rebinds all cells first so highlights follow selectedPosition, then hands this
            // holder's position and item to the handler.
            notifyDataSetChanged()
            actionHandler.let { handler ->
                handler(position, itemBean)
            }
        }
    }


    inner class StartViewHolder constructor(private var binding: ListItemLotteryPrizeStartBinding) :
        BaseViewHolder(binding.getRoot()), View.OnClickListener {

        lateinit var item: LotteryPrizeItem

        private var position = 0

        init {
            DurationFormatter.setViewSize(binding.prizeStartRoot, itemWidth, itemWidth)
        }


        override fun bind(position: Int) {
            this.position = position
            if (position % 3 > 0) {
                binding.root.setPadding(itemSpacing, 0, 0, 0)
            } else {
                binding.root.setPadding(0, 0, 0, 0)
            }
            this.item = items[position]
            binding.prizeStartText.text=(startText)
            // The listener sits on the image, not the cell root, and is reset on each bind. It
            // only calls onStartClick, which does nothing until assigned.
            binding.prizeStartImg.setOnClickListener { onStartButtonClick(it) }
        }

        override fun onClick(v: View) {

        }
    }

    /**
     * A null list is treated as empty, and the old items are cleared either way.
     */
    fun setItems(items: List<LotteryPrizeItem>?) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }

    /**
     * Rebinds everything because StartViewHolder.bind reads startText.
     */
    fun setStartText(text:String){
        this.startText=text
        notifyDataSetChanged()
    }

    private fun onStartButtonClick(view:View){
        onStartClick()
    }
}
