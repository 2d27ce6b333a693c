/*
 * Shows users as list rows with avatar, chat price, nickname, online badge and country, plus
 * buttons to call or message each user. appendUsers notifies only the inserted range, while
 * replaceUsers redraws everything. Each holder's bind reads its user by position and keeps both
 * for onClick, which hands them to actionHandler.
 */
package com.rentalia.app.ui.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.ucomi.UcomiRecyclerAdapter
import com.rentalia.app.data.User

import app.ui.binding.ListItemHotBinding
import app.image.ImageUrls

class UserListAdapter(context: Activity) : UcomiRecyclerAdapter(context) {
    private val users: MutableList<User> = ArrayList()
    private val prices: HashMap<Long, Float> = HashMap()
    fun appendUsers(users: List<User>?) {
        if (users != null) {
            // The old size is the first new index: with 10 users, appending 5 notifies start 10,
            // count 5. Null input changes nothing and sends no notification.
            val size = this.users.size
            this.users.addAll(users)
            notifyItemRangeInserted(size, users.size)
        }
    }

    fun replaceUsers(users: List<User>?) {
        this.users.clear()
        if (users != null) {
            this.users.addAll(users)
        }
        notifyDataSetChanged()
    }

    inner class UserListViewHolder(private val binding: ListItemHotBinding) :
        BaseViewHolder(binding.root),
        View.OnClickListener {
        private var position = 0
        private var user: User? = null
        override fun bind(position: Int) {
            this.position = position
            val user = users[position]
            this.user = user
            ImageUrls.displaySized(
                user.avatar_url, binding.headView, dpToPx(256f), dpToPx(
                    256f
                )
            )
            binding.price.text = user.chatPrice.toString()
            binding.minUnit.visibility = View.VISIBLE
            binding.unitView.setImageResource(R.drawable.ucomi_drawable_app_unit_icon)
            binding.nickname.text = user.nick_name
            // A status the application holds for this uid wins; the user's extend data is the
            // fallback.
            var onlineStatus = UcomiApplication.getApplication().getOnlineStatus(user.uid)
            if (onlineStatus == null) {
                onlineStatus = user.extend.online_status
            }
            val finalOnlineStatus = onlineStatus
            if (finalOnlineStatus != null) {
                // The chosen status is stored on the user object itself.
                user.onlineStatus = finalOnlineStatus
                // The badge shows only for users who are on call or online; an offline or unknown
                // status hides it.
                if (finalOnlineStatus.isOn_call || finalOnlineStatus.isOnline) {
                    binding.onlineView.visibility = View.VISIBLE
                    binding.onlineView.setStatus(finalOnlineStatus)
                } else {
                    binding.onlineView.visibility = View.GONE
                }
            } else {
                binding.onlineView.visibility = View.GONE
            }
            // Reset to hidden first because holders are reused; it is shown again only when the
            // user has a country.
            binding.countryLayout.visibility = View.GONE
            val userCountry = user.country
            if (userCountry != null) {
                binding.countryLayout.visibility = View.VISIBLE
                ImageUrls.displaySized(
                    userCountry.icon, binding.countryView, dpToPx(16f), dpToPx(
                        16f
                    )
                )
                binding.countryText.text = userCountry.name
            }
            // The listeners capture this bind's user, so a reused holder calls or messages the
            // user it now shows.
            binding.oncallView.setOnClickListener { v: View? ->
                UcomiPageRouter.callUser(
                    context as Activity,
                    user,
                    1,
                    0
                )
            }
            binding.msgView.setOnClickListener { v: View? ->
                UcomiPageRouter.openChatWithUserFromActivity(context as UcomiActivity, user.uid)
            }
        }

        override fun onClick(v: View) {
            // Nothing happens if onClick arrives before any bind has set a user.
            val user = this.user
            if (user != null) {
                actionHandler!!.invoke(position, user)
            }
        }

        init {
            setClickListener(this)
        }
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        viewHolder.bind(position)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ListItemHotBinding.inflate(inflater, parent, false)
        return UserListViewHolder(binding)
    }
}
