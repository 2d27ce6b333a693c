/*
 * Shows a full-screen pager of MISImageBean items passed in the intent, starting at a given
 * position, with a "position/count" title. Selecting an item whose j is true opens the membership
 * dialog. A profile change event for a VIP user sets j to false on every item and reloads the
 * adapter. Video playback follows the lifecycle: it pauses in onPause, resumes on later onResume
 * calls, and is released on destroy unless the current player's currentScreen is 2. Back presses
 * go to the video player first.
 */
package com.rentalia.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.imageselector.MediaPagerAdapter
import app.ui.binding.PreviewMediaBinding
import cn.jzvd.JZVideoPlayer
import cn.jzvd.JZVideoPlayerManager
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.event.UcomiEventProfileUserInfoChanged
import com.rentalia.app.ui.profile.GetMemberShipDialogActivity
import com.rentalia.video.VideoPlayerUtils
import me.nereo.multi_image_selector.bean.MISImageBean
import org.greenrobot.eventbus.ThreadMode
import loader.DefaultLoadListener
import org.greenrobot.eventbus.Subscribe
import statusbar.StatusBarHelper

class UcomiPreviewActivity : UcomiActivity() {
  /**
   * Stays false until the first onResume, so the first resume does not call goOnPlayOnResume.
   */
  private var resumed = false
  private lateinit var binding: PreviewMediaBinding
  /**
   * Zero-based pager index; the title adds 1.
   */
  private var currentPosition: Int = 0
  private var count: Int = 0
  private var items: ArrayList<MISImageBean> = arrayListOf()
  private lateinit var adapter: MediaPagerAdapter

  companion object {
    /**
     * The extra keys must match those read in initView. The transition override applies only when
     * the context is an Activity.
     */
    fun start(activity: Context, pos: Int, datas: ArrayList<MISImageBean>) {
      val intent = Intent(activity, UcomiPreviewActivity::class.java)
      intent.putExtra("preview_position_data", pos)
      intent.putExtra("preview_list_data", datas)
      activity.startActivity(intent)

      if (activity is Activity) {
        activity.overridePendingTransition(0, 0)
      }
    }
  }

  override fun onBackPressed() {
    try {
      // When the player consumes the back press, the activity stays open.
      if (JZVideoPlayer.backPress()) {
        VideoPlayerUtils.onBackPressed()
        return
      }
    } catch (t: Throwable) {
      t.printStackTrace()
    }

    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = PreviewMediaBinding.inflateDetached(layoutInflater)
    setContentView(binding.root)

    initView()

    // Runs after initView, so the title layout already exists.
    StatusBarHelper.fitStatusBar(this, binding.titleLayout)
  }

  private fun initView() {
    currentPosition = intent.getIntExtra("preview_position_data", 0)
    // The list extra must be present, because casting a missing (null) list throws.
    items = intent.getParcelableArrayListExtra<MISImageBean>("preview_list_data") as ArrayList<MISImageBean>
    count = items.size
    // For example, position 2 of 5 items shows "3/5".
    updateCounterText()
    binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
      }

      override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
      }

      override fun onPageSelected(pos: Int) {
        currentPosition = pos
        updateCounterText()
        // The dialog opens again every time such an item is selected.
        if (items[pos].j) {
          openMembershipDialog()
        }
      }
    })
    binding.backEvent.setOnClickListener { onBackPressed() }

    // The adapter receives the same list that refreshAdaptersAfterVip later edits.
    adapter = MediaPagerAdapter(this, items, binding.viewpager)
    binding.viewpager.adapter = adapter
    binding.viewpager.setPageTransformer(true, me.nereo.multi_image_selector.PreviewPageTransformer())
    // Passing false jumps straight to the start page without scrolling.
    binding.viewpager.setCurrentItem(currentPosition, false)
    // Tapping an item closes the preview.
    adapter.setItemClickListener { finish() }
    adapter.setLoadListener(DefaultLoadListener())
  }

  override fun onDestroy() {
    super.onDestroy()
    try {
      val jzvd = JZVideoPlayerManager.getCurrentJzvd()
      if (jzvd != null && jzvd.currentScreen != 2) {
        JZVideoPlayer.releaseAllVideos()
      }
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

  override fun onPause() {
    super.onPause()
    pauseVideo()
  }

  /**
   * Each call has its own try, so a failure while clearing progress does not stop the pause.
   */
  fun pauseVideo() {
    try {
      JZVideoPlayer.clearSavedProgress(this, null)
    } catch (e: Throwable) {
      e.printStackTrace()
    }
    try {
      JZVideoPlayer.goOnPlayOnPause()
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

  override fun onResume() {
    super.onResume()
    resumeVideo()
  }

  private fun resumeVideo() {
    if (resumed) {
      try {
        JZVideoPlayer.goOnPlayOnResume()
      } catch (e: Throwable) {
        e.printStackTrace()
      }
    }
    resumed = true
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: UcomiEventProfileUserInfoChanged?) {
    // Null events, and events arriving while the user is not VIP, change nothing.
    if (event == null) {
      return
    }
    val currentUser = UcomiApplication.getInstance().currentUser
    if (currentUser.isVip) {
      refreshAdaptersAfterVip()
    }
  }

  private fun refreshAdaptersAfterVip() {
    // Once cleared, no page opens the membership dialog again.
    for (item in items) {
      item.j = false
    }
    adapter.setItems(items)
  }

  private fun updateCounterText() {
    binding.titleView.text = (currentPosition + 1).toString() + "/" + count
  }

  private fun openMembershipDialog() {
    // The tracking event is logged before the dialog is started with 3.
    UcomiApplication.getApplication().trackEventWithValue("click_on_profile_become_vip", 1)
    GetMemberShipDialogActivity.start(this, 3)
  }
}
