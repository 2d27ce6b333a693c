/*
 * Shows the VIP purchase screen: a horizontal list of charge options, plus an agreement line whose
 * text is partly colored and which opens the privacy page when tapped. initViews gets the options
 * from loadPayOptions, which reads the shared UcomiActivity.allPayOptions cache or fills it from
 * the network. Tapping an option goes through onChargeRequested, and the back key goes through
 * onBackPressed. Both can open the one VipBuyConfirmDialog that the activity holds in
 * confirmDialog; a new dialog cancels the old one, and onDestroy cancels whatever is left.
 */
package com.rentalia.app.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.AppUrls
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.AllPayOptions
import com.rentalia.app.data.CoinChargeData
import com.rentalia.app.ui.home.view.VipBuyConfirmDialog
import com.rentalia.app.ui.pay.UcomiPayHandlerActivity
import com.rentalia.app.ui.profile.adapter.CoinChargeAdapter
import com.rentalia.http.rsp.CommonRsp

import app.ui.binding.GetVipActivityBinding
import navbar.NavBarHelper
import callback.RequestCallback
import app.scheduler.MainThreadSchedulers
import statusbar.StatusBarHelper
import io.reactivex.schedulers.Schedulers

import java.util.Locale

class UcomiGetVipActivity : UcomiActivity() {

