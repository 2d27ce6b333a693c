/*
 * Lists users with avatar, name, gender badge, age and country. appendUsers adds rows,
 * replaceUsers resets the list and removeUser drops one row, and each calls notifyDataSetChanged.
 * There are two click paths. Tapping the unblock area calls the OnUserClickListener given to
 * setListener with the bound position and user. Tapping the row passes its adapterPosition to
 * setSelectedPosition, redraws, and sends the bind-time position and user to actionHandler.
 */
package com.rentalia.app.ui.profile.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.ImageUrls
import app.ui.binding.ListItemBlockedUserBinding
import app.ui.common.CommonMethods
import recycler.BaseRecyclerAdapter
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.R
import com.rentalia.app.data.User
import com.rentalia.base.BaseApplication
import utils.DensityUtils
import utils.ToastUtils

class BlockListUserAdapter(private val context: Context) : BaseRecyclerAdapter() {

    interface OnUserClickListener {
        /**
         * 用户点击回调
         */
        fun onUserClick(position: Int, user: User)
    }

    private val users = ArrayList<User>()
    /**
     * Stays null until setListener is called, and until then unblock taps do nothing because of
     * the safe call.
     */
    private var listener: OnUserClickListener? = null

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    /**
     * A null or empty list returns early without a refresh. In contrast, replaceUsers clears and
     * redraws even when given null.
     */
    fun appendUsers(list: List<User>?) {
        if (list.isNullOrEmpty()) return
        users.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ListItemBlockedUserBinding.inflate(inflater, parent, false)
        return UserViewHolder(binding)
    }

    /**
     * position must be within 0 until users.size, or removeAt throws IndexOutOfBoundsException.
     * The full refresh rebinds visible rows, so their stored positions and unblock listeners match
     * the shorter list.
     */
    fun removeUser(position: Int) {
        users.removeAt(position)
        notifyDataSetChanged()
    }

    fun replaceUsers(list: List<User>?) {
        users.clear()
        if (!list.isNullOrEmpty()) {
            users.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: OnUserClickListener) {
        this.listener = listener
    }


    inner class UserViewHolder(private val binding: ListItemBlockedUserBinding) :
        BaseViewHolder(binding.root),
        View.OnClickListener {

        private lateinit var user: User
        private var position: Int = 0

        init {
            setClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            val currentUser = users[position]
            user = currentUser

            // Requests the avatar at 48dp by 48dp, converted to pixels.
            ImageUrls.displaySized(
                user.avatar_url,
                binding.userHeadImage,
                this@BlockListUserAdapter.dpToPx(48.0f),
                this@BlockListUserAdapter.dpToPx(48.0f)
            )
            // 姓名
            binding.name.text = ToastUtils.safeText(user.nick_name)

            // The listener is replaced on each bind and captures that bind's position. The
            // listener field itself is read only when the tap happens.
            binding.unblockLayout.setOnClickListener {
                listener?.onUserClick(position, user)
            }

            // 性别(1:男)
            if (user.gender == 1) {
                binding.genderImage.setImageResource(R.drawable.ucomi_drawable_ic_gender_male_white)
                binding.genderLayout.background = CommonMethods.helper.createGradientDrawable(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(R.color.ucomi_color_3AEBFF, R.color.ucomi_color_00CCFF),
                    DensityUtils.dpToPx(BaseApplication.getContext(), 10f)
                )
            } else {
                // Every gender value other than 1, including unset ones, gets the female icon and
                // gradient.
                binding.genderImage.setImageResource(R.drawable.ucomi_drawable_ic_gender_female_white)
                binding.genderLayout.background = CommonMethods.helper.createGradientDrawable(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(R.color.ucomi_color_FF53B4, R.color.ucomi_color_FF4D4D),
                    DensityUtils.dpToPx(BaseApplication.getContext(), 10f)
                )
            }
            // 年龄
            binding.ageText.text = user.extend.profile.age.toString()
            // With no country_region the country icon and name are cleared, so a recycled row
            // does not show the previous user's country.
            user.extend.profile.country_region?.let {
                ImageUrls.displaySized(
                    it.icon,
                    binding.countryImage,
                    this@BlockListUserAdapter.dpToPx(48.0f),
                    this@BlockListUserAdapter.dpToPx(48.0f)
                )
                binding.countryText.text = it.name
            } ?: run {
                binding.countryImage.setImageDrawable(null)
                binding.countryText.text = ""
            }

        }


        fun getUser(): User {
            return user
        }

        fun setUser(value: User) {
            user = value
        }

        /**
         * Selection uses adapterPosition, but the value reported to actionHandler is the position
         * stored by the last bind.
         */
        override fun onClick(view: View) {
            setSelectedPosition(this.adapterPosition)
            notifyDataSetChanged()
            actionHandler(
                this.position,
                this.getUser()
            )
        }


    }
}
