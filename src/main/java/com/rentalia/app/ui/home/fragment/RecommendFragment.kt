package com.rentalia.app.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.scheduler.MainThreadSchedulers
import app.ui.binding.DiscoverFragmentBinding
import callback.RequestCallback
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.ucomi.BaseUcomiFragment
import com.rentalia.app.data.ConfigsBannerResp
import com.rentalia.app.data.DiscoverData
import com.rentalia.app.data.RegionVO
import com.rentalia.app.data.RspRecordsParams
import com.rentalia.app.data.User
import com.rentalia.app.data.event.UcomiEventRegionChanged
import com.rentalia.app.data.event.UcomiEventVIPSuccess
import com.rentalia.app.ui.home.BannerPagerAdapter
import com.rentalia.app.ui.home.DiscoverAdapter
import com.rentalia.app.ui.profile.GetMemberShipDialogActivity
import com.rentalia.http.rsp.CommonRsp
import decoration.ItemSpacingDecoration
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Discover page 0: banners from configs/detail above a two-column grid of the anchors of the
 * region DiscoverFragment posts, 20 per page. A VIP-only region shows the VIP prompt to non-VIPs.
 */
class RecommendFragment : BaseUcomiFragment() {

    private lateinit var binding: DiscoverFragmentBinding
    private lateinit var mAdapter: DiscoverAdapter
    private var region: RegionVO? = null
    private var regionKnown = false

    // Next page to request; -1 once the server reports no more pages
    var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DiscoverFragmentBinding.inflate(inflater, container, false)
        mAdapter = DiscoverAdapter(requireActivity(), true)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext(), dpToPx(12f), dpToPx(100f)))
        mAdapter.itemCallback = { _, item ->
            if (item is User) UcomiPageRouter.showUserProfile(context, item)
        }
        binding.canVipButton.setOnClickListener {
            GetMemberShipDialogActivity.start(requireActivity(), 11, 3)
        }
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.setEnableLoadMore(true)
            page = 1
            loadPage()
        }
        binding.refreshLayout.setOnLoadMoreListener { loadPage() }
        loadBanners()
        if (regionKnown) loadPage()
        return binding.rootView
    }

    /**
     * DiscoverFragment posts the first region (sticky, as this page may register later) once the
     * regions load, and again on each pick; a null region lists every region's anchors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: UcomiEventRegionChanged) {
        region = event.region
        regionKnown = true
        if (!::binding.isInitialized) return
        page = 1
        binding.refreshLayout.setEnableLoadMore(true)
        loadPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(success: UcomiEventVIPSuccess) {
        page = 1
        loadPage()
    }

    private fun isVipLocked(): Boolean {
        return region?.isVipOnly() == true && !UcomiApplication.getInstance().currentUser.isVip
    }

    private fun loadPage() {
        if (page == -1) return
        // A VIP-only region is refused to others by the server, so the prompt replaces the list.
        val locked = isVipLocked()
        binding.canVipLayout.visibility = if (locked) View.VISIBLE else View.GONE
        if (locked) {
            binding.canVipText.text = getString(R.string.ucomi_string_vip_privilege)
            mAdapter.setItems(ArrayList())
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.setEnableLoadMore(false)
            return
        }
        val requested = page
        addDisposable(UcomiApplication.getApplication().getApiService()
            .discoverWebcasters(requested, 20, region?.region_code ?: "")
            .observeOn(MainThreadSchedulers.getMainScheduler())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : RequestCallback<CommonRsp<RspRecordsParams<User>>?>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>?) {
                    if (rsp != null && rsp.code == 0) {
                        val data = ArrayList<DiscoverData>()
                        rsp.data.records?.forEach { data.add(DiscoverData(it)) }
                        if (requested == 1) mAdapter.setItems(data) else mAdapter.addItems(data)
                        page = if (rsp.data.has_more) rsp.data.page + 1 else -1
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (mAdapter.isEmpty()) {
                        binding.refreshLayout.setEnableLoadMore(false)
                        showCommonEmptyView(binding.emptyContainer, R.drawable.ucomi_drawable_ic_empty_common, getString(R.string.ucomi_string_no_data))
                    } else {
                        removeEmptyView()
                        if (page == -1) binding.refreshLayout.setEnableLoadMore(false)
                    }
                }
            }))
    }

    private fun loadBanners() {
        binding.bannerLayout.visibility = View.GONE
        addDisposable(UcomiApplication.getApplication().getApiService()
            .getConfigsDetail("discover_banner")
            .observeOn(MainThreadSchedulers.getMainScheduler())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : RequestCallback<CommonRsp<ConfigsBannerResp>?>() {
                override fun onSuccess(rsp: CommonRsp<ConfigsBannerResp>?) {
                    val banners = if (rsp != null && rsp.code == 0) rsp.data?.getBannerList() else null
                    if (banners.isNullOrEmpty()) return
                    binding.bannerLayout.visibility = View.VISIBLE
                    binding.viewPager.adapter = BannerPagerAdapter(requireActivity(), banners)
                    showBannerDots(banners.size)
                }
            }))
    }

    /** One dot per banner under the pager; the dot of the shown banner is selected. */
    private fun showBannerDots(count: Int) {
        binding.indicatorContainer.removeAllViews()
        if (count < 2) return
        for (i in 0 until count) {
            binding.indicatorContainer.addView(ImageView(context).apply {
                setImageResource(R.drawable.ucomi_dra_corners24dp_common_bg)
                isSelected = i == 0
                alpha = if (i == 0) 1f else 0.4f
                layoutParams = LinearLayout.LayoutParams(dpToPx(6f), dpToPx(6f)).apply { marginEnd = dpToPx(4f) }
            })
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                for (i in 0 until count) {
                    val dot = binding.indicatorContainer.getChildAt(i)
                    dot.isSelected = i == position % count
                    dot.alpha = if (dot.isSelected) 1f else 0.4f
                }
            }
        })
    }
}