    private lateinit var mAdapter: CoinChargeAdapter
    private lateinit var binding: GetVipActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GetVipActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    private fun initViews(){
        StatusBarHelper.fitStatusBar(this, binding.toolbar)
        restoreStatusBar()
        // The bottom margin of the main layout grows by the navigation bar height, so the bottom
        // of the content is not hidden behind the bar.
        if(NavBarHelper.hasNavBar(this)){
            val decor = NavBarHelper.getNavBarHeight(this)
            val params = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin += decor
        }
        binding.back.setOnClickListener { onBackPressed() }

        mAdapter = CoinChargeAdapter(this, 100)
        binding.vipLayout.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.vipLayout.adapter = mAdapter
        // Only CoinChargeData items react to a tap; items of any other type are ignored.
        mAdapter.itemCallback = { position: Int, data: Any ->
            if (data is CoinChargeData) {
                onChargeRequested(data)
            }
        }
        // The list is filled only when the options include a vip list. If they don't, or the
        // request fails, the list stays empty.
        loadPayOptions { payOptions: AllPayOptions ->
            val vip = payOptions.vip
            if (vip != null) {
                mAdapter.setItems(vip)
            }
        }
        val string = getString(R.string.ucomi_string_vip_agerment)
        val spannable = SpannableStringBuilder(string)
        val sizeSpan = AbsoluteSizeSpan(36)
        val normalColorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
        val linkColorSpan = ForegroundColorSpan(Color.parseColor("#FF4D80"))

        val language = Locale.getDefault().language
        "TermsLineView initLayout language:$language".apply {
        }
        // The size span covers the whole string. The two color spans below cover only the ranges
        // set for the current language.
        spannable.setSpan(sizeSpan, 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // These are the defaults, used for any language not listed below. Gray covers [0,
        // normalEnd) and pink covers [privacyStart, privacyEnd). So by default, character 26 gets
        // neither color, and the link runs from 27 to the end of the string.
        var privacyStart = 27
        var privacyEnd = string.length
        var normalEnd = 26

        // Span offsets depend on where each translation of the agreement text places the link
        when (language) {
            "pt" -> {
                normalEnd = 31
                privacyStart = 32
            }
            "es" -> {
                normalEnd = 22
                privacyStart = 23
            }
            "hi" -> {
                privacyStart = 9
                privacyEnd = 24
                normalEnd = 8
            }
            "tr" -> {
                privacyStart = 12
                privacyEnd = 39
                normalEnd = 11
            }
            "ru" -> {
                privacyStart = 26
                normalEnd = 25
            }
            "ur" -> {
                privacyStart = 18
                privacyEnd = 32
                // With normalEnd at 0, the gray span is empty, so only the pink range is colored.
                normalEnd = 0
            }
            "ar" -> {
                privacyStart = 34
                normalEnd = 33
            }
            "fil" -> {
                normalEnd = 0
                privacyStart = 46
                privacyEnd = string.length
            }
            "in" -> {
                privacyStart = 35
                normalEnd = 34
            }
            "vi" -> {
                privacyStart = 29
                normalEnd = 28
            }
            "th" -> {
            }
        }

        // Every offset must fit within this language's string. setSpan throws if an end is past
        // the string length.
        spannable.setSpan(normalColorSpan, 0, normalEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(linkColorSpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.agreement.movementMethod = LinkMovementMethod.getInstance()
        binding.agreement.text = spannable
        binding.agreement.highlightColor = 0
        // The click listener is on the whole TextView, so a tap anywhere on it opens the privacy
        // URL, not only a tap on the pink part.
        binding.agreement.setOnClickListener {
            UcomiPageRouter.openWebPage(
                this@UcomiGetVipActivity,
                AppUrls.loadBuildConfigurations().buildURLs.privacyURL
            )
        }
    }

    /**
     * The callback runs at once when the cached options already hold a vip list. Otherwise the
     * options are fetched on the io scheduler and delivered on the main thread. A response is used
     * only when its code is 0 and its data is non-null. It is then written to the shared cache
     * before the callback runs. A cached entry without a vip list still leads to a new request.
     */
    private fun loadPayOptions(callback: (AllPayOptions) -> Unit) {
        val payOptions = UcomiActivity.allPayOptions
        if (payOptions?.vip != null) {
            callback.invoke(payOptions)
            return
        }
        addDisposable(
            UcomiApplication.getApplication().getApiService().getAllPayOptions(
            ).observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io()).subscribeWith(object : RequestCallback<CommonRsp<AllPayOptions>>() {
                    override fun onSuccess(rsp: CommonRsp<AllPayOptions>) {
                        if (rsp.code == 0) {
                            val data = rsp.data
                            if (data != null) {
                                UcomiActivity.allPayOptions = data
                                callback.invoke(data)
                            }
                        }
                    }
                })
        )
    }

    private var confirmDialog: VipBuyConfirmDialog? = null

    /**
     * A user who is not a VIP gets a type-1 dialog instead of leaving. The secondary button closes
     * the screen; the primary button keeps the user here. VIP users leave at once.
     */
    override fun onBackPressed() {
        if (!UcomiApplication.getInstance().currentUser.isVip) {
            showBuyConfirmDialog(1, null)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * VIP users must confirm first with a type-2 dialog. All other users go straight to payment.
     */
    private fun onChargeRequested(data: CoinChargeData) {
        val currentUser = UcomiApplication.getInstance().currentUser
        if (currentUser.isVip) {
            showBuyConfirmDialog(2, data)
        } else {
            startPayment(data)
        }
    }

    private fun showBuyConfirmDialog(type: Int, data: CoinChargeData?) {
        // Any open dialog is cancelled first, so at most one is ever held in confirmDialog.
        if (confirmDialog != null) {
            confirmDialog!!.cancel()
            confirmDialog = null
        }
        val dialog = VipBuyConfirmDialog(this).also {
            this.confirmDialog = it
        }
        dialog.setPrimaryClickListener {
            // Type 1 comes from the back key and type 2 from a charge tap. For type 2 the primary
            // button pays, provided data is non-null.
            when (type) {
                1 -> {
                    dialog.dismiss()
                }

                2 -> {
                    if (data != null) {
                        startPayment(data)
                    }
                    dialog.dismiss()
                }
            }
        }
        // For type 1 the secondary button dismisses the dialog and then finishes the activity. For
        // type 2 it only dismisses.
        dialog.setSecondaryClickListener {
            when (type) {
                1 -> {
                    dialog.dismiss()
                    finish()
                }

                2 -> {
                    dialog.dismiss()
                }
            }
        }
        dialog.show()
    }

    private fun startPayment(data: CoinChargeData) {
        UcomiPayHandlerActivity.start(this, data, 8)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a dialog that is still open so it does not outlive the activity.
        if (confirmDialog != null) {
            confirmDialog!!.cancel()
            confirmDialog = null
        }
    }

    companion object Launcher {
        fun start(context: Context?) {
            // A null context is ignored and nothing is started.
            if (context == null) return
            val intent = Intent(context, UcomiGetVipActivity::class.java)
            context.startActivity(intent)
        }
    }
}
