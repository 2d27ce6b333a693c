/*
 * Renders a chat conversation as a RecyclerView list of Snap messages, choosing a view holder from
 * each snap's type and keeping the backing list ordered by create_time. Rows read mSnapDataList by
 * position. Most holders extend BaseSnapViewHolder, whose bind draws the shared avatar, date and
 * highlight frame; the subclass then fills itemFrame and realigns it through setSelfAligned. Each
 * list change is followed by refresh, which rebuilds previewImages so launchImagePreview can find
 * a tapped picture. Voice rows share one VoicePlayer, the playingVoiceUrl and voiceIconView
 * fields, and voiceLoadingUrls, which keeps each voice file downloading at most once at a time.
 */
package com.rentalia.app.ui.chat.adapter

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chatcache.ChatBoxCache
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.base.CacheManager
import com.rentalia.app.base.CommonUtils
import com.rentalia.app.base.RtlUtils
import com.rentalia.app.data.ChatCallRating
import com.rentalia.app.data.ChatJsonMessage
import com.rentalia.app.data.ImageInfo
import com.rentalia.app.data.Snap
import com.rentalia.app.ui.UcomiPreviewActivity
import com.rentalia.app.ui.call.UcomiGiftPlayerActivity
import com.rentalia.app.ui.call.UcomiRatingsActivity
import com.rentalia.app.ui.chat.dlg.CommonPopup
import com.rentalia.base.BaseApplication
import com.rentalia.pictureservice.view.FCImageView
import com.facebook.drawee.generic.RoundingParams
import app.ui.binding.ChatContentLinkBinding
import app.ui.binding.ChatContentPhoneCallBinding
import app.ui.binding.ChatContentStickerItemBinding
import app.ui.binding.ChatFrameItemBinding
import app.ui.binding.ChatImGiftBinding
import app.ui.binding.ChatImgBinding
import app.ui.binding.ChatOppozeCardBinding
import app.ui.binding.ChatPhoneCallRatingBinding
import app.ui.binding.ChatTextItemBinding
import app.ui.binding.ChatUnknownItemBinding
import app.ui.binding.ChatVideoItemBinding
import app.ui.binding.ChatVoiceItemBinding
import app.ui.binding.SystemNotifyItemBinding
import app.ui.binding.WeakMsgItemBinding
import app.ui.common.DurationFormatter
import app.image.ImageUrls
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import me.nereo.multi_image_selector.bean.MISImageBean
import utils.DensityUtils
import utils.JsonUtils
import voice.VoiceFileUtils
import voice.VoicePlayer
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.properties.Delegates

/**
 * Rows are drawn from mSnapDataList. getItemViewType turns a snap's type into a view-type code,
 * and onCreateViewHolder turns that code into a holder; any code it does not list falls back to
 * UnknownViewHolder. The holders are inner classes, so they read the adapter's list, callbacks and
 * voice state directly.
 */
