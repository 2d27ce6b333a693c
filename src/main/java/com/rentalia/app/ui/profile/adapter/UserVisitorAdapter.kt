/*
 * Shows the users who visited the profile as cards with avatar, nickname, price, online state and
 * country. setUsers replaces the visitor list and addUsers appends to it, and each
 * UserVisitorViewHolder binds the user of the visitor at its position. How a card looks depends on
 * app-wide state read at bind time: whether the current user is VIP, whether the price should be
 * shown, and the online status the application holds. Tapping the card hands the position and user
 * to actionHandler; tapping the call layout starts a call to that user.
 */
package com.rentalia.app.ui.profile.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.image.ImageUrls
import app.ui.binding.ListItemRelationVisitorBinding
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.base.ucomi.UcomiRecyclerAdapter
import com.rentalia.app.data.OnlineStatus
import com.rentalia.app.data.User
import com.rentalia.app.data.UserVisitor
import screen.ScreenUtils

class UserVisitorAdapter(context: Context) : UcomiRecyclerAdapter(context)
{
    private val users = mutableListOf<UserVisitor>()

    fun setUsers(users: List<UserVisitor>?)
    {
        this.users.clear()
        if (users != null && users.isNotEmpty())
        {
            this.users.addAll(users)
        }
        notifyDataSetChanged()
    }

    /**
     * A null or empty list leaves the data as it is and triggers no refresh.
     */
    fun addUsers(users: List<UserVisitor>?)
    {
        if (users != null && users.isNotEmpty())
        {
            this.users.addAll(users)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int)
    {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder
    {
        val binding = ListItemRelationVisitorBinding.inflate(inflater, parent, false)
        return UserVisitorViewHolder(binding)
    }

    inner class UserVisitorViewHolder(private val binding: ListItemRelationVisitorBinding) : BaseViewHolder(binding.root), View.OnClickListener
    {
        private var position = 0
        // Half of the screen width after taking 24dp off. For example, a 1080-pixel screen where
        // 24dp is 72 pixels gives 504 pixels per card.
        private val itemWidth: Int = (ScreenUtils.getScreenWidth() - dpToPx(24.0F)) / 2
        private var user: User? = null

        // Busy is checked before online, so a status that is both shows the busy icon.
        private fun setOnlineIcon(view: ImageView, status: OnlineStatus)
        {
            if (status.isBusy)
            {
                view.setImageResource(R.drawable.ucomi_drawable_adapter_busy_icon)
            }
            else if (status.isOnline)
            {
                view.setImageResource(R.drawable.ucomi_drawable_adapter_online_icon)
            }
            else
            {
                view.setImageResource(R.drawable.ucomi_drawable_adapter_offline_icon)
            }
        }

        init
        {
            setClickListener(this)
        }

        override fun bind(position: Int)
        {
            this.position = position
            // A visitor entry without a user is not bound, and no view is changed.
            val u = users[this.position].user ?: return
            user = u

            // VIP viewers see every card in full. Other viewers still see the first card with its
            // real avatar, while the rest get a blurred avatar at the same size and hide the info
            // and call layouts.
            if (UcomiApplication.getInstance().currentUser.isVip || this.position == 0)
            {
                binding.infoLay.visibility = View.VISIBLE
                ImageUrls.displaySized(u.avatar_url, binding.headView, itemWidth, dpToPx(233.0F))
                binding.oncallLay.visibility = View.VISIBLE
            }
            else
            {
                binding.infoLay.visibility = View.GONE
                ImageUrls.displaySized(ImageUrls.getBlurredUrl(u.avatar_url, itemWidth, dpToPx(233.0F)), binding.headView, itemWidth, dpToPx(233.0F))
                binding.oncallLay.visibility = View.GONE
            }

            if (UcomiApplication.getApplication().shouldShowChatPrice(u.chatPrice))
            {
                binding.priceLayout.visibility = View.VISIBLE
                binding.price.text = u.chatPrice.toString()
            }
            else
            {
                binding.priceLayout.visibility = View.GONE
            }

            binding.minUnint.visibility = View.VISIBLE
            binding.unitView.setImageResource(R.drawable.ucomi_drawable_app_unit_icon)
            binding.nickname.text = u.nick_name

            // ── Online status: the inline value is only applied when the app holds none for this user ──
            val online = UcomiApplication.getApplication().getOnlineStatus(u.getUid())
            // When the app already holds a status, the icon is set from that status.
            if (online == null)
            {
                // The inline status is also stored on the user object; if it is null as well, the
                // icon is not set.
                u.extend.online_status?.let()
                {
                    u.onlineStatus = it
                    setOnlineIcon(binding.onlineView, it)
                }
            }
            else
            {
                setOnlineIcon(binding.onlineView, online)
            }

            // Hidden first, so a recycled card does not keep the previous user's country when this
            // user has none.
            binding.countryLayout.visibility = View.GONE

            u.country?.let()
            {
                binding.countryLayout.visibility = View.VISIBLE
                ImageUrls.displaySized(it.icon, binding.countryView, dpToPx(16.0F), dpToPx(16.0F))
                binding.countryText.text = it.name
            }

            binding.oncallLay.setOnClickListener()
            {
                // The cast needs the adapter to be built with an Activity context; any other
                // context throws here.
                UcomiPageRouter.callUser(context as Activity, u, 1, 10)
            }
        }

        override fun onClick(v: View?)
        {
            when (v?.id)
            {
                else ->
                {
                    user?.let()
                    {
                        actionHandler.invoke(position, it)
                    }
                }
            }
        }
    }
}
