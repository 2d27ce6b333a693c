/*
 * Lists users together with a per-row action chosen by mode: in mode 1 a follow button follows or
 * unfollows the user through the API, and in mode 0 a call button hands the user to the page
 * router. Requests show the activity's loading state, register their subscription with the
 * activity, and hide the loading state in onEnd. A successful response writes the server's follow
 * value into the User object in place, redraws the list and posts events on the app event bus.
 * Unfollowing first goes through a confirmation dialog, which is created once and then reused.
 */
package com.rentalia.app.ui.profile.adapter

import dialog.ConfirmDialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.ImageUrls
import app.scheduler.MainThreadSchedulers
import app.ui.binding.RelationUserBinding
import app.ui.common.CommonMethods
import recycler.BaseRecyclerAdapter
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.FollowResp
import com.rentalia.app.data.User
import com.rentalia.app.data.event.UcomiEventChatDisplayNameChanged
import com.rentalia.app.data.event.UcomiEventProfileFollowedChanged
import com.rentalia.base.BaseApplication
import com.rentalia.http.rsp.CommonRsp
import utils.DensityUtils
import utils.ToastUtils
import callback.RequestCallback
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RelationAdapter(context: UcomiActivity, mode: Int) : BaseRecyclerAdapter() {

    /**
     * Created on the first unfollow and reused afterwards; showUnfollowDialog rebinds its confirm
     * listener each time.
     */
    private var confirmDialog: ConfirmDialog? = null
    private var activity: UcomiActivity = context
    /**
     * 1 shows the follow button, 0 shows the call button, and any other value shows neither.
     */
    private var mode: Int = mode
    private var users = ArrayList<User>()

    private fun showLoading(activity: UcomiActivity) = activity.showLoading()
    private fun dismissLoading(activity: UcomiActivity) = activity.onReady()
    /**
     * Hands the subscription to the activity through addDisposable, so the activity holds it.
     */
    private fun addRequest(activity: UcomiActivity, request: Disposable) = activity.addDisposable(request)

    /**
     * The request runs on the io scheduler and its result arrives on the main thread. A failure
     * changes nothing, and onEnd hides the loading state and closes the dialog.
     */
    private fun unfollow(user: User) {
        showLoading(activity)
        addRequest(
            activity,
            UcomiApplication.getApplication().apiService.unfollowUser(user.uid)
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io()).subscribeWith(object :
                    RequestCallback<CommonRsp<FollowResp>>() {
                    override fun onSuccess(resp: CommonRsp<FollowResp>) {
                        // Both code 0 and non-null data are required; any other response leaves
                        // the user and the list untouched.
                        if (resp.code == 0 && resp.data != null) {
                            user.follow = resp.data.follow
                            notifyDataSetChanged()
                            // Unfollow posts the profile-followed event as well as the chat
                            // display-name event, while follow posts only the latter.
                            UcomiApplication.getEventBus().post(UcomiEventProfileFollowedChanged())
                            UcomiApplication.getEventBus().post(UcomiEventChatDisplayNameChanged(user.follow, user.uid))
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoading(activity)
                        confirmDialog?.dismiss()
                    }

                    override fun onFailure(msg: String) {
                    }
                })
        )

    }

    /**
     * The listener is replaced on each call, so confirming always unfollows the user passed most
     * recently.
     */
    private fun showUnfollowDialog(user: User) {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog(activity)
        }
        confirmDialog?.setMessage(activity.getString(R.string.ucomi_string_confirm_unfollow))
        confirmDialog?.setConfirmText(activity.getString(R.string.ucomi_string_ok))
        confirmDialog?.setOnConfirmListener {
            unfollow(user)
        }

        confirmDialog?.show()
    }
    inner class UserViewHolder(private val binding: RelationUserBinding) : BaseViewHolder(binding.root),
        View.OnClickListener {
        private var position: Int = 0
        lateinit var user: User

        init {
            setClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            this.user = users[position]
            ImageUrls.displaySized(user.avatar_url, binding.userHead, dpToPx(48f), dpToPx(48f))
            binding.userName.text = ToastUtils.safeText(user.nick_name)
            // Only gender 1 gets the male icon and blue gradient; any other value, 0 included,
            // gets the female style.
            if (user.gender == 1) {
                binding.imgGender.setImageResource(R.drawable.ucomi_drawable_ic_gender_male_white)
                binding.layoutGender.background = CommonMethods.helper.createGradientFromResIds(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(R.color.ucomi_color_3AEBFF, R.color.ucomi_color_00CCFF),
                    DensityUtils.dpToPx(BaseApplication.getContext(), 10f)
                )
            } else {
                binding.imgGender.setImageResource(R.drawable.ucomi_drawable_ic_gender_female_white)
                binding.layoutGender.background = CommonMethods.helper.createGradientFromResIds(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(R.color.ucomi_color_FF53B4, R.color.ucomi_color_FF4D4D),
                    DensityUtils.dpToPx(BaseApplication.getContext(), 10f)
                )
            }
            // If extend or profile is null, the safe call gives null and toString() renders the
            // text "null".
            binding.textAge.text = user.extend?.profile?.age.toString()

            // All three are hidden first and the mode then reveals one; textDate is never shown
            // here.
            binding.textDate.visibility = View.GONE
            binding.followBtn.visibility = View.GONE
            binding.callBtn.visibility = View.GONE
            if (mode == 1) {
                binding.followBtn.visibility = View.VISIBLE
                // Set again on every bind so the listener captures the user now bound to this
                // recycled row.
                binding.followBtn.setOnClickListener {
                    toggleFollow(user)
                }

                // The button's label and colours come from isBuddyOfMe, and toggleFollow branches
                // on that same flag.
                if (!user.isBuddyOfMe) {
                    binding.followBtn.setText(activity.getString(R.string.ucomi_string_follow))
                    binding.followBtn.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.followBtn.setBackgroundResource(R.drawable.ucomi_dra_corners24dp_graditen_7a5ada_5a5da)

                } else {
                    binding.followBtn.setText(activity.getString(R.string.ucomi_string_followed))
                    binding.followBtn.setTextColor(Color.parseColor("#999999"))
                    binding.followBtn.setBackgroundResource(R.drawable.ucomi_dra_corners24dp_f6f6fa)
                }
            } else if (mode == 0) {
                binding.callBtn.visibility = View.VISIBLE
                binding.callBtn.setOnClickListener {
                    openChat(user)
                }
            }
        }

        /**
         * The selection uses adapterPosition, while actionHandler gets the position stored at the
         * last bind.
         */
        override fun onClick(view: View?) {
            setSelectedPosition(adapterPosition)
            notifyDataSetChanged()
            actionHandler(position, user)
        }


    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutView = RelationUserBinding.inflate(LayoutInflater.from(activity), parent, false)
        return UserViewHolder(layoutView)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    /**
     * Appends to the current list; a null or empty argument skips the refresh entirely.
     */
    fun addUsers(users: List<User>?) {
        users?.let {
            if (it.isNotEmpty()) {
                this.users.addAll(it)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The position must be a valid index, otherwise removeAt throws.
     */
    fun removeAt(position: Int) {
        users.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Unlike addUsers, this always refreshes, so passing null or an empty list clears the visible
     * rows.
     */
    fun setUsers(users: List<User>?) {
        this.users.clear()
        users?.let { if (it.isNotEmpty()) this.users.addAll(it) }
        notifyDataSetChanged()
    }

    fun getUser(position: Int): User {
        return users[position]
    }

    /**
     * An already-followed user (isBuddyOfMe) is only unfollowed after confirmation, while any
     * other user is followed at once. On success the follow path also records the "cne_follow"
     * tracking event.
     */
    fun toggleFollow(user: User) {
        if (user.isBuddyOfMe) {
            showUnfollowDialog(user)
        } else {
            showLoading(activity)
            addRequest(
                activity,
                UcomiApplication.getApplication().apiService.followUser(user.uid)
                    .observeOn(MainThreadSchedulers.getMainScheduler())
                    .subscribeOn(Schedulers.io()).subscribeWith(object :
                        RequestCallback<CommonRsp<FollowResp>>() {
                        override fun onSuccess(resp: CommonRsp<FollowResp>) {
                            if (resp.code == 0 && resp.data != null) {
                                user.follow = resp.data.follow
                                notifyDataSetChanged()
                                UcomiApplication.getEventBus().post(
                                    UcomiEventChatDisplayNameChanged(user.follow, user.uid)
                                )
                                UcomiApplication.getInstance().trackEvent("cne_follow", null)
                            }
                        }

                        override fun onEnd() {
                            super.onEnd()
                            dismissLoading(activity)
                        }

                        override fun onFailure(msg: String) {

                        }
                    })
            )
        }
    }

    /**
     * Passes the user to UcomiPageRouter.startCall with the fixed arguments 1 and 8.
     */
    private fun openChat(user: User) {
        UcomiPageRouter.startCall(activity, user, 1, 8)
    }
}
