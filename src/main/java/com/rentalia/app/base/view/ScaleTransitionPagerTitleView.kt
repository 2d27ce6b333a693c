/*
 * Pager tab title that scales and restyles its text as the indicator library reports how far a tab
 * is entering or leaving selection. The inherited colour transition runs first in each callback.
 * Size, weight, gravity and a fixed text colour are then applied after it.
 */
package com.rentalia.app.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    private var mMinScale = 0.75f
    fun getMinScale(): Float {
        return mMinScale
    }

    fun setMinScale(minScale: Float) {
        mMinScale = minScale
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Scale rises linearly from mMinScale to 1 as enterPercent goes from 0 to 1; with 0.75 and
        // 0.5 it is 0.875.
        scaleX = mMinScale + (1.0f - mMinScale) * enterPercent
        scaleY = mMinScale + (1.0f - mMinScale) * enterPercent
        textSize = 28f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#9B4CFF"))
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Scale falls linearly from 1 to mMinScale as leavePercent grows; with 0.75 and 0.5 it is
        // 0.875.
        scaleX = 1.0f + (mMinScale - 1.0f) * leavePercent
        scaleY = 1.0f + (mMinScale - 1.0f) * leavePercent
        textSize = 18f
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#CCFFFFFF"))
    }
}
