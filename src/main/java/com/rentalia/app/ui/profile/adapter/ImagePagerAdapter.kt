/*
 * Pages through a list of picked media in a ViewPager2, creating one fragment per item:
 * MediaVideoFragment when the item's f flag is true and MediaImageFragment otherwise. The list is
 * held by reference, and its size is the page count.
 */
package com.rentalia.app.ui.profile.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentalia.app.ui.profile.MediaImageFragment
import com.rentalia.app.ui.profile.MediaVideoFragment
import me.nereo.multi_image_selector.bean.MISImageBean

class ImagePagerAdapter(activity: FragmentActivity, list: ArrayList<MISImageBean>) : FragmentStateAdapter(activity)
{
    private val activity = activity
    private val images = list

    override fun getItemCount() = images.size

    override fun createFragment(position: Int): Fragment
    {
        val image = images[position]
        return if (image.f)
        {
            MediaVideoFragment.newInstance(image)
        }
        else
        {
            MediaImageFragment.newInstance(image)
        }
    }
}
