/*
 * Highlights the dot for the selected ViewPager page inside a row of dot views and resets all
 * other dots; scroll callbacks are ignored.
 */
package com.rentalia.app.ui.profile.adapter

import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.rentalia.app.R

class GuideDotsPageListener(llGuideGroup: LinearLayout) : ViewPager.OnPageChangeListener
{
    private val guideGroup = llGuideGroup

    override fun onPageScrollStateChanged(state: Int)
    {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    {
    }

    override fun onPageSelected(position: Int)
    {
        // The page index wraps over the dots, so with 3 dots page 4 lights dot 1. With no children
        // the loop body never runs, so the modulo is never computed.
        val childCount = guideGroup.childCount
        (0 until childCount).forEach()
        { index ->
            if (position % childCount == index)
            {
                guideGroup.getChildAt(index).setBackgroundResource(R.drawable.ucomi_drawable_vip_dot_white_seleted)
            }
            else
            {
                guideGroup.getChildAt(index).setBackgroundResource(R.drawable.ucomi_drawable_vip_dot_normal)
            }
        }
    }
}
