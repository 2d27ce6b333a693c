/*
 * Shows a panel of gifts, paged in a horizontal list with a tab row per gift type, a page
 * indicator and the user's coin balance. The block passed to setContent builds the list, its snap
 * helper and its adapter, then calls showGifts. showGifts fills the adapter from the companion's
 * gift-type cache or, when that cache is empty, first asks loadGifts to fill it from the server.
 * The cache is one list shared by every panel in the process, so a later panel reuses what an
 * earlier load stored. refreshBalance reloads the wallet separately and writes the result through
 * showRemain.
 */
package com.rentalia.app.ui.call

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.binding.PanelGiftBinding
import app.ui.common.CommonMethods
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.BasePanel
import com.rentalia.app.data.Gift
import com.rentalia.app.data.GiftType
import com.rentalia.app.data.GiftsResp
import com.rentalia.app.data.UserAccount
import com.rentalia.app.data.UserAccountResp
import com.rentalia.app.ui.call.adapter.GiftAdapter
import com.rentalia.http.rsp.CommonRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import utils.DensityUtils
import callback.RequestCallback
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class GiftPanel(val activity: Activity) : BasePanel(activity) {

    /**
     * Inflated once at construction; every view the panel touches is reached through this binding.
     */
    val binding: PanelGiftBinding = PanelGiftBinding.inflate(activity.layoutInflater)

    init {
        setContent(binding.root) { _, panel ->
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.giftList.layoutManager = layoutManager
            val giftAdapter = GiftAdapter(activity)
            // snaps the gift list while scrolling
            val pagerSnapHelper = PagerSnapHelper().apply { attachToRecyclerView(binding.giftList) }
            binding.giftList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                    // Only an idle list has settled on a page; the snap helper's snap view then
                    // gives that page's position, which moves the indicator.
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        val view = pagerSnapHelper.findSnapView(layoutManager)
                        if (view != null) {
                            val current = layoutManager.getPosition(view)
                            binding.pageIndicator.setSelection(current)
                        }
                    }
                }
            })
            binding.giftList.adapter = giftAdapter
            // showGifts sets the count again once the gift types are in the adapter.
            binding.pageIndicator.setCount(giftAdapter.itemCount)
            binding.pageIndicator.setSelected(0)
            binding.iconCharge.setOnClickListener {
                // The charge icon hands this panel to whatever callback the owner has stored in
                // onSelected.
                onSelected(panel)
            }
            val user = UcomiApplication.instance.currentUser
            // Shows the balance held on the current user when the panel is built; refreshBalance
            // later replaces it with a value from the server.
            binding.iconRemain.text = CommonMethods.helper.formatNumber(user.balance)
            showGifts(panel, giftAdapter)
        }
    }

    private fun setupTabs(adapter: GiftAdapter, giftTypes: ArrayList<GiftType>) {
        val commonNavigator = CommonNavigator(activity)
        // A scroll pivot of 0.25 keeps the selected tab near the left quarter of the row. With
        // adjust mode off, each tab keeps its own width, so the row scrolls instead of squeezing
        // the tabs to fit.
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.isAdjustMode = false
        val navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return giftTypes.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DensityUtils.dpToPx(activity, 2f).toFloat()
                indicator.lineWidth = DensityUtils.dpToPx(activity, 30f).toFloat()
                indicator.setColors(CommonMethods.helper.getColor(R.color.white))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = SimplePagerTitleView(context)
                title.text = giftTypes[index].name
                title.normalColor = CommonMethods.helper.getColor(R.color.white_60p)
                title.selectedColor = CommonMethods.helper.getColor(R.color.white)
                title.textSize = 16f
                // A tab tap scrolls the list to the page the adapter gives for that gift type, not
                // to the tab's own index.
                title.setOnClickListener {
                    // 跳转到指定位置
                    binding.giftList.smoothScrollToPosition(adapter.pageOffset(index))
                }
                return title
            }
        }
        commonNavigator.adapter = navigatorAdapter
    }

    private fun showGifts(basePanel: BasePanel, adapter: GiftAdapter) {
        val data = giftTypeCache
        if (data.isEmpty()) {
            // loadGifts calls back only after a reply with a code. If the user is not logged in or
            // the request fails, this block never runs and the panel stays without gifts. The
            // isShowing check drops a result that arrives after the panel has closed.
            loadGifts(activity) { success ->
                if (success && basePanel.isShowing()) {
                    setupTabs(adapter, getGifts())
                    adapter.setGiftTypes(getGifts())
                    binding.pageIndicator.setCount(adapter.itemCount)
                    binding.pageIndicator.setSelected(0)
                }
            }
        } else {
            setupTabs(adapter, data)
            adapter.setGiftTypes(data)
            binding.pageIndicator.setCount(adapter.itemCount)
            binding.pageIndicator.setSelected(0)
        }
    }

    /**
     * The owner sets this before the charge icon can be used; the default does nothing.
     */
    var onSelected: (BasePanel) -> Unit = {}

    fun refreshBalance(onResp: (UserAccount) -> Unit) {
        val userApi = UcomiApplication.getApplication().apiService
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // it may touch views.
        val disposable = userApi.getWalletAccountInfo(1).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribeWith(object : RequestCallback<CommonRsp<UserAccountResp>>() {
                override fun onSuccess(resp: CommonRsp<UserAccountResp>?) {
                    // A reply is applied only while the panel is still showing, and only for code
                    // 0 with data. onResp receives the account before the balance text is
                    // rewritten.
                    if (isShowing() && resp?.code == 0 && resp.data != null) {
                        val account = resp.data.account
                        onResp(account)
                        showRemain(account.getFormatAmount())
                    }
                }
            })
        addDisposable(activity, disposable)
    }

    fun showRemain(remain: String) {
        // Wraps the already formatted amount in the coin string resource.
        binding.iconRemain.text = activity.getString(R.string.ucomi_string_x_shan_coin, remain)
    }

    override fun show(): GiftPanel {
        // Narrows BasePanel's result so that a caller can chain GiftPanel members after show().
        return super.show() as GiftPanel
    }

    companion object {

        /**
         * Shared by every GiftPanel. getGifts returns this same list, not a copy, so changes made
         * through it show up in every panel.
         */
        private val giftTypeCache = ArrayList<GiftType>()

        fun getGifts(): ArrayList<GiftType> {
            return giftTypeCache
        }

        fun loadGifts(activity: Activity, onResult: (Boolean) -> Unit) {
            // A non-empty cache means the gifts are already loaded; returning here also means
            // onResult is not called.
            if (getGifts().isNotEmpty()) {
                return
            }
            val app = UcomiApplication.application
            if (!app.isLoggedIn) {
                return
            }
            val userApi = app.apiService
            val disposable = userApi.getLiveGifts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : RequestCallback<CommonRsp<GiftsResp>>(){
                    override fun onSuccess(resp: CommonRsp<GiftsResp>?) {
                        if (resp?.code == 0) {
                            (resp.data.types).forEach { type ->
                                val gifts = ArrayList<Gift>()
                                // Groups gifts under their type. With types A and B and gifts
                                // typed A, A and B, type A gets two gifts and B gets one. A gift
                                // whose type matches no type id is dropped, and TextUtils.equals
                                // counts two nulls as equal.
                                resp.data.gifts.filter {
                                    return@filter TextUtils.equals(it.type, type.id)
                                }.let { gifts.addAll(it) }
                                type.gifts = gifts
                            }
                            val gifts = getGifts()
                            // Types enter the cache only after each one has its gifts attached.
                            gifts.clear()
                            gifts.addAll(resp.data.types)
                            onResult(true)
                        } else {
                            onResult(false)
                        }
                    }
                    override fun onFailure(msg: String?) {
                        super.onFailure(msg)
                    }
                })
            BasePanel.addDisposable(activity, disposable)
        }
    }
}
