/*
 * Shows one image from a MISImageBean passed in the arguments bundle, drawn at the full screen
 * width and height. newInstance stores the bean under "media_data", and onCreateView reads it
 * back. There it picks, based on media.j, between showing vipShow over a blurred version of
 * media.d and showing media.d unblurred. The membership button opens GetMemberShipDialogActivity.
 * A UcomiEventVIPSuccess delivered on the main thread hides vipShow and reloads the unblurred
 * image.
 */
package com.rentalia.app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentalia.app.base.ucomi.BaseUcomiActivity
import com.rentalia.app.data.event.UcomiEventVIPSuccess
import app.ui.binding.MediaImageFragmentBinding
import org.greenrobot.eventbus.Subscribe
import app.image.ImageUrls
import me.nereo.multi_image_selector.bean.MISImageBean
import org.greenrobot.eventbus.ThreadMode
import screen.ScreenUtils

class MediaImageFragment : BaseUcomiActivity() {

    companion object {
        /**
         * The key "media_data" must match the one read in onCreateView, or media stays null there
         * and no image is displayed.
         */
        fun newInstance(media: MISImageBean): MediaImageFragment {
            val args = Bundle()
            args.putParcelable("media_data", media)
            val fragment = MediaImageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: MediaImageFragmentBinding
    private var media: MISImageBean? = null
    private fun onMediaClick(v: View) {
        GetMemberShipDialogActivity.start(requireActivity(), 3)
    }

    /**
     * An image has no playback, so a UcomiWallMediaActivity host gets its progress reset to zero;
     * any other host is left untouched.
     */
    override fun onVisible() {
        super.onVisible()
        val activity = requireActivity()
        if (activity is UcomiWallMediaActivity) {
            activity.updateVideoProgress(0, 0)
        }
    }

    override fun onCreateView(
        context: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MediaImageFragmentBinding.inflate(context, root, false)
        media = arguments?.getParcelable("media_data")
        binding.canVipBtn.setOnClickListener {
            onMediaClick(it)
        }
        // Copied into a local val so the smart cast to non-null holds inside the branch, which a
        // mutable property would not allow.
        val media = this.media
        if (media != null) {
            if (media.j) {
                binding.vipShow.visibility = View.VISIBLE
                val blurPicUrl = ImageUrls.getBlurredUrl(
                    media.d,
                    ScreenUtils.getScreenWidth(),
                    ScreenUtils.getScreenHeight()
                )
                ImageUrls.displaySized(
                    blurPicUrl, binding.mediaImage,
                    ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()
                )
            } else {
                binding.vipShow.visibility = View.GONE
                ImageUrls.displaySized(
                    media.d, binding.mediaImage,
                    ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()
                )
            }
        }
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: UcomiEventVIPSuccess?) {
        binding.vipShow.visibility = View.GONE
        ImageUrls.displaySized(
            media?.d, binding.mediaImage,
            ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()
        )
    }

    override fun onResume() {
        super.onResume()
    }
}
