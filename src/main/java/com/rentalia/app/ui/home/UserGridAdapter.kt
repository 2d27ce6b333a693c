/*
 * Shows users as grid cards with avatar, name, chat price, country, an age and gender badge, and
 * online status. appendUsers and replaceUsers change the backing list and redraw the whole grid.
 * Each holder's bind reads its user from that list by position and keeps both for onClick, which
 * passes them to actionHandler. For a user who is not VIP, the last card carries a cover, and a
 * tap on it also goes to onClick.
 */
package com.rentalia.app.ui.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.base.ucomi.UcomiRecyclerAdapter
import com.rentalia.app.data.User

import app.ui.binding.SpecialityCollectItemBinding
import app.image.ImageUrls

class UserGridAdapter(context: Activity) : UcomiRecyclerAdapter(context) {
    /**
     * Backing list for every holder; only appendUsers and replaceUsers change it.
     */
    private val mUsers: ArrayList<User> = ArrayList()
    /**
     * Null input adds nothing, but the full redraw still happens.
     */
    fun appendUsers(users: List<User>?) {
        if (users != null) {
            this.mUsers.addAll(users)
        }
        notifyDataSetChanged()
    }

    /**
     * Clears first, so passing null leaves the grid empty.
     */
    fun replaceUsers(users: List<User>?) {
        this.mUsers.clear()
        if (users != null) {
            this.mUsers.addAll(users)
        }
        notifyDataSetChanged()
    }

    inner class UserGridViewHolder(private val binding: SpecialityCollectItemBinding) :
        BaseViewHolder(binding.root),
        View.OnClickListener {
        private var position = 0
        lateinit var mData: User
        override fun bind(position: Int) {
            this.position = position
            mData = mUsers[position]
            ImageUrls.displaySized(
                mData.avatar_url,
                binding.headView,
                dpToPx(100f),
                dpToPx(100f)
            )
            binding.name.text = mData.nick_name

            // The application decides whether this user's chat price is shown; when it is not, the
            // whole price row is hidden.
            if (UcomiApplication.getApplication().shouldShowChatPrice(mData.chatPrice)) {
                binding.priceLay.visibility = View.VISIBLE
                binding.price.text = mData.chatPrice.toString()
            } else {
                binding.priceLay.visibility = View.GONE
            }

            val userCountry = mData.country
            // The country row is shown only for users with a country.
            if (userCountry != null) {
                binding.countryLayout.visibility = View.VISIBLE
                ImageUrls.displaySized(
                    userCountry.icon,
                    binding.countryView,
                    dpToPx(16f),
                    dpToPx(16f)
                )
                binding.countryText.text = userCountry.name
            } else {
                binding.countryLayout.visibility = View.GONE
            }
            // Age goes on the gender badge; its background and icon switch on isMale, so any user
            // who is not male gets the female style.
            binding.genderLayout.setText(mData.age.toString())
            if (mData.isMale) {
                binding.genderLayout.setBackgroundResource(R.drawable.ucomi_dra_gradient_gender_male)
                binding.genderLayout.setIconRes(R.drawable.ucomi_drawable_ic_gender_male_white)
            } else {
                binding.genderLayout.setBackgroundResource(R.drawable.ucomi_dra_gradient_gender_female)
                binding.genderLayout.setIconRes(R.drawable.ucomi_drawable_ic_gender_female_white)
            }

            // The last item is covered for users without VIP.
            binding.coverBg.visibility = View.GONE
            // Hiding the cover first matters because holders are reused: a holder that covered the
            // old last card must not keep the cover after more users are appended. With 20 users,
            // only position 19 qualifies.
            if (position == itemCount - 1 && !UcomiApplication.getInstance().currentUser.isVip) {
                binding.coverBg.visibility = View.VISIBLE
            }
            // Taps on the cover go to this holder's onClick.
            binding.coverBg.setOnClickListener(this)

            binding.oncallView.setOnClickListener {
                UcomiPageRouter.callUser(context as Activity, mData, 0, 8)
            }

            val onlineStatus = mData.onlineStatus
            // A user with no status shows no status icon.
            if (onlineStatus != null) {
                // On call takes precedence over online, and online over offline.
                if (onlineStatus.isOn_call) {
                    binding.statusView.setImageResource(R.drawable.ucomi_drawable_adapter_busy_icon)
                } else if (onlineStatus.isOnline) {
                    binding.statusView.setImageResource(R.drawable.ucomi_drawable_adapter_online_icon)
                } else {
                    binding.statusView.setImageResource(R.drawable.ucomi_drawable_adapter_offline_icon)
                }
            } else {
                // Clearing the icon stops a reused holder from showing the previous user's status.
                binding.statusView.setImageDrawable(null)
            }
        }

        /**
         * Redraws the grid, then passes the position and user saved by the last bind to
         * actionHandler.
         */
        override fun onClick(v: View) {
            notifyDataSetChanged()
            actionHandler!!.invoke(position, mData)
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
        return mUsers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = SpecialityCollectItemBinding.inflate(inflater, parent, false)
        return UserGridViewHolder(binding)
    }
}
