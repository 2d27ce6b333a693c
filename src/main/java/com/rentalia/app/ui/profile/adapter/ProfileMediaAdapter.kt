/*
 * Shows a user's profile images and videos as a list and turns the same list into MISImageBean
 * objects for the multi-image viewer. setMediaList replaces the backing list, and both binding and
 * buildImageBeans read from it. Media marked VIP-only is shown blurred with a lock when the
 * current user is not VIP. A tap stores the row as selectedPosition, refreshes every row, and
 * passes the position and its media to actionHandler.
 */
package com.rentalia.app.ui.profile.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.image.ImageUrls
import app.ui.binding.ListItemPhotowallBinding
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.base.ucomi.UcomiRecyclerAdapter
import com.rentalia.app.data.UserProfileMedia
import me.nereo.multi_image_selector.bean.MISImageBean

@Suppress("unused")
class ProfileMediaAdapter(context: Activity) : UcomiRecyclerAdapter(context) {

    /**
     * Backing list for the rows: setMediaList replaces its contents wholesale, and bind indexes
     * into it by adapter position.
     */
    private var mediaList = ArrayList<UserProfileMedia>()
    /**
     * buildImageBeans clears and refills this same instance each time, so a list returned earlier
     * changes on the next call.
     */
    private val imageBeans = ArrayList<MISImageBean>()

    private var selectedPosition = 0
    /**
     * Only the two-argument constructor sets this; otherwise it stays 0.
     */
    private var userId: Long = 0

    constructor(context: Activity, userId: Long) : this(context) {
        this.userId = userId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // create a new view
        val view =
            ListItemPhotowallBinding.inflate(
                inflater,
                parent,
                false
            )
        return MediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    /**
     * A null argument leaves the list empty, so the adapter shows no rows.
     */
    fun setMediaList(data: List<UserProfileMedia>?) {
        mediaList.clear()
        if (data != null) {
            mediaList.addAll(data)
        }
        "AnchorAdaptger setRefreshData ${mediaList.size}"
        notifyDataSetChanged()
    }


    /**
     * Items that are neither image nor video, or whose image or video info is null, are skipped.
     * Bean indices can therefore drift from adapter positions: for [image, video without info,
     * image] it returns two beans, and the second matches adapter position 2.
     */
    fun buildImageBeans(): ArrayList<MISImageBean> {
        imageBeans.clear()
        if (mediaList.isEmpty()) {
            return imageBeans
        }

        // VIP status is read once, so every bean built in this pass uses the same value.
        val now = UcomiApplication.getInstance().currentUser.isVip
        for (media in mediaList) {
            if (media.isImage()) {
                val imageInfo = media.image ?: continue
                val oImage = MISImageBean()
                oImage.d = imageInfo.img_url
                oImage.i = media.id
                // locked when the media is VIP-only and the current user is not VIP
                oImage.j = media.onlyVip() && !now
                if (oImage.j) {
                    // The blurred variant is built from the original image's own width and height.
                    oImage.d = ImageUrls.getBlurredUrl(imageInfo.img_url, imageInfo.width, imageInfo.height)
                }
                oImage.k = imageInfo.width
                oImage.l = imageInfo.height
                imageBeans.add(oImage)
            } else if (media.isVideo()) {
                val videoInfo = media.video ?: continue
                val oVideo = MISImageBean()
                oVideo.d = videoInfo.video_url
                oVideo.g = videoInfo.cover_url
                oVideo.f = true
                oVideo.i = media.id
                oVideo.j = media.onlyVip() && !now
                if (oVideo.j) {
                    // For videos only the cover in g is swapped for a blurred one, while d keeps
                    // the video URL.
                    oVideo.g = ImageUrls.getBlurredUrl(videoInfo.cover_url, videoInfo.width, videoInfo.height)
                }
                oVideo.k = videoInfo.width
                oVideo.l = videoInfo.height
                oVideo.m = videoInfo.duration
                imageBeans.add(oVideo)
            }
        }
        return imageBeans
    }


    inner class MediaViewHolder(private val binding: ListItemPhotowallBinding) : BaseViewHolder(binding.root),
        View.OnClickListener {

        private var position: Int = 0
        lateinit var media: UserProfileMedia

        init {
            setClickListener(this)
        }

        /**
         * Same rule as the j flag in buildImageBeans, inverted, but VIP status is read fresh on
         * every bind.
         */
        private fun isAccessible(media: UserProfileMedia): Boolean {
            return !media.onlyVip() ||
                    UcomiApplication.getInstance().currentUser.isVip
        }

        override fun bind(position: Int) {
            this.position = position
            this.media = mediaList[position]

            // Anything that is not an image takes the video branch, so coverUrl is null when the
            // matching info object is missing.
            val coverUrl = if (media.isImage()) {
                val imageInfo = media.image
                imageInfo?.img_url
            } else {
                val videoInfo = media.video
                videoInfo?.cover_url
            }

            // Hidden first so that only the locked-video branch below can show it.
            binding.coverBg.visibility = View.GONE

            // With a null cover, the head image and lock view keep whatever state they already
            // had.
            if (coverUrl != null) {
                if (isAccessible(media)) {
                    ImageUrls.displaySized(coverUrl, binding.headView, 1200, 1200)
                    binding.lockView.visibility = View.GONE
                    binding.coverBg.visibility = View.GONE
                } else {
                    // Locked videos load the unblurred cover through displayThumbnail at 135x180
                    // dp, while locked images load a blurred URL built at that size.
                    val sized = media.isVideo()
                    if (sized) {
                        ImageUrls.displayThumbnail(coverUrl, binding.headView, dpToPx(135f), dpToPx(180f))
                    } else {
                        ImageUrls.displaySized(
                            ImageUrls.getBlurredUrl(coverUrl, dpToPx(135f), dpToPx(180f)),
                            binding.headView,
                            1200,
                            1200
                        )
                    }
                    binding.lockView.visibility = View.VISIBLE
                    binding.coverBg.visibility = if (media.isImage()) View.GONE else View.VISIBLE
                }
            }

            if (media.isVideo()) {
                binding.videoView.visibility = View.VISIBLE
            } else {
                binding.videoView.visibility = View.GONE
            }
        }

        /**
         * Uses the position stored at the last bind.
         */
        override fun onClick(view: View) {
            selectedPosition = position
            notifyDataSetChanged()
            actionHandler(position, media)
        }
    }
}
