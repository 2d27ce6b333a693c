/*
 * Shows a two-page screen whose pages are switched only by tapping scaled titles in a custom
 * indicator bar, with a region picker above them. The region list is fetched from the API into
 * `regions`, and the first entry becomes the selection. Each selection is shown in the title,
 * marked in the list adapter and posted as a sticky `UcomiEventRegionChanged` event. When no
 * region arrives, a sticky event carrying null is posted instead. The fragment sets `FLAG_SECURE`
 * on the activity window while resumed and clears it on pause.
 */
package com.rentalia.app.ui.home.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiMainActivity
import com.rentalia.app.base.IndicatorBinder
import com.rentalia.app.base.ucomi.BaseUcomiFragment
import com.rentalia.app.base.view.ScaleTransitionPagerTitleView
import com.rentalia.app.data.RegionVO
import com.rentalia.app.data.event.UcomiEventRegionChanged
import com.rentalia.app.data.event.UcomiEventVIPSuccess
import com.rentalia.app.ui.home.HostDiscoverRegionAdapter
import com.rentalia.app.ui.home.view.CurvePagerIndicator
import com.rentalia.http.rsp.CommonRsp
import callback.RequestCallback
import app.scheduler.MainThreadSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.binding.FragmentHostBinding
import org.greenrobot.eventbus.Subscribe
import statusbar.StatusBarHelper
import org.greenrobot.eventbus.ThreadMode
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import java.util.ArrayList

class DiscoverFragment : BaseUcomiFragment() {

    private lateinit var hostBinding: FragmentHostBinding
    private lateinit var hostFragmentAdapter: DiscoverPagerAdapter
    /**
     * Currently chosen region; stays null until a non-empty region list has loaded.
     */
    private var selectedRegion: RegionVO? = null
    /**
     * Built in `setupPager`; its order must match the positions in `DiscoverPagerAdapter` (0
     * recommend, 1 hot), since index 1 also triggers the region-hiding branch of
     * `updateTabVisibility`.
     */
    lateinit var titlePagers: ArrayList<String>

    private lateinit var mRegionAdapter: HostDiscoverRegionAdapter