class ChatSnapAdapter(context: Context, private val snapDisplayMode: Int) :
    ChatBaseRecylerAdapter(context) {

    /**
     * Minimum on-screen width, in pixels, for a lone picture laid out by bindImages. With
     * Delegates.notNull, any read before the init block below throws IllegalStateException, so
     * that assignment must stay ahead of any use.
     */
    private var minImageWidth: Int by Delegates.notNull()

    init {
        // Converted once per adapter, so the 150 dp floor follows the density of the context
        // passed in.
        minImageWidth = dpToPx(150f)
    }

    /**
     * Called from updateSendStatus when the user taps the error icon of a failed send, and set by
     * setOnSnapLongClick. Like the other callbacks here it defaults to a no-op, so holders can
     * call it before the host registers anything.
     */
    private var onErrorClick: (Snap) -> Unit = {}
    private var onDeleteSnap: (Snap) -> Unit = {}
    /**
     * Called on a long press on another user's avatar; its Boolean result becomes the long-click's
     * consumed flag.
     */
    private var resolveUserNick: (Long, String) -> Boolean = { _, _ -> false }
    /**
     * Run by diffAndUpdate after new snaps are added; set by setOnDataEmpty.
     */
    private var onShowNewMsg: () -> Unit = {}
    private var resolveNick: (Long, String) -> String = { _, nickname -> nickname }
    /**
     * Asked by BaseSnapViewHolder.bind for the avatar URL to show; the default returns owner_head
     * unchanged. Set by setOnRemarkChanged.
     */
    private var resolveHeadUrl: (Long, String) -> String = { _, headUrl -> headUrl }
    private var resolveHighestRole: (Long, Int) -> Int = { _, roleType -> roleType }
    private var onSnapClick: (Snap) -> Unit = {}
    private var onMediaAction: (String, () -> Unit) -> Unit = { _, _ -> }
    /**
     * Given a row's index by showSnapMenu when the row's top has scrolled above the list; set by
     * setOnPageSelected.
     */
    private var onMoveToPosition: (Int) -> Unit = {}
    private var onLoadSnapId: (Long) -> Unit = {}
    /**
     * Run when a call-record bubble is tapped; set by setOnClearListener.
     */
    private var onCallPhone: () -> Unit = {}
    /**
     * Id compared against the previous row's id during bind. It starts at 0, and removeSnap moves
     * it to the preceding row when the row holding it is removed.
     */
    private var prevSnapId: Long = 0
    /**
     * URL of the voice message last started by a tap. All voice rows share it, so a tap on one row
     * can tell whether that row is the one playing. Null (playback finished) and an empty string
     * (stopped by a second tap) both mean nothing is playing, and the start check treats them
     * alike.
     */
    private var playingVoiceUrl: String? = null
    /**
     * The row whose id matches plays a one-time background flash the next time it is bound. bind
     * sets this back to 0, so later rebinds of that row do not flash again.
     */
    var highlightSnapId: Long = 0
    /**
     * Icon of the voice row that started the current playback. It is kept so that a tap on any
     * other row can stop this row's frame animation before starting its own.
     */
    var voiceIconView: ImageView? = null
    /**
     * Voice URLs whose download is in flight. VoiceViewHolder adds a URL before starting a
     * download and skips the download when add returns false. VoiceDownloadCallback removes the
     * URL on success or error, so a failed download is tried again on a later bind.
     */
    internal val voiceLoadingUrls = HashSet<String>()
    /**
     * Flat gallery of every picture, sticker and video in the list, in list order. refresh
     * rebuilds it, and launchImagePreview hands the whole list to the preview screen.
     */
    private val previewImages = ArrayList<MISImageBean>()
    /**
     * Backing list; its positions are the adapter positions. setDataList, appendSnaps and the
     * batch path of diffAndUpdate leave it ascending by create_time. updateSnap and the single-add
     * path of diffAndUpdate append at the end without sorting.
     */
    private var mSnapDataList = ArrayList<Snap>()
    /**
     * One player for all voice rows, so starting one message stops another; clearSelection stops
     * it when the host asks.
     */
    var voicePlayer = VoicePlayer()
        private set

    /**
     * Base for framed rows. The ChatFrameItemBinding supplies the avatar, date label, highlight
     * area and the itemFrame container, into which each subclass inflates its content when
     * constructed. Subclasses call super.bind first, which sets snapModel and aligns the row
     * before they fill their own views.
     */
    open inner class BaseSnapViewHolder(val baseBinding: ChatFrameItemBinding) :
        BaseViewHolder(baseBinding.root) {

        /**
         * Set at the start of every bind. Listeners attached during bind read this property when
         * clicked instead of capturing a copy, so after the holder is rebound they act on the new
         * snap.
         */
        lateinit var snapModel: Snap

        override fun bind(position: Int) {
            this.snapModel = mSnapDataList[position]
            // The first row has nothing above it, so it always gets an avatar and a date label.
            if (position == 0) {
                baseBinding.newMsgTag.visibility = View.GONE
                baseBinding.chatFrameHead.visibility = View.VISIBLE
                baseBinding.chatDateTime.visibility = View.VISIBLE
                baseBinding.chatDateTime.text =
                    CommonUtils.formatMessageTime(snapModel.create_time, mContext)
            } else {
                val lastModel = mSnapDataList[position - 1]
                if (lastModel.id == prevSnapId) {
                    baseBinding.newMsgTag.visibility = View.GONE
                } else {
                    baseBinding.newMsgTag.visibility = View.GONE
                }
                // The label is hidden when the previous snap is less than a minute away in either
                // direction. For example, 12:00:10 after 12:00:00 hides it, while 12:01:10 after
                // 12:00:00 shows it.
                if (isWithinMinute(lastModel.create_time, snapModel.create_time)) {
                    baseBinding.chatDateTime.visibility = View.GONE
                } else {
                    baseBinding.chatDateTime.visibility = View.VISIBLE
                    baseBinding.chatDateTime.text =
                        CommonUtils.formatMessageTime(snapModel.create_time, mContext)
                }
                // canMergeSnaps decides whether this row continues the previous owner's run of
                // messages and so can drop its avatar.
                if (canMergeSnaps(lastModel, snapModel)) {
                    baseBinding.chatFrameHead.visibility = View.GONE
                } else {
                    baseBinding.chatFrameHead.visibility = View.VISIBLE
                }
            }
            // An empty URL from the resolver shows the bundled notify icon; otherwise the avatar
            // is requested at 48 dp square.
            val newestHeadUrl = resolveHeadUrl.invoke(snapModel.ownerId, snapModel.owner_head)
            if (TextUtils.isEmpty(newestHeadUrl)) {
                ImageUrls.displayResource(
                    R.drawable.ucomi_drawable_ic_system_notify,
                    baseBinding.chatFrameHead
                )
            } else {
                ImageUrls.displaySized(newestHeadUrl, baseBinding.chatFrameHead, dpToPx(48f), dpToPx(48f))
            }
            // Only a positive ownerId opens a profile; an id of zero or less makes the tap do
            // nothing.
            baseBinding.chatFrameHead.setOnClickListener {
                if (snapModel.ownerId > 0) {
                    UcomiPageRouter.openUserProfile(mContext, snapModel.ownerId)
                }
            }
            // A long press on one's own avatar is consumed and does nothing. For anyone else, the
            // resolveUserNick callback decides, and its result is returned as the consumed flag.
            if (snapModel.ownerId == UcomiApplication.getApplication().currentUser.uid) {
                baseBinding.chatFrameHead.setOnLongClickListener { true }
            } else {
                baseBinding.chatFrameHead.setOnLongClickListener {
                    resolveUserNick.invoke(snapModel.ownerId, snapModel.owner_name)
                }
            }
            baseBinding.chatDiscussFeedGroup.visibility = View.GONE
            // Own messages go to the end side and others to the start; subclasses extend
            // setSelfAligned to restyle their content for that side.
            setSelfAligned(snapModel.ownerId == UcomiApplication.getApplication().currentUser.uid)
            // ValueAnimator.ofInt(0, 255, 0) runs the alpha up to 255 and back to 0 over 600 ms,
            // so the pale fill fades in and out once. Resetting highlightSnapId limits the flash
            // to this bind.
            if (snapModel.id == highlightSnapId) {
                val animator = ValueAnimator.ofInt(0, 255, 0)
                animator.duration = 600
                animator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    baseBinding.highlightArea.setBackgroundColor(Color.argb(value, 255, 247, 233))
                }
                animator.start()
                highlightSnapId = 0
            } else {
                // A holder reused from a highlighted row could still carry the fill, so
                // non-highlighted rows clear it to transparent.
                baseBinding.highlightArea.setBackgroundColor(0)
            }
        }

        fun bindImage(
            imageView: FCImageView,
            imageInfo: ImageInfo,
            aspectRatio: Boolean,
            imageId: Long
        ) {
            if (!imageInfo.img_url.startsWith("http://") && !imageInfo.img_url.startsWith("https://")) {
                ImageUrls.displayResource(R.drawable.ucomi_svg_icon_chat_default_image, imageView)
                imageView.setOnClickListener { }
                return
            }
            ImageUrls.display(imageInfo.img_url, imageView)
            if (aspectRatio) {
                imageView.setOnClickListener {
                    launchImagePreview(imageInfo.img_url, imageId)
                }
            }
        }

        /**
         * Lays out the picture views for a snap. Both lists are read at index 0 before any size
         * check, so an empty list throws IndexOutOfBoundsException. With exactly one picture and
         * one view, the view gets minImageWidth when the picture's width is below it, and
         * match_parent (-1) otherwise. Example: a 100 px wide picture on a device where 150 dp is
         * 450 px gets width 450. In every other case each view becomes a square tile.
         */
        fun bindImages(
            imageId: Long, infoList: List<ImageInfo>, list: ArrayList<FCImageView>, aspectRatio: Boolean) {
            val image = list[0]
            val imageInfo = infoList[0]
            var width = -1
            if (infoList.size == 1 && list.size == 1) {
                val currentWidth = image.layoutParams.width
                if (imageInfo.width < minImageWidth) {
                    width = minImageWidth
                }
                // requestLayout is called only when the width really changes, so rebinding a row
                // with the same size does not trigger another layout pass.
                if (currentWidth != width) {
                    image.layoutParams.width = width
                    image.requestLayout()
                }
                image.setAspectRatio(
                    calcAspectRatio(imageInfo.width.toFloat(), imageInfo.height.toFloat())
                )
                bindImage(image, imageInfo, aspectRatio, imageId)
            } else {
                // The loop runs over the views, not the infos, so infoList needs at least as many
                // entries as there are views.
                for (p1 in 0 until list.size) {
                    val image1 = list[p1]
                    image1.layoutParams.width = -1
                    image1.setAspectRatio(1f)
                    bindImage(image1, infoList[p1], aspectRatio, imageId)
                }
            }
        }

        /**
         * Puts the row on the end side when aligned is true and on the start side otherwise. It
         * moves the avatar and the first child of itemFrame, which is the content placed there by
         * a subclass or by inflateItemLayout. Both casts assume itemFrame is a RelativeLayout.
         * Each branch removes the opposite rule before adding its own, because a reused holder
         * still carries its last row's rule and RelativeLayout would otherwise apply both. An
         * empty itemFrame leaves everything untouched.
         */
        open fun setSelfAligned(aligned: Boolean) {
            val firstChild = baseBinding.itemFrame.getChildAt(0)
            if (firstChild != null) {
                val bgLayoutParams = firstChild.layoutParams as RelativeLayout.LayoutParams
                if (aligned) {
                    bgLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                    bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                    bgLayoutParams.marginEnd = dpToPx(0f)
                    // Own messages show no avatar, while the other branch always shows one.
                    baseBinding.chatFrameHead.visibility = View.GONE
                    val headParams =
                        baseBinding.chatFrameHead.layoutParams as RelativeLayout.LayoutParams
                    headParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                    headParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                    UcomiApplication.getInstance().currentUser.isVip
                    UcomiApplication.getInstance().currentUser.isGod
                } else {
                    bgLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                    bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                    baseBinding.chatFrameHead.visibility = View.VISIBLE
                    val headParams =
                        baseBinding.chatFrameHead.layoutParams as RelativeLayout.LayoutParams
                    headParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                    headParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                }
            }
        }

        /**
         * Handles a long press on a row's content. If the row's top is above the list (y below
         * zero), the host is first asked to scroll to the row's index; indexOf gives -1 for a snap
         * no longer in the list. Only type 1 snaps, which getItemViewType sends to TextViewHolder,
         * get a popup with a copy entry. The return value is true only then and is used as the
         * long-click consumed flag.
         */
        fun showSnapMenu(snap: Snap, view: View): Boolean {
            if (baseBinding.root.y < 0.0f) {
                onMoveToPosition.invoke(mSnapDataList.indexOf(snap))
            }
            val popup = CommonPopup(mContext)
            val imageId = if (snap.type == 9 || snap.type == 2) {
                snap.img_id
            } else if (snap.type == 8 && snap.multi_images != null && snap.multi_images.size == 1) {
                snap.multi_images[0].id
            } else {
                0L
            }

            var blocked: Boolean

            // Only text messages offer a menu entry (copy)
            if (snap.type == 1) {
                popup.addItem(mContext.getString(R.string.ucomi_string_copy)) {
                    // The cast holds because TextViewHolder, the only holder for type 1, passes
                    // its chatText as the anchor.
                    copyTextToClipboard(mContext, (view as TextView).text.toString())
                }
                blocked = true
            } else {
                blocked = false
            }

            dispatchSnap(snap, {}, {})
            if (blocked) {
                popup.showAnchored(view)
            }
            return blocked
        }
    }

    /**
     * Shows an HTML-formatted text message, whose first link can open a user's profile.
     */
    inner class TextViewHolder(baseBinding: ChatFrameItemBinding) : BaseSnapViewHolder(baseBinding) {

        private val binding = ChatTextItemBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bind(position: Int) {
            super.bind(position)

            val span = CommonUtils.fromHtml(snapModel.text_content)
            // Only the first URLSpan is examined. If its host is user-profile and its uid query
            // value parses as a Long, a tap opens that profile. For example, a link with uid=42
            // opens user 42, while uid=abc yields null from toLongOrNull and leaves the tap inert.
            val spans = span.getSpans(0, span.length, URLSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                val uri = Uri.parse(spans.first().url)
                val uidParam = uri.getQueryParameter("uid")
                val targetUid: Long? = uidParam?.toLongOrNull()
                if (TextUtils.equals(uri.host, "user-profile") && targetUid != null) {
                    val uid = targetUid
                    binding.chatText.setOnClickListener {
                        UcomiPageRouter.openProfileDetail(mContext, uid)
                    }
                } else {
                    // Every path sets a listener, so a reused holder never keeps the previous
                    // message's profile link.
                    binding.chatText.setOnClickListener { }
                }
            } else {
                binding.chatText.setOnClickListener { }
            }
            binding.chatText.text = span
            binding.chatText.setOnLongClickListener {
                showSnapMenu(snapModel, binding.chatText)
            }
            updateSendStatus(snapModel, binding.chatTextErrorImage)
        }

        /**
         * Picks the bubble drawable by side and by layout direction, since the RTL variants are
         * separate resources. It also keeps the failed-send icon on the inner side of the bubble:
         * before it (START_OF chat_text) for own messages and after it for others.
         */
        override fun setSelfAligned(aligned: Boolean) {
            super.setSelfAligned(aligned)
            if (aligned) {
                if (RtlUtils.isRtl()) {
                    binding.chatText.setBackgroundResource(R.drawable.ucomi_dra_corners24dp_msg_me_bg_rtl)
                } else {
                    binding.chatText.setBackgroundResource(R.drawable.ucomi_dra_corners24dp_msg_me_bg)
                }
                binding.chatText.setTextColor(getColorCompat(R.color.white))
                val clickParams =
                    binding.chatText.layoutParams as RelativeLayout.LayoutParams
                clickParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                clickParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                val errParams =
                    binding.chatTextErrorImage.layoutParams as RelativeLayout.LayoutParams
                errParams.removeRule(RelativeLayout.END_OF)
                errParams.addRule(RelativeLayout.START_OF, R.id.chat_text)
            } else {
                if (RtlUtils.isRtl()) {
                    binding.chatText.setBackgroundResource(R.drawable.ucomi_dra_corners24dp_msg_ta_bg_rtl)
                } else {
                    binding.chatText.setBackgroundResource(R.drawable.ucomi_dra_corners24dp_msg_ta_bg)
                }
                binding.chatText.setTextColor(getColorCompat(R.color.white))
                val clickParams =
                    binding.chatText.layoutParams as RelativeLayout.LayoutParams
                clickParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                clickParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                val errParams =
                    binding.chatTextErrorImage.layoutParams as RelativeLayout.LayoutParams
                errParams.removeRule(RelativeLayout.START_OF)
                errParams.addRule(RelativeLayout.END_OF, R.id.chat_text)
            }
        }
    }

    /**
     * Shows a sticker image, sized by the snap's img_width and img_height.
     */
    inner class StickerViewHolder(baseBinding: ChatFrameItemBinding) : BaseSnapViewHolder(baseBinding) {

        private val binding =
            ChatContentStickerItemBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bind(position: Int) {
            super.bind(position)

            // For the current user's own stickers, a URL cached under a key built from the
            // original URL's hashCode is preferred. When the cache holds nothing, img_original_url
            // is used.
            var resolvedUrl = snapModel.img_original_url
            if (snapModel.ownerId == UcomiApplication.getApplication().currentUid) {
                val cachedUrl = CacheManager.getInstance(mContext)
                    .getAsString("cache_url_sticker_image" + resolvedUrl.hashCode())
                resolvedUrl = if (!TextUtils.isEmpty(cachedUrl)) cachedUrl else resolvedUrl
            }
            // This is floating-point division, so a zero img_height gives an infinite or NaN ratio
            // instead of throwing.
            binding.chatSticker.setAspectRatio(
                snapModel.img_width.toFloat() / snapModel.img_height
            )
            // The loaded URL is kept in the view's tag, so rebinding the same sticker skips a new
            // request. Only a missing, empty or different tag triggers a load.
            val tag = binding.chatSticker.tag
            if (tag == null || TextUtils.isEmpty(tag.toString()) || resolvedUrl != tag) {
                ImageUrls.displaySized(
                    resolvedUrl,
                    binding.chatSticker,
                    snapModel.img_width,
                    snapModel.img_height
                )
                binding.chatSticker.tag = resolvedUrl
            }
            // Opens the gallery only for snaps with send status 0, the status that
            // updateSendStatus shows without an error icon. The lookup uses img_original_url
            // because refresh records type 9 snaps under that URL, not under the cached one.
            binding.chatSticker.setOnClickListener {
                if (snapModel.snap_send_status == 0) {
                    launchImagePreview(snapModel.img_original_url, snapModel.id)
                }
            }
            binding.chatSticker.setOnLongClickListener {
                showSnapMenu(snapModel, binding.chatSticker)
            }
        }

        /**
         * Stickers get the same corner radius on all four corners, whichever side they are on.
         */
        override fun setSelfAligned(aligned: Boolean) {
            super.setSelfAligned(aligned)
            binding.chatSticker.hierarchy.setRoundingParams(
                RoundingParams.fromCornersRadii(
                    getDefaultMargin(),
                    getDefaultMargin(),
                    getDefaultMargin(),
                    getDefaultMargin()
                )
            )
        }
    }

    /**
     * Card built from a JSON payload with a cover, a text and a link; no long-press menu is
     * attached to it.
     */
    inner class ShareLinkViewHolder(baseBinding: ChatFrameItemBinding) : BaseSnapViewHolder(baseBinding) {

        private val binding =
            SystemNotifyItemBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bind(position: Int) {
            super.bind(position)

            val content = JsonUtils.fromJson(
                snapModel.json_content,
                ChatJsonMessage::class.java
            )
            // Each optional field has its own fallback. An empty cover shows the launcher icon;
            // otherwise the cover is requested at 288 by 168 dp. An empty text hides the text
            // view, and an empty link_url makes a tap do nothing.
            if (TextUtils.isEmpty(content.cover)) {
                ImageUrls.displayResource(R.mipmap.ic_launcher, binding.systemCover)
            } else {
                ImageUrls.displaySized(
                    content.cover,
                    binding.systemCover,
                    dpToPx(288f),
                    dpToPx(168f)
                )
            }
            if (TextUtils.isEmpty(content.content)) {
                binding.systemContent.visibility = View.GONE
            } else {
                binding.systemContent.visibility = View.VISIBLE
                binding.systemContent.text = content.content
            }
            if (TextUtils.isEmpty(content.link_url)) {
                binding.root.setOnClickListener { }
            } else {
                binding.root.setOnClickListener {
                    // A link starting with http, which also matches https, opens in the web page
                    // screen. Anything else is passed to the router as an activity name.
                    if (content.link_url.startsWith("http")) {
                        UcomiPageRouter.openWebPage(mContext, content.link_url)
                    } else {
                        UcomiPageRouter.startActivityByName(mContext, content.link_url)
                    }
                }
            }
        }
    }

    /**
     * Link preview card with a cover, a title, a source line and a tap that opens link_url.
     */
    inner class LinkViewHolder(baseBinding: ChatFrameItemBinding) : BaseSnapViewHolder(baseBinding) {

        private var linkMessage: ChatJsonMessage? = null
        private val binding = ChatContentLinkBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bind(position: Int) {
            super.bind(position)

            val message = JsonUtils.fromJson(
                snapModel.json_content,
                ChatJsonMessage::class.java
            )
            linkMessage = message
            // A null parse result skips the card entirely.
            if (message != null) {
                bindLinkCard(message)
                // Once laid out, a one-line title is replaced by the multi-line variant
                binding.titleText.post {
                    // This check runs from post, after layout, because lineCount is 0 until the
                    // TextView has been laid out.
                    if (!TextUtils.isEmpty(message.title) && binding.titleText.lineCount == 1) {
                        binding.titleText.text = CommonUtils.fromHtml(
                            mContext.getString(R.string.ucomi_string_multi_line,
                                message.title)
                        )
                    }
                }
                binding.clickerArea.setOnLongClickListener {
                    showSnapMenu(snapModel, binding.rootLayout)
                }
            }
        }

        /**
         * Fills the card from the parsed message; centerImage is always hidden for this card.
         */
        private fun bindLinkCard(linkMessage: ChatJsonMessage) {
            binding.centerImage.visibility = View.GONE
            if (TextUtils.isEmpty(linkMessage.cover)) {
                ImageUrls.displayResource(R.mipmap.ic_launcher, binding.headImage)
            } else {
                ImageUrls.displaySized(
                    linkMessage.cover,
                    binding.headImage,
                    dpToPx(70f),
                    dpToPx(70f)
                )
            }
            binding.titleText.text = linkMessage.title
            binding.description.text =
                CommonUtils.fromHtml(mContext.getString(R.string.ucomi_string_link_from, linkMessage.source))
            // A tap always opens link_url as a web page.
            binding.clickerArea.setOnClickListener {
                UcomiPageRouter.openWebPage(mContext, linkMessage.link_url)
            }
        }

        /**
         * Swaps the card background for the side and moves the card to the row's end or start
         * edge.
         */
        override fun setSelfAligned(aligned: Boolean) {
            super.setSelfAligned(aligned)
            if (aligned) {
                binding.rootLayout.setBackgroundResource(R.drawable.ucomi_dra_corners20dp_white_except_right_bottom_stroke_6d)
                val clickParams =
                    binding.rootLayout.layoutParams as RelativeLayout.LayoutParams
                clickParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                clickParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            } else {
                binding.rootLayout.setBackgroundResource(R.drawable.ucomi_dra_corners20dp_white_except_left_bottom_stroke_6d)
                val clickParams =
                    binding.rootLayout.layoutParams as RelativeLayout.LayoutParams
                clickParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                clickParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            }
        }
    }

    /**
     * Shows a call log entry whose text depends on the JSON status and on who placed the call.
     */
    inner class CallRecordViewHolder(baseBinding: ChatFrameItemBinding) : BaseSnapViewHolder(baseBinding) {

        private val binding =
            ChatContentPhoneCallBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bind(position: Int) {
            super.bind(position)

            val richBean = JsonUtils.fromJson(
                snapModel.json_content,
                ChatJsonMessage::class.java
            )
            // fromUid is true when the JSON's user_id is the current user. It chooses both the
            // wording for statuses 2 to 4 and the side of the bubble.
            val fromUid = UcomiApplication.getInstance().isCurrentUser(richBean.user_id)
            // Status 1 shows count formatted by DurationFormatter. Statuses 5 and 6 read the same
            // for both sides, and any other value shows the literal Unknown.
            binding.phoneCallText.text = when (richBean.status) {
                1 -> mContext.getString(R.string.ucomi_string_duration_xxx, DurationFormatter.format(
                    richBean.count))
                2 -> {
                    if (fromUid) mContext.getString(R.string.ucomi_string_canceled)
                    else mContext.getString(R.string.ucomi_string_call_canceled)
                }
                3 -> {
                    if (fromUid) mContext.getString(R.string.ucomi_string_call_declined)
                    else mContext.getString(R.string.ucomi_string_declined)
                }
                4 -> {
                    if (fromUid) mContext.getString(R.string.ucomi_string_call_no_response)
                    else mContext.getString(R.string.ucomi_string_call_missed_call)
                }
                5 -> mContext.getString(R.string.ucomi_string_busy_line)
                6 -> mContext.getString(R.string.ucomi_string_call_connect_failed)
                else -> {
                    "Unknown"
                }
            }
            if (fromUid) {
                if (RtlUtils.isRtl()) {
                    binding.phoneCallLayout.setBackgroundResource(R.drawable.ucomi_dra_corners24dp_msg_me_bg_rtl)
                } else {
                    binding.phoneCallLayout.setBackgroundResource(R.drawable.ucomi_dra_corners24dp_msg_me_bg)
                }
                binding.phoneCallText.setTextColor(getColorCompat(R.color.white))
                binding.phoneCallIcon.setImageResource(R.drawable.ucomi_drawable_ic_chat_detail_call_self)
                val clickParams =
                    binding.phoneCallLayout.layoutParams as RelativeLayout.LayoutParams
                clickParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                clickParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                clickParams.marginEnd = dpToPx(10f)
            } else {
                if (RtlUtils.isRtl()) {
                    binding.phoneCallLayout.setBackgroundResource(R.drawable.ucomi_dra_corners24dp_msg_ta_bg_rtl)
                } else {
                    binding.phoneCallLayout.setBackgroundResource(R.drawable.ucomi_dra_corners24dp_msg_ta_bg)
                }
                binding.phoneCallText.setTextColor(getColorCompat(R.color.white))
                binding.phoneCallIcon.setImageResource(R.drawable.ucomi_drawable_ic_chat_detail_call_self)
                val clickParams =
                    binding.phoneCallLayout.layoutParams as RelativeLayout.LayoutParams
                clickParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                clickParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            }
            binding.phoneCallLayout.setOnClickListener {
                onCallPhone.invoke()
            }
            // The base bind already aligned the row by snap owner. This second call realigns it by
            // the JSON's user_id, and because it runs last it decides the final side.
            setSelfAligned(fromUid)
        }
    }

    /**
     * Unframed row, with no avatar or date, showing a finished call's duration, amount and rating.
     */
    inner class CallRatingViewHolder(private val binding: ChatPhoneCallRatingBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val snapModel = mSnapDataList[position]
            val content = JsonUtils.fromJson(
                snapModel.json_content,
                ChatJsonMessage::class.java
            )
            // received is true when the JSON user_id is someone else. It selects the consume
            // wording here (the earned wording otherwise) and decides below whether this side may
            // rate.
            val received = !UcomiApplication.getInstance().isCurrentUser(content.user_id)
            binding.duration.text = mContext.getString(R.string.ucomi_string_call_duration_xxx,
                DurationFormatter.format(content.duration.toInt()))
            binding.consume.text = if (received) {
                mContext.getString(R.string.ucomi_string_consume_xxx, content.consume.toString())
            } else {
                mContext.getString(R.string.ucomi_string_earned_xxx, content.consume.toString())
            }
            // Status 1 shows the stored rating with a fold toggle for the tag list. Any other
            // status shows an empty rating bar and, for the received side, a button to rate.
            if (content.status == 1) {
                binding.title.text = if (received) {
                    mContext.getString(R.string.ucomi_string_thanks_for_rating)
                } else {
                    mContext.getString(R.string.ucomi_string_call_ended)
                }
                binding.ratingBar.rating = content.rating
                binding.ratingBtn.setBackgroundResource(R.drawable.ucomi_dra_corners24dp_f6f6fa)
                // The button label follows the tag list's current visibility, because a reused
                // holder may still have the list open from an earlier row.
                if (binding.tags.visibility == View.VISIBLE) {
                    binding.ratingBtn.text = mContext.getString(R.string.ucomi_string_fold)
                } else {
                    binding.ratingBtn.text = mContext.getString(R.string.ucomi_string_unfold)
                }
                binding.ratingBtn.setOnClickListener {
                    if (binding.tags.visibility == View.VISIBLE) {
                        binding.tags.visibility = View.GONE
                        binding.ratingBtn.text = mContext.getString(R.string.ucomi_string_unfold)
                    } else {
                        binding.tags.visibility = View.VISIBLE
                        binding.ratingBtn.text = mContext.getString(R.string.ucomi_string_fold)
                        // The tag views are rebuilt on each unfold, so folding and unfolding
                        // repeatedly never duplicates them. A null rating_tags leaves the list
                        // empty.
                        binding.tags.removeAllViews()
                        val tags = content.rating_tags
                        if (tags != null) {
                            for (tag in tags) {
                                val textView = TextView(mContext)
                                textView.text = tag.tag + " " + tag.count + " "
                                textView.setBackgroundResource(R.drawable.ucomi_dra_corners18dp_f6f6f6)
                                textView.setPaddingRelative(dpToPx(12f), 0, dpToPx(12f), 0)
                                textView.setTextColor(getColorCompat(R.color.b1))
                                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                                textView.textSize = 14f
                                textView.maxLines = 1
                                textView.ellipsize = TextUtils.TruncateAt.END
                                // Read at click time, when the row has been laid out and has a
                                // real width. Each tag therefore stays 30 dp narrower than the row
                                // and ends with an ellipsis beyond that.
                                textView.maxWidth = binding.root.width - dpToPx(30f)
                                val params = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    dpToPx(36f)
                                )
                                binding.tags.addView(textView, params)
                            }
                        }
                    }
                }
            } else {
                binding.title.text = if (received) {
                    mContext.getString(R.string.ucomi_string_call_end_rate_me)
                } else {
                    mContext.getString(R.string.ucomi_string_call_ended)
                }
                binding.ratingBar.rating = 0f
                if (received) {
                    binding.ratingBtn.setBackgroundResource(R.drawable.ucomi_dra_corners36dp_graditen_ffd422_ff9b12)
                    binding.ratingBtn.text = mContext.getString(R.string.ucomi_string_ratings)
                    binding.ratingBtn.setOnClickListener {
                        // The same JSON is parsed again as ChatCallRating and tagged with this
                        // snap's id before the rating screen opens.
                        val bean = JsonUtils.fromJson(
                            snapModel.json_content,
                            ChatCallRating::class.java
                        )
                        bean.snap_id = snapModel.id
                        UcomiRatingsActivity.startRatingsOnly(mContext, bean)
                    }
                } else {
                    // The side that cannot rate gets no button background and a no-op listener,
                    // which replaces any listener from a previous binding.
                    binding.ratingBtn.setBackgroundResource(0)
                    binding.ratingBtn.text = mContext.getString(R.string.ucomi_string_not_ratings)
                    binding.ratingBtn.setOnClickListener { }
                }
            }
        }
    }

    /**
     * Single-picture row, used for type 2 snaps and for type 8 snaps holding exactly one picture.
     */
    inner class ImageViewHolder(baseBinding: ChatFrameItemBinding) :
        BaseSnapViewHolder(baseBinding) {

        private val binding = ChatImgBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bind(position: Int) {
            super.bind(position)
            // A text_content naming an existing file is shown instead of img_original_url, so a
            // picture still on the device loads from there. An empty text_content or a missing
            // file falls back to the remote URL.
            val imageUrl = if (TextUtils.isEmpty(snapModel.text_content)) {
                snapModel.img_original_url
            } else if (File(snapModel.text_content).exists()) {
                snapModel.text_content
            } else {
                snapModel.img_original_url
            }
            binding.chatImage.tag = imageUrl
            // Example: at a density where 200 dp is 600 px, a 1080 by 1920 picture gives scale 600
            // / 1920 = 0.3125 and a 337 by 600 box. Its ratio of 0.5617 is below 0.5625, so
            // calcAspectRatio clamps it to 0.5625.
            val size = computeImageSize(snapModel.img_width, snapModel.img_height)
            val maxWidth = size.first
            val maxHeight = size.second
            binding.chatImage.setAspectRatio(
                calcAspectRatio(maxWidth.toFloat(), maxHeight.toFloat())
            )

            val lp = binding.chatImage.layoutParams as RelativeLayout.LayoutParams
            lp.width = maxWidth
            lp.height = maxHeight
            binding.chatImage.layoutParams = lp
            if (!TextUtils.isEmpty(imageUrl) && binding.chatImage.tag == imageUrl) {
                if (imageUrl.startsWith("http://")) {
                    ImageUrls.displaySized(imageUrl, binding.chatImage, maxWidth, maxHeight)
                } else {
                    ImageUrls.displayUri(imageUrl, binding.chatImage)
                }
            } else {
                ImageUrls.displayResource(
                    R.drawable.ucomi_svg_icon_chat_default_image,
                    binding.chatImage
                )
            }
            setSelfAligned(
                snapModel.ownerId == UcomiApplication.getApplication().currentUser.uid
            )
            // The preview opens only with send status 0. It looks up img_original_url, the URL
            // that refresh records for type 2 snaps.
            binding.chatImage.setOnClickListener {
                if (snapModel.snap_send_status == 0) {
                    launchImagePreview(snapModel.img_original_url, snapModel.id)
                }
            }
            binding.chatImage.setOnLongClickListener {
                showSnapMenu(snapModel, binding.chatImage)
            }
            updateSendStatus(snapModel, binding.chatImgErrorImage)
        }

        /**
         * Both sides use the same radius on all corners and the same margins. Only the side rule
         * and the error icon's position flip: the icon sits before the picture for own messages
         * and after it for others.
         */
        override fun setSelfAligned(aligned: Boolean) {
            super.setSelfAligned(aligned)
            if (aligned) {
                binding.chatImage.hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        getDefaultMargin(),
                        getDefaultMargin(),
                        getDefaultMargin(),
                        getDefaultMargin()
                    )
                )
                val imgParams = binding.chatImage.layoutParams as RelativeLayout.LayoutParams
                imgParams.marginStart = dpToPx(8f)
                imgParams.marginEnd = dpToPx(8f)
                imgParams.topMargin = dpToPx(5f)
                imgParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                imgParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                val errParams =
                    binding.chatImgErrorImage.layoutParams as RelativeLayout.LayoutParams
                errParams.removeRule(RelativeLayout.END_OF)
                errParams.addRule(RelativeLayout.START_OF, R.id.chat_image)

            } else {
                binding.chatImage.hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        getDefaultMargin(),
                        getDefaultMargin(),
                        getDefaultMargin(),
                        getDefaultMargin()
                    )
                )
                val imgParams = binding.chatImage.layoutParams as RelativeLayout.LayoutParams
                imgParams.marginEnd = dpToPx(8f)
                imgParams.marginStart = dpToPx(8f)
                imgParams.topMargin = dpToPx(5f)
                imgParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                imgParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                val errParams =
                    binding.chatImgErrorImage.layoutParams as RelativeLayout.LayoutParams
                errParams.removeRule(RelativeLayout.START_OF)
                errParams.addRule(RelativeLayout.END_OF, R.id.chat_image)

            }
        }
    }

    /**
     * Gift row showing the gift icon and price, and playing the gift's animation on tap.
     */
    inner class GiftViewHolder(baseBinding: ChatFrameItemBinding) :
        BaseSnapViewHolder(baseBinding) {

        private val binding = ChatImGiftBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bind(position: Int) {
            super.bind(position)

            val giftMsg = JsonUtils.fromJson(
                snapModel.json_content,
                ChatJsonMessage::class.java
            )
            // isRecv is true when the gift's to_uid is someone else. It is passed to
            // setSelfAligned after the base bind, so the recipient field, not the snap owner,
            // decides the final side.
            val isRecv = !UcomiApplication.getInstance().isCurrentUser(giftMsg.to_uid)
            ImageUrls.displaySized(giftMsg.icon, binding.chatImGiftIcon, dpToPx(48f), dpToPx(48f))
            binding.chatImGiftCost.text = giftMsg.price.toString()
            setSelfAligned(isRecv)
            updateSendStatus(snapModel, binding.chatImImageError)
            binding.chatImGiftLayout.setOnClickListener {
                // Gifts without an animation_url ignore taps.
                if (!TextUtils.isEmpty(giftMsg.animation_url)) {
                    UcomiGiftPlayerActivity.start(mContext, giftMsg.animation_url)
                }
            }
        }

        /**
         * Keeps the failed-send icon on the inner side of the gift layout.
         */
        override fun setSelfAligned(aligned: Boolean) {
            super.setSelfAligned(aligned)
            if (aligned) {
                val errParams =
                    binding.chatImImageError.layoutParams as RelativeLayout.LayoutParams
                errParams.removeRule(RelativeLayout.END_OF)
                errParams.addRule(RelativeLayout.START_OF, R.id.chat_im_gift_layout)
            } else {
                val errParams =
                    binding.chatImImageError.layoutParams as RelativeLayout.LayoutParams
                errParams.removeRule(RelativeLayout.START_OF)
                errParams.addRule(RelativeLayout.END_OF, R.id.chat_im_gift_layout)
            }
        }
    }

    /**
     * Video row: a cover picture sized the same way as ImageViewHolder's; tapping it plays
     * play_url.
     */
    inner class VideoViewHolder(baseBinding: ChatFrameItemBinding) : BaseSnapViewHolder(baseBinding) {

        private val binding = ChatVideoItemBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bind(position: Int) {
            super.bind(position)

            val coverUrl = snapModel.cover_url
            binding.chatVideoCover.tag = coverUrl
            val size = computeImageSize(snapModel.img_width, snapModel.img_height)
            val maxWidth = size.first
            val maxHeight = size.second
            binding.chatVideoCover.setAspectRatio(
                calcAspectRatio(maxWidth.toFloat(), maxHeight.toFloat())
            )
            // The cover's parent is a ConstraintLayout, so these params are cast to
            // ConstraintLayout.LayoutParams, unlike ImageViewHolder's RelativeLayout params.
            val lp = binding.chatVideoCover.layoutParams as ConstraintLayout.LayoutParams
            lp.width = maxWidth
            lp.height = maxHeight
            binding.chatVideoCover.layoutParams = lp
            if (!TextUtils.isEmpty(coverUrl) && binding.chatVideoCover.tag == coverUrl) {
                if (coverUrl.startsWith("http://")) {
                    ImageUrls.display(coverUrl, binding.chatVideoCover)
                } else {
                    ImageUrls.displayUri(coverUrl, binding.chatVideoCover)
                }
            } else {
                ImageUrls.displayUri(coverUrl, binding.chatVideoCover)
            }
            // Playback starts only with send status 0.
            binding.chatVideoCover.setOnClickListener {
                if (snapModel.snap_send_status == 0) {
                    CommonUtils.playVideo(mContext, snapModel.play_url)
                }
            }
            binding.chatVideoCover.setOnLongClickListener {
                showSnapMenu(snapModel, binding.chatVideoCover)
            }
            updateSendStatus(snapModel, binding.videoErrorImage)
        }

        /**
         * Rounds the cover equally on both sides and moves videoLayout, the cover's container,
         * with 8 dp side margins and a 5 dp top margin. The error icon sits before the video for
         * own messages and after it for others.
         */
        override fun setSelfAligned(aligned: Boolean) {
            super.setSelfAligned(aligned)
            if (aligned) {

                binding.chatVideoCover.hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        getDefaultMargin(),
                        getDefaultMargin(),
                        getDefaultMargin(),
                        getDefaultMargin()
                    )
                )
                val videoParams = binding.videoLayout.layoutParams as RelativeLayout.LayoutParams
                videoParams.marginStart = dpToPx(8f)
                videoParams.marginEnd = dpToPx(8f)
                videoParams.topMargin = dpToPx(5f)
                videoParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                videoParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                val errParams =
                    binding.videoErrorImage.layoutParams as RelativeLayout.LayoutParams
                errParams.removeRule(RelativeLayout.END_OF)
                errParams.addRule(RelativeLayout.START_OF, R.id.chat_video_layout)
            } else {
                binding.chatVideoCover.hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        getDefaultMargin(),
                        getDefaultMargin(),
                        getDefaultMargin(),
                        getDefaultMargin()
                    )
                )
                val videoParams = binding.videoLayout.layoutParams as RelativeLayout.LayoutParams
                videoParams.marginEnd = dpToPx(8f)
                videoParams.marginStart = dpToPx(8f)
                videoParams.topMargin = dpToPx(5f)
                videoParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                videoParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                val errParams =
                    binding.videoErrorImage.layoutParams as RelativeLayout.LayoutParams
                errParams.removeRule(RelativeLayout.START_OF)
                errParams.addRule(RelativeLayout.END_OF, R.id.chat_video_layout)
            }
        }
    }

    /**
     * Voice message row. Its bubble is sized by duration, and a downloaded-file check switches it
     * between a blinking placeholder and a playable state. A tap toggles the shared playback.
     */
    inner class VoiceViewHolder(baseBinding: ChatFrameItemBinding) :
        BaseSnapViewHolder(baseBinding) {

        internal val binding = ChatVoiceItemBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bind(position: Int) {
            super.bind(position)

            // The bubble width grows with length as (duration × 2.5 + 80) dp. A 10 s message is
            // therefore 105 dp wide, and a 60 s one 230 dp.
            if (snapModel.voice_duration > 0) {
                val layoutParams = binding.chatVoiceLayout.layoutParams
                val scaledDuration = snapModel.voice_duration * 2.5
                layoutParams.width = DensityUtils.dpToPx(mContext, (scaledDuration + 80).toFloat())
                binding.chatVoiceLayout.layoutParams = layoutParams
            }
            val isSelf = snapModel.ownerId == UcomiApplication.getApplication().currentUser.uid
            if (isSelf) {
                binding.chatVoiceTimeLength.setTextColor(
                    mContext.resources.getColor(R.color.white)
                )
                binding.chatVoiceIcon.setBackgroundResource(R.drawable.ucomi_svg_chat_voice_play_3_normal)
            } else {
                binding.chatVoiceTimeLength.setTextColor(mContext.resources.getColor(R.color.ucomi_color_1A1A1A))
                binding.chatVoiceIcon.setBackgroundResource(R.drawable.ucomi_svg_chat_voice_play_3_other_normal)
            }
            binding.chatVoiceTips.visibility = View.GONE
            // For others' messages, the tip appears only when dispatchSnap runs its first block,
            // which it does for snaps with a positive chatbox_id.
            if (snapModel.ownerId != UcomiApplication.getApplication().currentUser.uid) {
                dispatchSnap(snapModel, { binding.chatVoiceTips.visibility = View.VISIBLE }, {})
            } else {
                binding.chatVoiceTips.visibility = View.GONE
            }
            val voiceUrl = snapModel.voice_url
            val voiceDuration = snapModel.voice_duration
            binding.chatVoiceTimeLength.text =
                mContext.getString(R.string.ucomi_string_voice_second, voiceDuration)
            // A sent snap whose file is in the cache is ready to play. Any other state blinks the
            // bubble and hides the duration and icon until a rebind finds the file;
            // VoiceDownloadCallback triggers that rebind with notifyDataSetChanged.
            if (snapModel.snap_send_status == 0 && VoiceFileUtils.isCached(voiceUrl)) {
                binding.chatVoiceLayout.clearAnimation()
                binding.chatVoiceTimeLength.visibility = View.VISIBLE
                binding.chatVoiceIcon.visibility = View.VISIBLE
            } else {
                startBlinkAnimation(binding.chatVoiceLayout)
                binding.chatVoiceTimeLength.visibility = View.GONE
                binding.chatVoiceIcon.visibility = View.GONE
            }
            if (!VoiceFileUtils.isCached(voiceUrl)) {
                // Downloads into the path VoiceFileUtils checks, so the next isCached call sees
                // the file.
                val targetFile = File(VoiceFileUtils.getCachePath(voiceUrl))
                // Each voice file is downloaded only once at a time
                if (voiceLoadingUrls.add(voiceUrl)) {
                    // Results are observed on the main thread because VoiceDownloadCallback edits
                    // voiceLoadingUrls and notifies the adapter.
                    UcomiApplication.getApplication().apiService
                        .download(voiceUrl, targetFile)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(VoiceDownloadCallback(voiceUrl, targetFile))
                }
            }
            // A tap hides the tip and marks the snap read even when the file is not cached yet;
            // playback itself happens only for a cached file.
            binding.chatVoiceLayout.setOnClickListener {
                binding.chatVoiceTips.visibility = View.GONE
                ChatBoxCache.getInstance().markSnapRead(snapModel.id)
                if (VoiceFileUtils.isCached(snapModel.voice_url)) {
                    // Whatever is playing, possibly from another row, is stopped first. The frame
                    // animation on voiceIconView, the icon that started that playback, is halted
                    // with it.
                    if (voicePlayer.isPlaying()) {
                        if (voiceIconView?.background is AnimationDrawable) {
                            val frameAnimation: AnimationDrawable =
                                voiceIconView?.background as AnimationDrawable
                            if (frameAnimation.isRunning) {
                                frameAnimation.stop()
                            }
                            voiceIconView?.clearAnimation()
                        }
                        voicePlayer.stop()
                        if (isSelf) {
                            binding.chatVoiceIcon
                                .setBackgroundResource(R.drawable.ucomi_svg_chat_voice_play_3_normal)
                        } else {
                            binding.chatVoiceIcon
                                .setBackgroundResource(R.drawable.ucomi_svg_chat_voice_play_3_other_normal)
                        }

                        // A second tap on the playing voice only stops it
                        if (playingVoiceUrl == voiceUrl) {
                            playingVoiceUrl = ""
                            return@setOnClickListener
                        }
                    }
                    // Starts this row's message. It swaps in the animated drawable for the row's
                    // side and starts it, then records this icon in voiceIconView and this URL in
                    // playingVoiceUrl. When playback finishes, the onPlayed block resets the icon
                    // and sets playingVoiceUrl back to null.
                    if (TextUtils.isEmpty(playingVoiceUrl) || playingVoiceUrl != voiceUrl) {
                        if (isSelf) {
                            binding.chatVoiceIcon
                                .setBackgroundResource(R.drawable.ucomi_dra_chat_play_voice_animation)
                        } else {
                            binding.chatVoiceIcon
                                .setBackgroundResource(R.drawable.ucomi_dra_chat_play_voice_animation_other)
                        }
                        // Kept in a local so the completion block stops exactly the drawable
                        // started here.
                        var background: AnimationDrawable? = null
                        if (binding.chatVoiceIcon.background is AnimationDrawable) {
                            val frameAnimation: AnimationDrawable =
                                binding.chatVoiceIcon.background as AnimationDrawable
                            background = frameAnimation
                            frameAnimation.start()
                        }
                        voiceIconView = binding.chatVoiceIcon
                        voicePlayer.play(voiceUrl).onPlayed { _ ->
                            voicePlayer.stop()
                            val animation = background
                            if (animation != null && animation.isRunning) {
                                animation.stop()
                            }
                            binding.chatVoiceIcon.clearAnimation()
                            if (isSelf) {
                                binding.chatVoiceIcon
                                    .setBackgroundResource(R.drawable.ucomi_svg_chat_voice_play_3_normal)
                            } else {
                                binding.chatVoiceIcon
                                    .setBackgroundResource(R.drawable.ucomi_svg_chat_voice_play_3_other_normal)
                            }
                            playingVoiceUrl = null
                        }
                        playingVoiceUrl = voiceUrl
                    }
                }
            }
            binding.chatVoiceLayout.setOnLongClickListener {
                showSnapMenu(snapModel, binding.chatVoiceLayout)
            }
            updateSendStatus(snapModel, binding.chatVoiceErrorImage)
        }

        /**
         * Pulses the view's alpha between 1 and 0.4, one second each way, without end. fillBefore
         * and fillAfter keep the animated alpha applied, and only clearAnimation in bind ends the
         * pulse.
         */
        private fun startBlinkAnimation(view: View) {
            val now: Animation = AlphaAnimation(1f, 0.4f)
            now.duration = 1000
            now.fillAfter = true
            now.fillBefore = true
            now.repeatMode = Animation.REVERSE
            now.repeatCount = Animation.INFINITE
            view.startAnimation(now)
        }

        /**
         * For own messages, the bubble takes the colored background, moves to the end side and
         * flips its icon 180 degrees. The duration text goes before the bubble and the error icon
         * before the tip. For others everything mirrors, with the tip placed after the bubble and
         * the error icon after the tip.
         */
        override fun setSelfAligned(aligned: Boolean) {
            super.setSelfAligned(aligned)
            if (aligned) {

                binding.chatVoiceLayout
                    .setBackgroundResource(R.drawable.ucomi_dra_corners12dp_5a5ada)
                val layoutParams = binding.chatVoiceLayout.layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                val icon = binding.chatVoiceIcon
                icon.rotation = 180f
                val params = binding.chatVoiceIcon.layoutParams as RelativeLayout.LayoutParams
                params.removeRule(RelativeLayout.ALIGN_PARENT_START)
                params.addRule(RelativeLayout.ALIGN_PARENT_END)
                val timeLengths = binding.chatVoiceTimeLength.layoutParams as RelativeLayout.LayoutParams
                timeLengths.removeRule(RelativeLayout.ALIGN_PARENT_END)
                timeLengths.addRule(RelativeLayout.ALIGN_PARENT_START)
                // timeLengths and timeLengths1 are the same LayoutParams object, so the duration
                // text gets both the parent-edge rule and the START_OF rule.
                val timeLengths1 = binding.chatVoiceTimeLength.layoutParams as RelativeLayout.LayoutParams
                timeLengths1.removeRule(RelativeLayout.END_OF)
                timeLengths1.addRule(RelativeLayout.START_OF, R.id.chat_voice_layout)
                val params1 = binding.chatVoiceErrorImage.layoutParams as RelativeLayout.LayoutParams
                params1.removeRule(RelativeLayout.END_OF)
                params1.addRule(RelativeLayout.START_OF, R.id.chat_voice_tips)

            } else {

                binding.chatVoiceLayout
                    .setBackgroundResource(R.drawable.ucomi_dra_corners12dp_white)
                val layoutParams = binding.chatVoiceLayout.layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                val icon = binding.chatVoiceIcon
                icon.rotation = 0f
                val params = binding.chatVoiceIcon.layoutParams as RelativeLayout.LayoutParams
                params.removeRule(RelativeLayout.ALIGN_PARENT_END)
                params.addRule(RelativeLayout.ALIGN_PARENT_START)
                val timeLengths = binding.chatVoiceTimeLength.layoutParams as RelativeLayout.LayoutParams
                timeLengths.removeRule(RelativeLayout.ALIGN_PARENT_START)
                timeLengths.addRule(RelativeLayout.ALIGN_PARENT_END)
                val timeLengths1 = binding.chatVoiceTimeLength.layoutParams as RelativeLayout.LayoutParams
                timeLengths1.removeRule(RelativeLayout.START_OF)
                timeLengths1.addRule(RelativeLayout.END_OF, R.id.chat_voice_layout)
                val params1 = binding.chatVoiceTips.layoutParams as RelativeLayout.LayoutParams
                params1.removeRule(RelativeLayout.START_OF)
                params1.addRule(RelativeLayout.END_OF, R.id.chat_voice_layout)
                val layout = binding.chatVoiceErrorImage.layoutParams as RelativeLayout.LayoutParams
                layout.removeRule(RelativeLayout.START_OF)
                layout.addRule(RelativeLayout.END_OF, R.id.chat_voice_tips)
            }
        }
    }

    /**
     * Grid row for two to nine pictures of one type 8 snap. Its layout is one of the
     * ucomi_layout_list_item_chat_content_img_N files, placed into itemFrame by inflateItemLayout.
     */
    inner class MultiImageViewHolder(baseBinding: ChatFrameItemBinding) : BaseSnapViewHolder(baseBinding) {

        private var imageViews = ArrayList<FCImageView>()

        override fun bind(position: Int) {
            this.imageViews.clear()
            // The tile views are gathered before super.bind, because super.bind calls
            // setSelfAligned and the corner rounding there reads imageViews. Clearing first forces
            // collectImageViews to search the frame again.
            collectImageViews(this.imageViews, baseBinding.itemFrame)
            super.bind(position)
            // The snap id is passed as imageId because refresh records each grid picture under its
            // snap's id, and launchImagePreview matches on that id.
            bindImages(snapModel.id, snapModel.multi_images, this.imageViews, true)

            for (imageview in this.imageViews) {
                // A long press on any tile opens the menu anchored on the whole frame.
                imageview.setOnLongClickListener {
                    showSnapMenu(snapModel, baseBinding.itemFrame)
                }
            }
        }

        // Looks up the chat_pic_1..chat_pic_9 views of the inflated grid layout
        private fun collectImageViews(images: ArrayList<FCImageView>, frame: View) {
            // A non-empty list is kept as it is. Otherwise the loop stops at the first missing
            // view, so a layout with n tiles yields exactly n views in tile order.
            if (images.isNotEmpty()) {
                return
            }
            for (index in 1..9) {
                val resId = mContext.resources
                    .getIdentifier("chat_pic_" + index, "id", mContext.applicationContext.packageName)
                val imageView = frame.findViewById<FCImageView>(resId) ?: break
                images.add(imageView)
            }
        }

        /**
         * Radii are given as top-left, top-right, bottom-right, bottom-left. For every count, the
         * grid's outer corners get getDefaultMargin, except the bottom corner on the message's own
         * side: bottom-right stays square for own messages and bottom-left for others. With four
         * tiles, for example, tiles 0 and 1 round their top corners, and only tile 2 (own) or tile
         * 3 (others) rounds a bottom corner. Every tile is assigned on each call, so radii from an
         * earlier layout never carry over.
         */
        override fun setSelfAligned(aligned: Boolean) {
            super.setSelfAligned(aligned)
            // The list is empty when the layout has no chat_pic views; then only the base
            // alignment applies.
            if (this.imageViews.isEmpty()) {
                return
            }
            when (this.imageViews.size) {
                1 -> {
                    if (aligned) {
                        this.imageViews[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(getDefaultMargin(), getDefaultMargin(), 0f, getDefaultMargin()))
                    } else {
                        this.imageViews[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(getDefaultMargin(), getDefaultMargin(), getDefaultMargin(), 0f))
                    }
                }
                2 -> {
                    if (aligned) {
                        this.imageViews[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(getDefaultMargin(), 0f, 0f, getDefaultMargin()))
                        this.imageViews[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, getDefaultMargin(), 0f, 0f))
                    } else {
                        this.imageViews[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(getDefaultMargin(), 0f, 0f, 0f))
                        this.imageViews[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, getDefaultMargin(), getDefaultMargin(), 0f))
                    }
                }
                3 -> {
                    if (aligned) {
                        this.imageViews[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(getDefaultMargin(), 0f, 0f, getDefaultMargin()))
                        this.imageViews[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        this.imageViews[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, getDefaultMargin(), 0f))
                    } else {
                        this.imageViews[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(getDefaultMargin(), 0f, 0f, 0f))
                        this.imageViews[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        this.imageViews[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, getDefaultMargin(), getDefaultMargin(), 0f))
                    }
                }
                4 -> {
                    this.imageViews[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(getDefaultMargin(), 0f, 0f, 0f))
                    this.imageViews[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, getDefaultMargin(), 0f, 0f))
                    if (aligned) {
                        this.imageViews[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, getDefaultMargin()))
                        this.imageViews[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    } else {
                        this.imageViews[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        this.imageViews[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, getDefaultMargin(), 0f))
                    }
                }
                5 -> {
                    this.imageViews[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(getDefaultMargin(), 0f, 0f, 0f))
                    this.imageViews[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, getDefaultMargin(), 0f, 0f))
                    this.imageViews[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    if (aligned) {
                        this.imageViews[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, getDefaultMargin()))
                        this.imageViews[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    } else {
                        this.imageViews[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        this.imageViews[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, getDefaultMargin(), 0f))
                    }
                }
                6 -> {
                    this.imageViews[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(getDefaultMargin(), 0f, 0f, 0f))
                    this.imageViews[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    this.imageViews[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, getDefaultMargin(), 0f, 0f))
                    this.imageViews[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    if (aligned) {
                        this.imageViews[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, getDefaultMargin()))
                        this.imageViews[5].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    } else {
                        this.imageViews[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        this.imageViews[5].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, getDefaultMargin(), 0f))
                    }
                }
                7 -> {
                    this.imageViews[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(getDefaultMargin(), 0f, 0f, 0f))
                    this.imageViews[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, getDefaultMargin(), 0f, 0f))
                    this.imageViews[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    this.imageViews[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    this.imageViews[5].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    if (aligned) {
                        this.imageViews[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, getDefaultMargin()))
                        this.imageViews[6].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    } else {
                        this.imageViews[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        this.imageViews[6].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, getDefaultMargin(), 0f))
                    }
                }
                8 -> {
                    this.imageViews[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(getDefaultMargin(), 0f, 0f, 0f))
                    this.imageViews[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, getDefaultMargin(), 0f, 0f))
                    this.imageViews[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    this.imageViews[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    this.imageViews[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    this.imageViews[6].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    if (aligned) {
                        this.imageViews[5].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, getDefaultMargin()))
                        this.imageViews[7].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    } else {
                        this.imageViews[5].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        this.imageViews[7].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, getDefaultMargin(), 0f))
                    }
                }
                9 -> {
                    this.imageViews[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(getDefaultMargin(), 0f, 0f, 0f))
                    this.imageViews[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    this.imageViews[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, getDefaultMargin(), 0f, 0f))
                    this.imageViews[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    this.imageViews[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    this.imageViews[5].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    this.imageViews[7].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    if (aligned) {
                        this.imageViews[6].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, getDefaultMargin()))
                        this.imageViews[8].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    } else {
                        this.imageViews[6].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        this.imageViews[8].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, getDefaultMargin(), 0f))
                    }
                }
            }
        }
    }

    /**
     * Fallback row showing only the frame and a placeholder layout. It is used for types 7 and 10
     * and for any code that onCreateViewHolder does not list.
     */
    inner class UnknownViewHolder(baseBinding: ChatFrameItemBinding) :
        BaseSnapViewHolder(baseBinding) {

        private val binding =
            ChatUnknownItemBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bind(position: Int) {
            super.bind(position)

            StringBuilder().append("UnknownHolder:").append(position)
        }
    }

    /**
     * Unframed notice row, used for type 4 snaps, with its own date label.
     */
    inner class TimeViewHolder(private val binding: WeakMsgItemBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val snap = mSnapDataList[position]
            // Same one-minute rule as BaseSnapViewHolder, but the label reads today, yesterday or
            // a full date from getDateLabel.
            if (position == 0) {
                binding.chatWeakDate.visibility = View.VISIBLE
                binding.chatWeakDate.text = getDateLabel(snap.create_time)
            } else {
                val previousModel = mSnapDataList[position - 1]
                if (isWithinMinute(previousModel.create_time, snap.create_time)) {
                    binding.chatWeakDate.visibility = View.GONE
                } else {
                    binding.chatWeakDate.visibility = View.VISIBLE
                    binding.chatWeakDate.text = getDateLabel(snap.create_time)
                }
            }
            binding.chatWeakMsg.text = CommonUtils.fromHtml(snap.text_content)
        }
    }

    /**
     * Profile card for the chat partner, used for snaps of type -100; its data come from the
     * snap's oppizeUser.
     */
    inner class UserCardViewHolder(private val binding: ChatOppozeCardBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val oppizeUser = mSnapDataList[position].oppizeUser
            // A null oppizeUser leaves the card's views as they were.
            if (oppizeUser != null) {
                ImageUrls.displaySized(
                    oppizeUser.avatar_url,
                    binding.head,
                    dpToPx(64f),
                    dpToPx(64f)
                )
                binding.name.text = oppizeUser.nick_name
                binding.sexAge.visibility =
                    if (oppizeUser.isGenderUnknown) View.GONE else View.VISIBLE
                binding.sexAge.setText(oppizeUser.age.toString())
                DurationFormatter.setTextOrHide(binding.signature, oppizeUser.signature)
                // The like counter shows only when the nested profile exists and followed_count is
                // above zero.
                if (oppizeUser.extend != null && oppizeUser.extend.profile != null) {
                    if (oppizeUser.extend.profile.followed_count > 0) {
                        binding.likeLayout.visibility = View.VISIBLE
                        binding.likeText.text = oppizeUser.extend.profile.followed_count.toString()
                    } else {
                        binding.likeLayout.visibility = View.GONE
                    }
                } else {
                    binding.likeLayout.visibility = View.GONE
                }
                binding.container.setOnClickListener {
                    UcomiPageRouter.openProfileDetail(mContext, oppizeUser.uid)
                }
            }
        }
    }

    /**
     * Stores the scroll callback that showSnapMenu calls with a row index.
     */
    override fun setOnPageSelected(moveToPosition: (Int) -> Unit) {
        onMoveToPosition = moveToPosition
    }

    override fun setOnCountChanged(getNewestHighestRoleType: (Long, Int) -> Int) {
        resolveHighestRole = getNewestHighestRoleType
    }

    /**
     * Stores the avatar resolver that BaseSnapViewHolder.bind reads on every bind.
     */
    override fun setOnRemarkChanged(getNewestHeadUrl: (Long, String) -> String) {
        resolveHeadUrl = getNewestHeadUrl
    }

    override fun setOnNameChanged(getNewestNickname: (Long, String) -> String) {
        resolveNick = getNewestNickname
    }

    /**
     * Stores the callback that diffAndUpdate runs after adding snaps.
     */
    override fun setOnDataEmpty(showNewMsg: () -> Unit) {
        onShowNewMsg = showNewMsg
    }

    /**
     * Stores the callback run by a tap on a call-record bubble.
     */
    override fun setOnClearListener(onCallPhone: () -> Unit) {
        this.onCallPhone = onCallPhone
    }

    /**
     * Stores the callback run by a tap on a failed send's error icon.
     */
    override fun setOnSnapLongClick(onErrorClick: (Snap) -> Unit) {
        this.onErrorClick = onErrorClick
    }

    override fun setOnSnapClick(onDeleteSnap: (Snap) -> Unit) {
        this.onDeleteSnap = onDeleteSnap
    }

    /**
     * Returns the backing list itself, not a copy, so later changes made by this adapter show
     * through it.
     */
    override fun getDataList(): List<Snap> {
        return this.mSnapDataList
    }

    /**
     * Empties the list and redraws every row.
     */
    override fun clearAll() {
        this.mSnapDataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole list: copy in, sort, rebuild previewImages, then redraw everything.
     * Sorting is skipped for zero or one snap.
     */
    override fun setDataList(models: List<Snap>) {
        this.mSnapDataList.clear()
        this.mSnapDataList.addAll(models)
        if (this.mSnapDataList.size > 1) {
            // Ascending by create_time, with a null element sorting before anything.
            // Collections.sort is stable, so snaps with equal times keep the order in which they
            // arrived.
            Collections.sort(
                this.mSnapDataList
            ) { o1, o2 ->
                if (o1 != null && o2 != null) {
                    if (o1.create_time > o2.create_time) return@sort 1
                    if (o1.create_time < o2.create_time) {
                        return@sort -1
                    }
                    return@sort 0

                }
                if (o1 == null) {

                    -1
                } else {

                    1
                }
            }
        }
        refresh()
        notifyDataSetChanged()
    }

    /**
     * Rebuilds previewImages from the list, in order. Type 2 and 9 snaps add one entry with
     * img_original_url in d and the snap id in i. Type 8 snaps add one entry per picture with a
     * positive id, each carrying the snap's id, not the picture's. Type 0 snaps add play_url and
     * cover_url with f set. launchImagePreview later matches on d and i.
     */
    override fun refresh() {
        previewImages.clear()
        for (item in mSnapDataList) {
            if (item.type == 2 || item.type == 9) {
                val imageBean = MISImageBean()
                imageBean.d = item.img_original_url
                imageBean.i = item.id
                previewImages.add(imageBean)
            } else if (item.type == 8) {
                val previewBeans = ArrayList<MISImageBean>()
                for (info in item.multi_images) {
                    if (info.id > 0) {
                        val imageBean = MISImageBean()
                        imageBean.d = info.img_url
                        imageBean.i = item.id
                        previewBeans.add(imageBean)
                    }
                }
                previewImages.addAll(previewBeans)
            } else if (item.type == 0) {
                val imageBean = MISImageBean()
                imageBean.d = item.play_url
                imageBean.g = item.cover_url
                imageBean.f = true
                imageBean.i = item.id
                previewImages.add(imageBean)
            }
        }
    }

    /**
     * Merges the snap into matching rows through updateSnapInList and redraws only the returned
     * positions. A snap whose id matches no row and no reply changes nothing.
     */
    override fun addSnap(updateSnap: Snap) {
        for (index in updateSnapInList(updateSnap)) {
            notifyItemChanged(index)
        }
    }

    /**
     * Adds snaps to the end, then sorts the whole list with the same comparator as setDataList.
     * The new snaps' positions therefore follow create_time, not arrival order.
     */
    fun appendSnaps(list: List<Snap>) {
        mSnapDataList.addAll(list)
        if (mSnapDataList.size > 1) {
            Collections.sort(
                mSnapDataList
            ) { o1, o2 ->
                if (o1 != null && o2 != null) {
                    if (o1.create_time > o2.create_time) return@sort 1
                    if (o1.create_time < o2.create_time) {
                        return@sort -1
                    }
                    return@sort 0

                }
                if (o1 == null) {

                    -1
                } else {

                    1
                }
            }
        }
        refresh()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Appends without sorting and without refresh, so previewImages stays unchanged until the next
     * refresh.
     */
    override fun updateSnap(snap: Snap) {
        mSnapDataList.add(snap)
        notifyDataSetChanged()
    }

    /**
     * Removes the row and notifies, keeping prevSnapId on a row that still exists.
     */
    override fun removeSnap(snap: Snap) {
        removeSnap(snap, true)
    }

    /**
     * Returns a create_time: the smallest one among snaps with send status 0, or null when there
     * are none.
     */
    override fun getLatestSnapId(): Long? {
        return mSnapDataList.filter { it.snap_send_status == 0 }.minByOrNull { it.create_time }?.create_time
    }

    /**
     * Smallest id among status-0 snaps, or null if there are none; getMaxPendingSnapId below
     * returns the matching largest.
     */
    fun getMinPendingSnapId(): Long? {
        return mSnapDataList.filter { it.snap_send_status == 0 }.minByOrNull { it.id }?.id
    }

    fun getMaxPendingSnapId(): Long? {
        return mSnapDataList.filter { it.snap_send_status == 0 }.maxByOrNull { it.id }?.id
    }

    override fun getItemCount(): Int {
        return mSnapDataList.size
    }

    /**
     * Maps each snap to a view-type code, which onCreateViewHolder turns into a holder. Any code
     * it lacks, 404 included, becomes UnknownViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val snap = mSnapDataList[position]
        return when (snap.type) {
            -100 -> 141
            0 -> 103
            1 -> 101
            2 -> 102
            4 -> 100
            5 -> 104
            // Type 6 snaps are told apart by their JSON, which is parsed on every call. Category 6
            // with type 1 or 2 is a call record, and with type 3 a call rating. Category 8 is a
            // gift and category 9 a share card.
            6 -> {
                val jsonMsg = JsonUtils.fromJson(
                    snap.json_content, ChatJsonMessage::class.java
                )
                when (jsonMsg.category) {
                    6 -> when (jsonMsg.type) {
                        1, 2 -> 143
                        3 -> 144
                        else -> 404
                    }
                    8 -> 142
                    9 -> 113
                    else -> 404
                }
            }
            7 -> 106
            // Type 8 picks a grid by picture count. One picture uses the single-picture holder,
            // and counts of zero or above nine fall to 404.
            8 -> when (snap.multi_images.size) {
                1 -> 131
                2 -> 132
                3 -> 133
                4 -> 134
                5 -> 135
                6 -> 136
                7 -> 137
                8 -> 138
                9 -> 139
                else -> 404
            }
            9 -> 105
            10 -> 107
            else -> 404
        }
    }

    /**
     * Framed holders get a fresh ChatFrameItemBinding and inflate their content in their own
     * constructors. Grid codes 132 to 139 instead get the frame with the matching grid layout
     * already inside.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            110 -> LinkViewHolder(
                ChatFrameItemBinding.inflate(
                    mInflater, parent, false
                )
            )
            141 -> {
                UserCardViewHolder(ChatOppozeCardBinding.inflate(mInflater, parent, false))
            }
            100 -> TimeViewHolder(
                WeakMsgItemBinding.inflate(mInflater, parent, false)
            )
            131 -> ImageViewHolder(ChatFrameItemBinding.inflate(mInflater, parent, false))
            132 -> MultiImageViewHolder(
                inflateItemLayout(R.layout.ucomi_layout_list_item_chat_content_img_2, parent)
            )
            133 -> MultiImageViewHolder(
                inflateItemLayout(R.layout.ucomi_layout_list_item_chat_content_img_3, parent)
            )
            134 -> MultiImageViewHolder(
                inflateItemLayout(R.layout.ucomi_layout_list_item_chat_content_img_4, parent)
            )
            135 -> MultiImageViewHolder(
                inflateItemLayout(R.layout.ucomi_layout_list_item_chat_content_img_5, parent)
            )
            136 -> MultiImageViewHolder(
                inflateItemLayout(R.layout.ucomi_layout_list_item_chat_content_img_6, parent)
            )
            137 -> MultiImageViewHolder(
                inflateItemLayout(R.layout.ucomi_layout_list_item_chat_content_img_7, parent)
            )
            138 -> MultiImageViewHolder(
                inflateItemLayout(R.layout.ucomi_layout_list_item_chat_content_img_8, parent)
            )
            139 -> MultiImageViewHolder(
                inflateItemLayout(R.layout.ucomi_layout_list_item_chat_content_img_9, parent)
            )
            113 -> ShareLinkViewHolder(ChatFrameItemBinding.inflate(mInflater, parent, false))
            114 -> UnknownViewHolder(
                ChatFrameItemBinding.inflate(mInflater, parent, false)
            )
            103 -> VideoViewHolder(ChatFrameItemBinding.inflate(mInflater, parent, false))
            106 -> UnknownViewHolder(ChatFrameItemBinding.inflate(mInflater, parent, false))
            142 -> GiftViewHolder(ChatFrameItemBinding.inflate(mInflater, parent, false))
            144 -> {
                CallRatingViewHolder(ChatPhoneCallRatingBinding.inflate(mInflater, parent, false))
            }
            143 -> CallRecordViewHolder(
                ChatFrameItemBinding.inflate(mInflater, parent, false)
            )
            101 -> TextViewHolder(ChatFrameItemBinding.inflate(mInflater, parent, false))
            107 -> UnknownViewHolder(ChatFrameItemBinding.inflate(mInflater, parent, false))
            104 -> VoiceViewHolder(
                ChatFrameItemBinding.inflate(mInflater, parent, false)
            )
            105 -> {
                StickerViewHolder(ChatFrameItemBinding.inflate(mInflater, parent, false))
            }
            102 -> ImageViewHolder(ChatFrameItemBinding.inflate(mInflater, parent, false))
            111 -> UnknownViewHolder(ChatFrameItemBinding.inflate(mInflater, parent, false))
            112 -> UnknownViewHolder(ChatFrameItemBinding.inflate(mInflater, parent, false))
            else -> UnknownViewHolder(ChatFrameItemBinding.inflate(mInflater, parent, false))
        }
    }

    override fun loadMore() {
    }

    /**
     * Stops the shared player if a voice message is playing.
     */
    override fun clearSelection() {
        if (voicePlayer.isPlaying()) {
            voicePlayer.stop()
        }
    }

    /**
     * Returns the positions that need a redraw, in ascending order. A row with the same id takes
     * the incoming data. When that row's status is 1, the following row is listed too, because
     * canMergeSnaps refuses to merge after a status 1 snap and the next row's avatar depends on
     * it. Rows replying to the incoming snap get it as their replied snap.
     */
    private fun updateSnapInList(incomingSnap: Snap): List<Int> {
        val changed = ArrayList<Int>()
        for (i in mSnapDataList.indices) {
            val snap = mSnapDataList[i]
            if (snap.id == incomingSnap.id) {
                snap.updateData(incomingSnap)
                changed.add(i)
                if (snap.status == 1 && i < mSnapDataList.size - 1) {
                    changed.add(i + 1)
                }
            } else if (snap.replied_snap_id == incomingSnap.id) {
                snap.setReplied_snap(incomingSnap)
                changed.add(i)
            }
        }
        return changed
    }

    /**
     * Finds the row by local_id and sets its send status to 2, the state that updateSendStatus
     * draws with the error icon. For snap types that refresh adds to previewImages, the gallery is
     * rebuilt.
     */
    override fun deleteSnapById(localId: Long) {
        val target = mSnapDataList.firstOrNull { it.local_id == localId } ?: return
        target.snap_send_status = 2
        notifyItemChanged(mSnapDataList.indexOf(target))
        if (target.type == 2
            || target.type == 9
            || target.type == 8
            || target.type == 0
        ) {
            refresh()
        }
    }

    /**
     * Reconciles a locally created row with the server's answer. The row is found by local_id, and
     * nothing happens if it already carries serverId. A positive serverId becomes the row's id
     * with send status 0; zero or below sets status 2. Example: a local row with id 0 and serverId
     * 5012 becomes id 5012 with status 0, while serverId 0 leaves id 0 with status 2.
     */
    override fun deleteSnapRange(localId: Long, serverId: Long) {
        val target = mSnapDataList.firstOrNull { it.local_id == localId } ?: return
        if (target.id == serverId) {
            return
        }
        if (serverId > 0) {
            target.id = serverId
            target.snap_send_status = 0
        } else {
            target.snap_send_status = 2
        }
        notifyItemChanged(mSnapDataList.indexOf(target))
        if (target.type == 2
            || target.type == 9
            || target.type == 8
            || target.type == 0
        ) {
            refresh()
        }
    }

    /**
     * Reflects send status on a row's error icon. Status 0 hides it and 1 shows the sending
     * animation. Status 2 shows the error icon, and tapping it switches to the sending animation
     * and calls onErrorClick. A null snap or any other status value leaves the icon untouched.
     */
    private fun updateSendStatus(snap: Snap?, errorView: ImageView) {
        val target = snap ?: return
        when (target.snap_send_status) {
            0 -> {
                errorView.visibility = View.GONE
            }
            1 -> {
                errorView.visibility = View.VISIBLE
                startSendingAnimation(errorView)
            }
            2 -> {
                errorView.setImageResource(R.drawable.ucomi_svg_icon_chat_send_error)
                errorView.visibility = View.VISIBLE
                errorView.setOnClickListener {
                    startSendingAnimation(errorView)
                    onErrorClick(target)
                }
            }
        }
    }

    /**
     * Runs roleChanged for snaps with a positive chatbox_id. Otherwise it runs mediaAction when
     * both space_id and channel_id are zero or more; snaps matching neither run nothing.
     */
    private fun dispatchSnap(
        snap: Snap,
        roleChanged: () -> Unit,
        mediaAction: () -> Unit
    ) {
        if (snap.chatbox_id > 0) {
            roleChanged()
        } else if (snap.space_id >= 0 && snap.channel_id >= 0) {
            mediaAction()
        }
    }

    /**
     * Inflates the frame and attaches the given layout inside itemFrame. That layout becomes
     * itemFrame's first child, the view that setSelfAligned moves and collectImageViews searches.
     */
    private fun inflateItemLayout(layoutId: Int, parent: ViewGroup): ChatFrameItemBinding {
        val binding = ChatFrameItemBinding.inflate(mInflater, parent, false)
        mInflater.inflate(layoutId, binding.itemFrame, true)
        return binding
    }

    /**
     * Loads the loading animation resource, makes it linear and endless, and puts the sending icon
     * in the view before starting it. The animation runs until the view's animation is replaced or
     * cleared.
     */
    private fun startSendingAnimation(icon: ImageView) {
        val loading: Animation = AnimationUtils.loadAnimation(
            mContext,
            R.anim.ucomi_anim_loading_progressbar
        )
        val linearInterpolator = LinearInterpolator()
        loading.interpolator = linearInterpolator
        loading.repeatCount = Animation.INFINITE
        icon.setImageResource(R.drawable.ucomi_drawable_msg_sending_status_icon)
        icon.startAnimation(loading)
        loading.startNow()
    }

    /**
     * Finds the first previewImages entry whose d equals previewUrl and whose i equals previewId.
     * It then opens the preview screen on that entry with the whole list, so the user can swipe
     * through the conversation's media. When nothing matches, for instance before refresh has run
     * for a new snap, it opens at index 0.
     */
    private fun launchImagePreview(previewUrl: String, previewId: Long) {
        var selectIndex = 0
        for (index in previewImages.indices) {
            if (TextUtils.equals(previewImages[index].d, previewUrl) && previewImages[index].i == previewId) {
                selectIndex = index
                break
            }
        }
        UcomiPreviewActivity.start(
            mContext,
            selectIndex,
            previewImages
        )
    }

    /**
     * "clipboard" is the value of Context.CLIPBOARD_SERVICE; the clip is plain text with the label
     * message.
     */
    internal fun copyTextToClipboard(appContext: Context, textContent: String) {
        val clipboardManager = appContext.getSystemService("clipboard") as ClipboardManager
        val clipData = ClipData.newPlainText("message", textContent)
        clipboardManager.setPrimaryClip(clipData)
    }

    /**
     * Compares formatted yyyy.MM.dd strings, in the device's default locale and time zone, against
     * today and yesterday. Calendar.add handles month and year boundaries, so a time from the
     * previous calendar day reads as yesterday. Anything older shows the formatted date.
     */
    private fun getDateLabel(timestamp: Long): String {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val date = dateFormat.format(Date(timestamp))
        return if (date == dateFormat.format(Date())) {
            mContext.getString(R.string.ucomi_string_today)
        } else {
            val yesterday = Calendar.getInstance()
            yesterday.add(Calendar.DATE, -1)
            if (date == dateFormat.format(yesterday.time)) {
                mContext.getString(R.string.ucomi_string_yesterday)
            } else {
                dateFormat.format(Date(timestamp))
            }
        }
    }

    // Width/height ratio, clamped between 9:16 and 16:9
    /** Shown size of a picture: its longer side scaled to 200 dp, 200 dp square when unknown. */
    private fun computeImageSize(width: Int, height: Int): Pair<Int, Int> {
        // Smaller pictures are scaled up too. At a density where 200 dp is 600 px, 1200 by 800
        // gives scale 0.5 and a 600 by 400 box, while 100 by 50 gives scale 6 and 600 by 300.
        val max = dpToPx(200f)
        if (width <= 0 || height <= 0) {
            return Pair(max, max)
        }
        val scale = max.toFloat() / maxOf(width, height)
        return Pair((width * scale).toInt(), (height * scale).toInt())
    }

    /**
     * A zero side yields ratio 1. Examples: 4000 by 1000 gives 4, clamped to 1.7777778 (16/9);
     * 1000 by 3000 gives 0.333, raised to 0.5625 (9/16); 800 by 600 stays 1.3333.
     */
    private fun calcAspectRatio(width: Float, height: Float): Float {
        val ratio = if (width != 0f && height != 0f) width / height else 1f
        if (ratio < 0.5625f) {
            return 0.5625f
        }
        if (ratio > 1.7777778f) {
            return 1.7777778f
        }
        return ratio
    }

    /**
     * Uses the absolute difference, so argument order does not matter. Times 59 999 ms apart count
     * as within a minute; exactly 60 000 ms apart do not.
     */
    private fun isWithinMinute(time1: Long, time2: Long): Boolean {
        return abs(time1 - time2) < 60000L
    }

    /**
     * Integer division truncates toward zero, so 179 999 ms gives 2 and -90 000 ms gives -1.
     */
    private fun minutesBetween(time1: Long, time2: Long): Long {
        return (time1 - time2) / 60000L
    }

    /**
     * Both calendars use the device's default time zone, so days split at local midnight.
     */
    private fun isSameDay(milli1: Long, milli2: Long): Boolean {
        val calendar1 = Calendar.getInstance().apply { timeInMillis = milli1 }
        val calendar2 = Calendar.getInstance().apply { timeInMillis = milli2 }
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
            calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    // Consecutive messages of one owner within two minutes share a single avatar
    private fun canMergeSnaps(previous: Snap, current: Snap): Boolean {
        // In code terms, merging needs the same owner, the same local day and a minutesBetween of
        // at most 2. The previous snap must also not be type 4, and its status must not be 1.
        // Because minutesBetween truncates, gaps up to 2 min 59.999 s pass: a message 170 s after
        // the same owner's last one merges, but one 180 s after does not.
        if (previous.ownerId != current.ownerId) {
            return false
        }
        if (!isSameDay(previous.create_time, current.create_time)) {
            return false
        }
        if (minutesBetween(current.create_time, previous.create_time) > 2L) {
            return false
        }
        if (previous.type == 4) {
            return false
        }
        return previous.status != 1
    }

    /**
     * Removes the first row with snapId; an id that matches nothing is ignored.
     */
    private fun removeSnapById(snapId: Long, refreshUnread: Boolean) {
        val target = mSnapDataList.filter { it.id == snapId }
        if (target.isNotEmpty()) {
            removeSnap(target[0], refreshUnread)
        }
    }

    /**
     * The row is found with indexOf, and a snap not found (index -1) is ignored. When the removed
     * row is the one held in prevSnapId, the marker moves to the row above; at index 0 it stays.
     */
    private fun removeSnap(snap: Snap, refreshUnread: Boolean) {
        val removeIndex = mSnapDataList.indexOf(snap)
        if (removeIndex < 0) {
            return
        }
        if (removeIndex > 0 && snap.id == prevSnapId) {
            prevSnapId = mSnapDataList[removeIndex - 1].id
        }
        removeAt(removeIndex, refreshUnread)
    }

    /**
     * With refreshUnread false, the list shrinks without notifying the RecyclerView, so the caller
     * must notify it. Otherwise the rows after the removed one are rebound too, because their date
     * labels and avatars depend on the row above. An emptied list gets a full redraw.
     */
    private fun removeAt(position: Int, refreshUnread: Boolean) {
        mSnapDataList.removeAt(position)
        if (refreshUnread) {
            if (mSnapDataList.isEmpty()) {
                notifyDataSetChanged()
            } else {
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, mSnapDataList.size - position)
            }
        }
    }

    /**
     * Applies a batch of adds, updates and deletes. Adds are filtered first. Then either the batch
     * path runs or, for a single change, the matching single-row method.
     */
    override fun diffAndUpdate(
        addList: List<Snap>,
        updateList: List<Snap>,
        deleteIdSet: Set<Long>,
        applyBatch: Boolean
    ) {
        var pendingAdds = addList
        if (addList.isNotEmpty()) {
            // Only positive ids and local ids are recorded, so an add whose id is 0 is never
            // filtered out as a duplicate by id.
            val existingIds = HashSet<Long>()
            val existingLocalIds = HashSet<Long>()
            for (snap in mSnapDataList) {
                if (snap.id > 0) {
                    existingIds.add(snap.id)
                }
                if (snap.local_id > 0) {
                    existingLocalIds.add(snap.local_id)
                }
            }
            // The current user's own snaps that carry a local_id confirm a pending local row:
            // deleteSnapRange gives that row the server id and send status 0. The id set above was
            // built before this step.
            for (snap in addList) {
                if (snap.ownerId == UcomiApplication.getApplication().currentUser.uid
                    && snap.local_id > 0
                ) {
                    deleteSnapRange(snap.local_id, snap.id)
                }
            }
            // Drops adds whose server id is already in the list.
            val notExistsById = ArrayList<Snap>()
            for (snap in addList) {
                if (existingIds.contains(snap.id)) {
                    continue
                }
                notExistsById.add(snap)
            }
            val notExistsByLocalId = ArrayList<Snap>()
            // Then drops the current user's adds whose local_id matches an existing row, since
            // that row was confirmed above and should not be added twice. Example: after a row was
            // sent with local_id 7, an add with id 5012 and local_id 7 updates that row and adds
            // nothing.
            for (snap in notExistsById) {
                if (snap.ownerId == UcomiApplication.getApplication().currentUser.uid
                    && existingLocalIds.contains(snap.local_id)
                ) {
                    continue
                }
                notExistsByLocalId.add(snap)
            }
            pendingAdds = notExistsByLocalId
        }

        // More than one change in total, or applyBatch set, takes the batch path. It appends the
        // sorted adds, merges updates, drops deleted ids, re-sorts everything and redraws once.
        // The positions returned by updateSnapInList are not needed here because the whole list is
        // redrawn.
        if (pendingAdds.size + updateList.size + deleteIdSet.size > 1 || applyBatch) {
            mSnapDataList.addAll(pendingAdds.sortedWith { o1, o2 ->
                if (o1 != null && o2 != null) {
                    if (o1.create_time > o2.create_time) return@sortedWith 1
                    if (o1.create_time < o2.create_time) {
                        return@sortedWith -1
                    }
                    return@sortedWith 0

                }
                if (o1 == null) {
                    -1
                } else {
                    1
                }
            })
            for (snap in updateList) {
                updateSnapInList(snap)
            }
            val retained = ArrayList<Snap>()
            for (snap in mSnapDataList) {
                if (deleteIdSet.contains(snap.id)) {
                    continue
                }
                retained.add(snap)
            }
            mSnapDataList.clear()
            mSnapDataList.addAll(retained.sortedWith { o1, o2 ->
                if (o1 != null && o2 != null) {
                    if (o1.create_time > o2.create_time) return@sortedWith 1
                    if (o1.create_time < o2.create_time) {
                        return@sortedWith -1
                    }
                    return@sortedWith 0

                }
                if (o1 == null) {
                    -1
                } else {
                    1
                }
            })
            notifyDataSetChanged()
            onShowNewMsg.invoke()
        } else if (pendingAdds.isNotEmpty()) {
            // A single add is appended at the end without sorting.
            mSnapDataList.add(pendingAdds[0])
            notifyDataSetChanged()
            onShowNewMsg.invoke()
        } else if (updateList.isNotEmpty()) {
            // A single update goes through addSnap, which redraws only the changed rows.
            addSnap(updateList[0])
        } else if (deleteIdSet.isNotEmpty()) {
            removeSnapById(deleteIdSet.first(), true)
        }
        // Every path ends by rebuilding previewImages, so gallery indexes match the new list.
        refresh()
    }

    /**
     * Receives a voice file download started by VoiceViewHolder; the Disposable is not kept.
     */
    private inner class VoiceDownloadCallback(
        private val voiceUrl: String,
        private val targetFile: File
    ) : Observer<File> {

        override fun onSubscribe(d: Disposable) {
        }

        /**
         * Clearing the URL and redrawing makes voice rows rebind, find the file cached and stop
         * blinking.
         */
        override fun onNext(file: File) {
            voiceLoadingUrls.remove(voiceUrl)
            notifyDataSetChanged()
        }

        /**
         * Removing the URL lets the next bind of that row start the download again.
         */
        override fun onError(e: Throwable) {
            voiceLoadingUrls.remove(voiceUrl)
        }

        override fun onComplete() {
        }
    }

    companion object {

        /**
         * Computed once, when the class loads, from the application context. It is 12 dp in pixels
         * and serves as the corner radius for pictures, stickers and video covers.
         */
        private val defaultMarginPx = DensityUtils.dpToPx(
            BaseApplication.getAppContext(), 12f
        ).toFloat()

        /**
         * Radius shared by every rounded corner in this adapter.
         */
        fun getDefaultMargin(): Float {
            return defaultMarginPx
        }
    }
}
