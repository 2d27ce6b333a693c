/*
 * Lists regions with a name, icon and code, and lets a caller jump to the first region under an
 * index letter. setRegions replaces the list, and each RegionViewHolder binds the region at its
 * position, colouring popular names differently. A tap records the selected position, redraws all
 * rows and hands the region to actionHandler.
 */
package com.rentalia.app.ui.profile.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.ImageUrls
import app.ui.binding.RegionListItemBinding
import recycler.BaseRecyclerAdapter
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.data.ProfileRegion
import utils.ToastUtils
import java.util.Locale

class RegionAdapter(private val context: Context) : BaseRecyclerAdapter()
{
    private val regions = mutableListOf<ProfileRegion>()

    fun setRegions(regions: List<ProfileRegion>?)
    {
        this.regions.clear()
        if (regions != null && regions.isNotEmpty())
        {
            this.regions.addAll(regions)
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int)
    {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount() = regions.size

    /**
     * Scans from the start and returns the first index whose letter, uppercased in the default
     * locale, equals section exactly, or -1 if none does. The section must already be uppercase:
     * for letters a, b, b and section "B" the result is 1, but "b" matches nothing. A region with
     * a null letter throws when the scan reaches it.
     */
    fun getPositionForSection(section: String): Int
    {
        val count = itemCount
        for (i in 0 until count)
        {
            if (regions[i].letter!!.uppercase(Locale.getDefault()) == section)
            {
                return i
            }
        }

        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder
    {
        val binding = RegionListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return RegionViewHolder(binding)
    }

    inner class RegionViewHolder(private val binding: RegionListItemBinding) : BaseViewHolder(binding.root), View.OnClickListener
    {
        private var position = 0
        lateinit var region: ProfileRegion
        // Read at construction, before bind ever changes the colour, so a non-popular row gets the
        // layout colour back after a recycled holder showed a popular one.
        private val defaultNameColors = binding.regionName.textColors

        init
        {
            setClickListener(this)
        }

        override fun bind(position: Int)
        {
            this.position = position
            region = regions[position]

            binding.regionName.text = ToastUtils.safeText(region.name)
            // Popular regions get white text; other regions get the layout's original colour back.
            if (region.popular)
            {
                binding.regionName.setTextColor(Color.parseColor("#FFFFFF"))
            }
            else
            {
                binding.regionName.setTextColor(defaultNameColors)
            }

            ImageUrls.displaySized(region.icon, binding.regionHead, dpToPx(36.0F), dpToPx(36.0F))
            binding.regionNumber.text = region.code
        }

        override fun onClick(v: View?)
        {
            selectedPosition = adapterPosition
            notifyDataSetChanged()
            actionHandler(position, region)
        }
    }
}
