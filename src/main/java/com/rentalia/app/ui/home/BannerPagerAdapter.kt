/*
 * Feeds banner pages to a ViewPager, each an image that opens a web page or a screen when tapped.
 * instantiateItem inflates a page, adds it to the container and returns its root view, which
 * isViewFromObject matches by identity and destroyItem later removes.
 */
package com.rentalia.app.ui.home

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.data.BannerDetailData
import com.rentalia.app.ui.promotion.UcomiPromptRechargeActivity

import app.ui.binding.BannerLayoutBinding
import app.image.ImageUrls
import screen.ScreenUtils
import utils.DensityUtils

class BannerPagerAdapter(private val context: Activity, private var mBanners: List<BannerDetailData>) : PagerAdapter() {
    // A single banner is shown once; several banners loop endlessly.
    override fun getCount(): Int {
        return if (mBanners.size != 1) Int.MAX_VALUE else 1
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Wraps the pager position onto the list; with three banners, position 7 shows banner 7 %
        // 3 = 1.
        val data = mBanners[position % mBanners.size]
        val binding = BannerLayoutBinding.inflate(LayoutInflater.from(context))
        // The image is sized to the screen width less 16dp, at a fixed 130dp height.
        ImageUrls.displaySizedWithFlag(
            data.image_url, binding.imageView, ScreenUtils.getScreenWidth() - dpToPx(16f), dpToPx(130f), false
        )
        container.addView(binding.root)
        binding.container.setOnClickListener { view: View -> handleBannerClick(data, view) }
        return binding.root
    }

    private fun handleBannerClick(data: BannerDetailData, view: View) {
        openBanner(data)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Logs the click first, then routes by type: 0 opens scheme_url as a web page, 1 treats it as
     * an activity class name, and any other type only logs.
     */
    private fun openBanner(data: BannerDetailData) {
        UcomiApplication.getApplication().trackEventWithValue("click_on_banner", 1)
        when (data.type) {
            0 -> UcomiPageRouter.openWebPage(context, data.scheme_url)
            // The recharge screen is matched by its full class name and started through its own
            // start method rather than by name.
            1 ->             if (TextUtils.equals(data.scheme_url, UcomiPromptRechargeActivity::class.java.name)) {
                UcomiPromptRechargeActivity.Companion.start(context, 0L, 16)
            } else {
                UcomiPageRouter.startActivityByName(context, data.scheme_url)
            }
        }
    }

    private fun dpToPx(f: Float): Int {
        return DensityUtils.dpToPx(context, f)
    }

}
