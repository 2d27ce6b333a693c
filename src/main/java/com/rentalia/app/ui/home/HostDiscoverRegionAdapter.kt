/*
 * Lists regions with one row highlighted as selected, and shows a VIP badge on VIP-only regions
 * when the current user is not VIP. setRegions replaces the whole list. selectRegion moves the
 * highlight by looking up an equal region, and falls back to the first row. A click does not
 * change selectedIndex: it rebinds every row and passes the position and region to actionHandler,
 * so the highlight moves only when selectRegion is called.
 */
package com.rentalia.app.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.data.RegionVO
import app.ui.binding.RegionItemBinding
import recycler.BaseRecyclerAdapter
import com.rentalia.app.base.BaseViewHolder
import utils.ToastUtils

class HostDiscoverRegionAdapter(
    private val context: Context
) : BaseRecyclerAdapter() {

    private val regions = mutableListOf<RegionVO>()
    /**
     * An index into regions, starting at 0 so the first row is highlighted. setRegions does not
     * change it.
     */
    private var selectedIndex = 0

    /**
     * A null or empty list clears the rows.
     */
    fun setRegions(regions: List<RegionVO>?) {
        this.regions.clear()
        if (!regions.isNullOrEmpty()) {
            this.regions.addAll(regions)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = regions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = RegionItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return RegionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    fun selectRegion(region: RegionVO) {
        // indexOf uses equals. If the region is not in the list (-1), the first row is selected,
        // so selecting an unknown region in a list of four highlights index 0.
        val index = regions.indexOf(region)
        selectedIndex = if (index > -1) index else 0
        notifyDataSetChanged()
    }

    inner class RegionViewHolder(
        private val binding: RegionItemBinding
    ) : BaseViewHolder(binding.root), View.OnClickListener {
        private var position = 0
        /**
         * Assigned in bind, before the row can be clicked.
         */
        lateinit var region: RegionVO

        init {
            setClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            region = regions[position]
            binding.textTitle.text = ToastUtils.safeText(region.name)
            // Only the selected row gets the rounded background and the selected text state, and
            // every other row is reset to transparent.
            if (selectedIndex == position) {
                binding.contentLayout.setBackgroundResource(R.drawable.ucomi_dra_corners24dp_common_bg)
                binding.textTitle.isSelected = true
            } else {
                binding.contentLayout.setBackgroundResource(R.color.transparent)
                binding.textTitle.isSelected = false
            }

            // The VIP badge is only shown on VIP-only regions for non-VIP users.
            binding.vipIcon.visibility = View.VISIBLE
            if (!region.isVipOnly() || UcomiApplication.getInstance().currentUser.isVip) {
                binding.vipIcon.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            // All rows are rebound before the position and region are handed to the caller.
            notifyDataSetChanged()
            actionHandler(position, region)
        }
    }
}
