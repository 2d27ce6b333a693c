/*
 * Supplies the four fragments of the home ViewPager2, each created fresh for its position: match,
 * discover, home and me.
 */
package com.rentalia.app.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.rentalia.app.ui.home.fragment.DiscoverFragment
import com.rentalia.app.ui.home.fragment.HomeFragment
import com.rentalia.app.ui.home.fragment.MatchFragment
import com.rentalia.app.ui.home.fragment.MeFragment

class HomePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 3 fall back to a new MatchFragment, though getItemCount limits
        // the pager to four pages.
        return when (position) {
            0 -> MatchFragment()
            1 -> DiscoverFragment()
            2 -> HomeFragment()
            3 -> MeFragment()
            else -> MatchFragment()
        }
    }

    override fun getItemCount(): Int {
        return 4
    }
}
