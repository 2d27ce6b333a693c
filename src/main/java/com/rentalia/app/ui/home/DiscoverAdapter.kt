/*
 * Binds a grid of discovered users, each cell showing an avatar, nickname, online status and
 * country flag. setItems replaces the list and addItems appends to it, and each sends the matching
 * RecyclerView notification. The vipMode flag switches every cell between a call button, which
 * carries either a free badge or a price, and a membership prompt. setVipMode rebinds every cell.
 * Clicking a cell passes its position and user to the base adapter's actionHandler.
 */
package com.rentalia.app.ui.home

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.base.ucomi.UcomiRecyclerAdapter
import com.rentalia.app.data.DiscoverData
import com.rentalia.app.data.User
import com.rentalia.app.ui.home.fragment.MatchFragment
import com.rentalia.app.ui.profile.GetMemberShipDialogActivity
import app.ui.common.CommonMethods
import app.ui.binding.ListItemAnchorBinding
import app.image.ImageUrls
import screen.ScreenUtils

class DiscoverAdapter(
    context: Activity,
    vipMode: Boolean
) : UcomiRecyclerAdapter(context) {
    /**
     * Owned by the adapter, but getItems hands out this same list, so any changes made through it
     * skip the change notifications.
     */
    private val items = mutableListOf<DiscoverData>()
    private var vipMode = false
    /**
     * Width of one cell in a two-column grid: the screen width less 24dp and 12dp of spacing,
     * halved. For example, 1080 - 72 - 36 at 3x density gives 486px.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - dpToPx(24.0f) - dpToPx(12.0f)) / 2
    /**
     * Created once and shared by every cell as its shapeView image.
     */
    private val placeholderBitmap = CommonMethods.helper.createFadedBitmap()

    init {
        this.vipMode = vipMode
    }

    /**
     * A null list is ignored. The insert range starts at the old size, so appending 5 items to 10
     * calls notifyItemRangeInserted(10, 5).
     */
    fun addItems(items: List<DiscoverData>?) {
        if (items != null) {
            val insertStart = this.items.size
            this.items.addAll(items)
            notifyItemRangeInserted(insertStart, items.size)
        }
    }

    fun getItems(): MutableList<DiscoverData> {
        return items
    }

    fun isVipMode(): Boolean {
        return vipMode
    }

    fun getPlaceholder(): Bitmap {
        return placeholderBitmap
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemBinding = ListItemAnchorBinding.inflate(
            inflater,
            parent,
            false
        )
        return DiscoverViewHolder(itemBinding)
    }

    /**
     * Because the view type equals the position, RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setVipMode(vipMode: Boolean) {
        this.vipMode = vipMode
        notifyDataSetChanged()
    }

    /**
     * A null list leaves the current content as it is, while an empty list clears it.
     */
    fun setItems(items: List<DiscoverData>?) {
        if (items != null) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    inner class DiscoverViewHolder internal constructor(
        private val binding: ListItemAnchorBinding
    ) : BaseViewHolder(binding.root), View.OnClickListener {
        /**
         * Stored in bind so that onClick can report which cell was tapped.
         */
        private var position = 0
        /**
         * Set only when the bound item has a discover user, and onClick does nothing while this is
         * null.
         */
        private var user: User? = null

        init {
            setClickListener(this)
        }

        private fun hasExperienceCard(): Boolean {
            // With no coupon, the result is false.
            val coupon = MatchFragment.getCoupon()
            return coupon?.hasChatCallExperienceCard() ?: false
        }

        override fun bind(position: Int) {
            this.position = position
            val discoverUser = items.get(position).getDiscoverUser()

            // When the item has no discover user, none of the cell's views are touched.
            discoverUser?.let {
                user = it

                binding.minUnint.visibility = View.VISIBLE
                binding.unitView.setImageResource(R.drawable.ucomi_drawable_app_unit_icon)
                ImageUrls.displaySized(it.avatar_url, binding.headView, 300, 300)
                binding.nickname.text = it.nick_name
                binding.shapeView.setImageBitmap(getPlaceholder())

                // In VIP mode the call button shows one of three things: a free badge if the user
                // holds an experience card, otherwise the price when the application allows it to
                // be shown, otherwise neither.
                if (isVipMode()) {
                    binding.functionVipBg.visibility = View.GONE
                    binding.oncallLay.visibility = View.VISIBLE

                    if (hasExperienceCard()) {
                        binding.freeBg.visibility = View.VISIBLE
                        binding.priceLay.visibility = View.GONE
                    } else {
                        binding.freeBg.visibility = View.GONE
                        if (UcomiApplication.getApplication().shouldShowChatPrice(it.chatPrice)) {
                            binding.priceLay.visibility = View.VISIBLE
                            binding.price.text = it.chatPrice.toString()
                        } else {
                            binding.priceLay.visibility = View.GONE
                        }
                    }
                } else {
                    binding.functionVipBg.visibility = View.VISIBLE
                    binding.oncallLay.visibility = View.GONE
                }

                // The application's live status wins, and the item's own extend status is used
                // only as a fallback. The resolved value is also written back onto the user.
                var onlineStatus = UcomiApplication.getApplication().getOnlineStatus(it.uid)
                if (onlineStatus == null) {
                    onlineStatus = it.extend.online_status
                }
                // When neither status source has a value, onlineView is hidden.
                if (onlineStatus != null) {
                    it.onlineStatus = onlineStatus
                    if (onlineStatus.isShowStatus) {
                        binding.onlineView.visibility = View.VISIBLE
                        binding.onlineView.setStatus(onlineStatus)
                    } else {
                        binding.onlineView.visibility = View.GONE
                    }
                } else {
                    binding.onlineView.visibility = View.GONE
                }

                // The flag is hidden first, so a reused view that showed a country earlier does
                // not keep it when this user has none.
                binding.countryLayout.visibility = View.GONE
                val country = it.country
                if (country != null) {
                    binding.countryLayout.visibility = View.VISIBLE
                    // The flag is sized to 16dp square in pixels.
                    ImageUrls.displaySized(
                        country.icon, binding.countryView,
                        dpToPx(16.0f), dpToPx(16.0f)
                    )
                }
                // The listener captures the user from this bind, so the call goes to the user
                // currently shown.
                binding.oncallLay.setOnClickListener { _ ->
                    UcomiPageRouter.callUser(
                        context as Activity, it, 1, 0
                    )
                }
                binding.functionVipBg.setOnClickListener {
                    GetMemberShipDialogActivity.start(context as Activity, 11, 3)
                }
            }
        }

        override fun onClick(v: View?) {
            if (user != null) {
                // Only runs once bind has set a user for this holder.
                actionHandler.invoke(position, user as User)
            }
        }
    }
}
