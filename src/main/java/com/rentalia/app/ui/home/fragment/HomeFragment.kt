/*
 * Builds a screen with a single-tab pager whose only page is a ChatFragment, plus a VIP prompt
 * whose visibility follows the current user's VIP flag. onCreateView inflates the binding first,
 * then setupTabs wires the pager and a title navigator and links them through IndicatorBinder, and
 * updateVipView sets the prompt's visibility. Both calls need the binding, so they must run after
 * inflation. A main-thread event handler reruns updateVipView when a VIP success event arrives, so
 * the prompt hides as soon as the user becomes VIP.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.ImFragmentBinding
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.IndicatorBinder
import com.rentalia.app.base.ucomi.BaseUcomiActivity
import com.rentalia.app.data.event.UcomiEventVIPSuccess
import com.rentalia.app.ui.chat.ChatFragment
import com.rentalia.app.ui.profile.GetMemberShipDialogActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import statusbar.StatusBarHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class HomeFragment : BaseUcomiActivity() {

    /**
     * Titles read by the navigator adapter. The list is filled in setupTabs before the adapter is
     * attached, and its size must match the pager's item count of one for titles and pages to line
     * up.
     */
    lateinit var titlePagers: ArrayList<String>
    private lateinit var imBinding: ImFragmentBinding
    private fun setupTabs() {
        // Swiping is off, so the page changes only through a title click or code.
        imBinding.viewPager.isUserInputEnabled = false
        imBinding.viewPager.adapter = HomePagerAdapter(requireActivity())
        titlePagers = ArrayList()
        titlePagers.add(getString(R.string.ucomi_string_message))

        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titlePagers.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // Color 0 is fully transparent, so the line indicator is invisible and only
                    // the title colors mark the selected tab.
                    setColors(0)
                }
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                return SimplePagerTitleView(context).apply {
                    text = titlePagers[position]
                    textSize = 24f
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    gravity = Gravity.CENTER
                    // Unselected titles are white at 0x66 alpha, about 40% opacity. Selected
                    // titles are opaque white.
                    normalColor = Color.parseColor("#66FFFFFF")
                    selectedColor = Color.parseColor("#FFFFFF")
                    setOnClickListener {
                        // The same position indexes both titlePagers and the pager adapter, so a
                        // click selects the matching page.
                        imBinding.viewPager.currentItem = position
                    }
                }
            }
        }
        imBinding.indicator.navigator = commonNavigator
        IndicatorBinder.bind(imBinding.indicator, imBinding.viewPager)
    }

    /**
     * Always reports one page and returns a new ChatFragment for any position.
     */
    inner class HomePagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return 1
        }

        override fun createFragment(position: Int): Fragment {
            return ChatFragment()
        }
    }

    private fun openMembershipDialog(v: View) {
        GetMemberShipDialogActivity.start(requireActivity(), 11, 3, )
    }

    /**
     * Reads the VIP flag from the application's current user on every call, so a rerun from the
     * event handler picks up the latest value.
     */
    private fun updateVipView() {
        val isVip = UcomiApplication.getInstance().currentUser.isVip
        if (isVip) {
            imBinding.dialogueVip.visibility = View.GONE
        } else {
            imBinding.dialogueVip.visibility = View.VISIBLE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // imBinding is already inflated here, because onCreateView runs before this callback.
        StatusBarHelper.fitStatusBar(
            context,
            imBinding.root
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        imBinding = ImFragmentBinding.inflate(inflater, container, false)

        setupTabs()
        updateVipView()
        imBinding.dialogueVip.setOnClickListener { openMembershipDialog(it) }
        return imBinding.root
    }

    /**
     * Delivered on the main thread, which updateVipView needs because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(vipSuccess: UcomiEventVIPSuccess) {
        updateVipView()
    }
}
