/*
 * Bridges a ViewPager2 to a MagicIndicator by registering a page change callback. The callback
 * forwards each scroll-state change, scroll offset and page selection to the indicator, so the
 * indicator follows the pager.
 */
package com.rentalia.app.base

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

class IndicatorBinder {

    companion object IndicatorBinderHolder {
        fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    magicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Offsets pass through unchanged: halfway from page 2 to page 3 arrives as
                    // position 2 with positionOffset 0.5.
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    magicIndicator.onPageSelected(position)
                }
            })
        }
    }
}
