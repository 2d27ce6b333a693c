package com.rentalia.app.ui.home.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.ImageUrls
import app.ui.binding.ProfileFragmentBinding
import callback.RequestCallback
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.BaseUcomiActivity
import com.rentalia.app.data.DisturbResp
import com.rentalia.app.data.event.UcomiEventProfileUserInfoChanged
import com.rentalia.app.ui.profile.UcomiBalanceActivity
import com.rentalia.app.ui.profile.UcomiEditProfileActivity
import com.rentalia.app.ui.profile.UcomiGetVipActivity
import com.rentalia.app.ui.profile.UcomiSettingActivity
import com.rentalia.app.ui.profile.UcomiUserRelationActivity
import com.rentalia.app.ui.profile.dialog.ContactDialog
import com.rentalia.app.ui.profile.dialog.CustomServiceDialog
import com.rentalia.http.rsp.CommonRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The me tab: the signed-in user's avatar, name, ucode, VIP state, balance and following count,
 * the do-not-disturb switch, and the entries to edit profile, following, VIP, balance, WhatsApp,
 * customer service and settings. The user is refreshed from the server on every resume.
 */
class MeFragment : BaseUcomiActivity() {

    private lateinit var binding: ProfileFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileFragmentBinding.inflate(inflater, container, false)
        binding.headView.setOnClickListener { UcomiEditProfileActivity.open(requireContext()) }
        binding.editView.setOnClickListener { UcomiEditProfileActivity.open(requireContext()) }
        binding.followingLayout.setOnClickListener {
            val intent = Intent(requireContext(), UcomiUserRelationActivity::class.java)
            intent.putExtra("uid", UcomiApplication.getInstance().currentUid)
            intent.putExtra("sourceType", 0)
            startActivity(intent)
        }
        binding.vipLayout.setOnClickListener { UcomiGetVipActivity.start(requireContext()) }
        binding.balanceLayout.setOnClickListener {
            UcomiBalanceActivity.start(requireContext(), UcomiApplication.getInstance().currentUser.balance ?: 0f)
        }
        binding.whatsappLayout.setOnClickListener { showContactDialog() }
        binding.feedbackArrow.setOnClickListener { showCustomServiceDialog() }
        binding.settingLayout.setOnClickListener {
            startActivity(Intent(requireContext(), UcomiSettingActivity::class.java))
        }
        bindUser()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        UcomiApplication.getInstance().refreshUserInfo()
    }

    private fun bindUser() {
        val user = UcomiApplication.getInstance().currentUser ?: return
        ImageUrls.displaySized(user.avatar_url, binding.headView, dpToPx(64f), dpToPx(64f))
        binding.userName.text = user.displayNameOrNickName
        binding.ucodeView.text = getString(R.string.ucomi_string_ucode_str, user.ucode)
        binding.vipIcon.visibility = if (user.isVip) View.VISIBLE else View.GONE
        if (user.isVip && user.vipExpireTime > 0) {
            val days = (user.vipExpireTime - System.currentTimeMillis()) / (24 * 3600 * 1000L) + 1
            binding.vipExpiredText.text = getString(R.string.ucomi_string_vip_confirm_desc2, days.coerceAtLeast(0).toString())
            binding.vipExpiredText.visibility = View.VISIBLE
        } else {
            binding.vipExpiredText.visibility = View.GONE
        }
        binding.balanceCount.text = (user.balance ?: 0f).toInt().toString()
        binding.followingText.text = user.follow_count.toString()
        // The listener is off while the server's state is shown, so only the user's taps send it.
        binding.disturbSwitch.setOnCheckedChangeListener(null)
        binding.disturbSwitch.isChecked = user.extend?.profile?.no_disturb == 1
        binding.disturbSwitch.setOnCheckedChangeListener { _, checked -> updateNoDisturb(checked) }
    }

    private fun updateNoDisturb(checked: Boolean) {
        addDisposable(
            UcomiApplication.getApplication().apiService.updateNoDisturb(if (checked) 1 else 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RequestCallback<CommonRsp<DisturbResp>>() {
                    override fun onSuccess(rsp: CommonRsp<DisturbResp>) {
                        if (rsp.code == 0 && rsp.data != null) {
                            UcomiApplication.getInstance().refreshUserInfo()
                        } else {
                            bindUser()
                        }
                    }
                })
        )
    }

    private fun contactNumber(): String? = UcomiApplication.getInstance().config?.extensions?.contact_number

    private fun openWhatsApp() {
        val number = contactNumber()
        if (TextUtils.isEmpty(number)) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$number")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showContactDialog() {
        val dialog = ContactDialog(requireActivity())
        dialog.setCloseListener { dialog.dismiss() }
        dialog.setContactListener {
            dialog.dismiss()
            openWhatsApp()
        }
        dialog.show()
    }

    private fun showCustomServiceDialog() {
        val dialog = CustomServiceDialog(requireContext())
        dialog.onCloseClick = { dialog.dismiss() }
        dialog.onFaqClick = { dialog.dismiss() }
        dialog.onContactClick = {
            dialog.dismiss()
            openWhatsApp()
        }
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventProfileUserInfoChanged?) {
        if (this::binding.isInitialized) bindUser()
    }
}