    private fun setupPager() {
        // Swiping is turned off, so the page changes only through the title click listener below,
        // which also updates the region bar.
        hostBinding.viewPager.isUserInputEnabled = false
        hostFragmentAdapter = DiscoverPagerAdapter(requireActivity())
        hostBinding.viewPager.adapter = hostFragmentAdapter

        titlePagers = ArrayList()
        titlePagers.add(getString(R.string.ucomi_string_discover))
        titlePagers.add(getString(R.string.ucomi_string_hot))

        val commonNavigator = CommonNavigator(context)
        // With adjust mode off the titles keep their own widths instead of being stretched across
        // the bar.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titlePagers.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                return CurvePagerIndicator(context).apply {
                    yOffset = dpToPx(6f).toFloat()
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ScaleTransitionPagerTitleView(context).apply {
                    text = titlePagers[index]
                    // The first title is drawn at 28sp bold and the second at 18sp normal, so the
                    // tabs differ in size even before the scale transition is applied.
                    if (index == 0) {
                        textSize = 28F
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        gravity = Gravity.CENTER
                    } else {
                        textSize = 18F
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        gravity = Gravity.CENTER
                    }
                    normalColor = Color.parseColor("#CCFFFFFF")
                    selectedColor = Color.parseColor("#682FFF")
                    setOnClickListener {
                        // Runs before the page switch so the region bar is hidden or shown as soon
                        // as the tab is tapped.
                        updateTabVisibility(index)
                        hostBinding.viewPager.setCurrentItem(index)
                    }
                }
            }
        }
        hostBinding.indicator.navigator = commonNavigator
        IndicatorBinder.bind(hostBinding.indicator, hostBinding.viewPager)
    }

    /**
     * Precondition: `list` must not be empty, because `list[0]` would throw; the only caller
     * checks this first.
     */
    private fun populateRegions(list: ArrayList<RegionVO>) {
        hostBinding.regionLay.visibility = View.VISIBLE
        selectedRegion = list[0]
        hostBinding.regionTitle.text = selectedRegion?.name
        hostBinding.regionContent.layoutManager = LinearLayoutManager(context)

        mRegionAdapter = HostDiscoverRegionAdapter(requireContext()).apply {
            setOnItemClickListener { position, data ->
                if (data is RegionVO) selectRegion(data, position)
            }
        }
        hostBinding.regionContent.adapter = mRegionAdapter
        mRegionAdapter.setRegions(list)
        // Repeats the selection through `selectRegion` so the adapter highlight, the sticky event
        // and the activity count are all set for the default region.
        selectRegion(selectedRegion, 0)
    }

    /**
     * A null region leaves the display and the event untouched, but a non-negative position is
     * still passed to the activity.
     */
    private fun selectRegion(regionVO: RegionVO?, position: Int) {
        regionVO?.let {
            // Picking a region also closes the open dropdown.
            hostBinding.regionGroup.visibility = View.GONE
            selectedRegion = it
            hostBinding.regionTitle.text = it.name
            mRegionAdapter.selectRegion(it)

            // Posted sticky so subscribers that register later still receive the latest region.
            UcomiApplication.getEventBus().postSticky(UcomiEventRegionChanged(it))
        }

        if (position >= 0) {
            val parent = requireActivity()
            // The count is forwarded only when the host is `UcomiMainActivity`; any other host
            // ignores it.
            if (parent is UcomiMainActivity) {
                parent.setFloatCount(position)
            }
        }
    }

    private fun updateTabVisibility(tabIndex: Int) {
        // The hot tab hides both the region bar and its dropdown, while any other tab shows the
        // bar again but leaves the dropdown closed.
        if (tabIndex == 1) {
            hostBinding.regionLay.visibility = View.GONE
            hostBinding.regionGroup.visibility = View.GONE
        } else {
            hostBinding.regionLay.visibility = View.VISIBLE
        }
    }

    /**
     * Requests regions on the IO scheduler and handles the result on the main thread. A reply with
     * code 0 and a non-empty "regions" list replaces `regions` and fills the picker.
     */
    private fun loadRegions() {
        val disposable = UcomiApplication.getApplication()
            .getApiService()
            .listRegions()
            .observeOn(MainThreadSchedulers.getMainScheduler())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : RequestCallback<CommonRsp<Map<String, List<RegionVO>?>>>() {
                override fun onSuccess(resp: CommonRsp<Map<String, List<RegionVO>?>>) {
                    resp.let {
                        // A non-zero code skips the clear, so regions from an earlier load stay in
                        // place.
                        if (it.code == 0) {
                            // Cleared before refilling so a reload, such as the one after a VIP
                            // event, replaces the list instead of adding duplicates.
                            regions.clear()
                            val r = it.data["regions"]
                            if (r != null && !r.isEmpty()) {
                                regions.addAll(r)
                                if (regions.isNotEmpty()) {
                                    populateRegions(regions)
                                }
                            }
                        }
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    // When the request ends without any regions, the bar is hidden and a null
                    // region is broadcast so listeners know there is no selection.
                    if (regions.isEmpty()) {
                        hostBinding.regionLay.visibility = View.GONE
                        UcomiApplication.getEventBus().postSticky(UcomiEventRegionChanged(null))
                    }
                }
            })
        addDisposable(disposable)
    }

    /**
     * Shared by the loader, the dropdown toggle (which needs more than one entry) and `onEnd`.
     */
    val regions = ArrayList<RegionVO>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // `hostBinding` is already set here because `onCreateView` runs before this callback.
        StatusBarHelper.fitStatusBar(context, hostBinding.root)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        hostBinding = FragmentHostBinding.inflate(inflater, container, false)
        // Tapping the open dropdown closes it.
        hostBinding.regionGroup.setOnClickListener {
            hostBinding.regionGroup.visibility = View.GONE
        }
        hostBinding.regionLay.setOnClickListener {
            // The dropdown opens only when it is hidden and there is a real choice; with exactly
            // one region every tap keeps it hidden.
            if (hostBinding.regionGroup.visibility == View.GONE && regions.size > 1) {
                hostBinding.regionGroup.visibility = View.VISIBLE
            } else {
                hostBinding.regionGroup.visibility = View.GONE
            }
        }

        // Called after the binding is inflated because both methods write to its views.
        setupPager()
        loadRegions()
        return hostBinding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(success: UcomiEventVIPSuccess) {
        loadRegions()
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause so the secure flag does not stay on for whatever the activity shows
        // next.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onResume() {
        super.onResume()
        // While this fragment is resumed, the window is marked secure, which blocks screenshots
        // and non-secure displays.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    inner class DiscoverPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

        override fun createFragment(position: Int): Fragment {
            // Position 1 creates the hot list; every other position falls through to
            // `RecommendFragment`.
            when (position) {
                1 -> return HotListFragment()
            }
            return RecommendFragment()
        }

        override fun getItemCount(): Int {
            // Fixed at two pages, matching the two entries in `titlePagers`.
            return 2
        }
    }
}
