/*
 * Drives one call screen through three paths chosen in start: playing an AI call's video, joining
 * a call accepted elsewhere, or dialling user. The shared state is chatCall, which updateChatCall
 * replaces with each newer server state, plus connectedAt, videoStarted and ended, each set once
 * and deciding later steps. showConnected sets connectedAt and starts the per-second timer,
 * onStartVideoChat sets up the engine, and onCallEnded sets ended, calls release and finishes the
 * activity. Hang-up, timeouts, buffering and pushes all end through onCallEnded, whose guard makes
 * a second end do nothing.
 */
package com.rentalia.app.ui.call.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.image.ImageUrls
import app.ui.binding.ViewPhoneCallBinding
import app.ui.common.DurationFormatter
import callback.RequestCallback
import callengine.CallEngineHelper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.CallStateManager
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.ChatCall
import com.rentalia.app.data.ChatCallGift
import com.rentalia.app.data.ChatCallGiftPSH
import com.rentalia.app.data.ChatCallRating
import com.rentalia.app.data.Gift
import com.rentalia.app.data.User
import com.rentalia.app.data.UserAccount
import com.rentalia.app.data.UserAccountResp
import com.rentalia.app.socket.ChatCallPackets
import com.rentalia.app.socket.rsp.SocketCommonObserver
import com.rentalia.app.socket.rsp.SocketRsp
import com.rentalia.app.ui.call.AgoraConfig
import com.rentalia.app.ui.call.ChatCallManager
import com.rentalia.app.ui.call.GiftPanel
import com.rentalia.app.ui.call.UcomiPhoneCallActivity
import com.rentalia.app.ui.call.UcomiRatingsActivity
import com.rentalia.app.ui.promotion.UcomiPromotionalCallActivity
import com.rentalia.app.ui.promotion.UcomiPromptRechargeActivity
import com.rentalia.http.rsp.CommonRsp
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The call screen's content on ViewPhoneCallBinding: waiting for the other party, connected (local
 * and remote video through the engine, the call timer, the balance once a minute), hang up, gifts
 * and the end. The call's state comes from the socket: the answer to each request and the
 * ChatCallPsh pushes the activity hands to onChatCallPush.
 */
class PhoneCallView(val activity: UcomiActivity, private val param: UcomiPhoneCallActivity.CallParam) : FrameLayout(activity) {
    val binding: ViewPhoneCallBinding = ViewPhoneCallBinding.inflate(LayoutInflater.from(activity), this, true)
    val user: User = param.user
    /**
     * An accepted incoming call, then an AI call, else a new call to user with media 1; pushes are
     * ignored while its id is 0.
     */
    var chatCall: ChatCall = param.callerInfo ?: param.remoteCall
        ?: ChatCall(chat_id = user.uid, from = UcomiApplication.getApplication().currentUid, media = 1)
        private set
    /**
     * Filled while the AI video plays and sent with the bye in onCallEnded.
     */
    val videoPlaySummary = VideoPlaySummaryFactory()
    var videoStartTime = 0L
        private set

    /** Start of the current buffering of an AI call's video, 0 when none. */
    var lastChargeTime = 0L
        private set
    /**
     * Non-null means a buffering timer is pending, so startVideoBufferingTimer won't start a
     * second one.
     */
    var videoBufferingDisposable: Disposable? = null
        private set

    /** Set when the call was given up for lack of an answer; the request's end then closes the screen. */
    var closeForCallTimeOut = false
        private set
    private var userAccount: UserAccount? = null
    private var balance = 0
    /**
     * 0 until the call connects, then the time it did; greater than 0 is the test for connected
     * throughout, choosing bye over cancel, asking for hang-up confirmation and opening the
     * rating.
     */
    private var connectedAt = 0L
    /**
     * Set once the engine is set up, so video starts only once and release tears it down only
     * then.
     */
    private var videoStarted = false
    /**
     * Set only by onCallEnded and checked by every path that could end, charge or gift again.
     */
    var ended = false
        private set
    private var callTimer: Disposable? = null
    private var timeOutTimer: Disposable? = null
    private var player: ExoPlayer? = null
    private var giftPanel: GiftPanel? = null

    fun start() {
        // Resets views the layout may show before a path is picked.
        binding.loadingView.visibility = View.GONE
        binding.callEndView.visibility = View.GONE
        binding.callEndView.setText(R.string.ucomi_string_call_ended)
        binding.giftDisplayItem1.visibility = View.INVISIBLE
        binding.giftDisplayItem2.visibility = View.INVISIBLE
        bindUserInfo()
        binding.hangUp.setOnClickListener { confirmHangUp() }
        binding.hangUpCenter.setOnClickListener { confirmHangUp() }
        binding.chatGift.setOnClickListener { showGiftPanel() }
        binding.textRecharge.setOnClickListener { UcomiPromptRechargeActivity.start(activity, user.uid, 7) }
        binding.switchCamera.setOnClickListener { engine()?.switchCamera() }
        when {
            param.remoteCall != null -> playInduceVideo()
            param.callerInfo != null -> {
                CallStateManager.updateCurrentCall(chatCall)
                onStatusChange()
                onStartVideoChat()
            }
            else -> dial()
        }
    }

    private fun dial() {
        // The invite goes with call id 0, since this screen has no call id yet; ChatCallObserver
        // takes the answer.
        showWaiting()
        activity.addDisposable(
            ChatCallPackets.sendChatCallReq(0, user.uid, chatCall.media, ChatCall.OPT_INVITE, 0, param.sourceType,
                param.sourceId, CallEngineHelper.instance?.quality ?: 0)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ChatCallObserver(0, this) {})
        )
    }

    fun bindUserInfo() {
        binding.userNameVideo.text = user.nick_name
        binding.timeNickName.text = user.nick_name
        ImageUrls.displaySized(user.avatar_url, binding.userHeadVideo, 100, 100)
        ImageUrls.displaySized(user.avatar_url, binding.timeImageHead, 40, 40)
        // The price shows only to the caller, and only when both the call and the app's setting
        // allow it.
        val showPrice = chatCall.isMeCalling && chatCall.showChatPrice() &&
            UcomiApplication.getApplication().shouldShowChatPrice(chatCall.chat_price)
        binding.userPriceLayout.visibility = if (showPrice) View.VISIBLE else View.GONE
        binding.userPrice.text = chatCall.chat_price.toString()
    }

    /** Takes a newer state of this call (or the first one of a dialled call); false for another call. */
    fun updateChatCall(call: ChatCall): Boolean {
        // With the current id 0 any call is taken; once the id is, say, 42, a state for call 43 is
        // refused and nothing changes.
        if (chatCall.id != 0L && call.id != chatCall.id) return false
        // The other party is set on the new state so later reads of chatCall.user give this
        // screen's user.
        call.user = user
        chatCall = call
        CallStateManager.updateCurrentCall(call)
        // Only the caller of a non-AI call pays, so only then does the state's balance update the
        // low-balance strip.
        if (call.isMeCalling && !call.is_induce) {
            setBalance(call.balance.toInt())
        }
        return true
    }

    /** A push about a call: a change of this call's state, or its end by the other party. */
    fun onChatCallPush(call: ChatCall) {
        // Pushes before the call has an id, after the end, or for another call are dropped.
        if (ended || chatCall.id == 0L || call.id != chatCall.id) return
        // Read before the update: a connected call that ends goes through CallHangupAction, an
        // unconnected one straight to onCallEnded.
        val wasConnected = connectedAt > 0
        updateChatCall(call)
        when {
            call.isEnd() && wasConnected -> CallHangupAction(this).invoke()
            call.isEnd() -> onCallEnded()
            // Picked up or later: shows the connected layout and starts video, each of which runs
            // only once.
            call.status >= ChatCall.STATUS_PICK_UP -> {
                onStatusChange()
                onStartVideoChat()
            }
            else -> onStatusChange()
        }
    }

    fun onStatusChange() {
        when {
            chatCall.isEnd() -> onCallEnded()
            chatCall.status >= ChatCall.STATUS_PICK_UP -> showConnected()
            else -> showWaiting()
        }
    }

    private fun showWaiting() {
        binding.callDescVideo.setText(R.string.ucomi_string_connecting)
        binding.timeLayout.visibility = View.GONE
        binding.hangUp.visibility = View.GONE
        binding.hangUpCenter.visibility = View.VISIBLE
    }

    private fun showConnected() {
        // Only the first pick-up counts, so later states don't restart the timer.
        if (connectedAt > 0) return
        connectedAt = System.currentTimeMillis()
        // The unanswered-call timer must not cancel a call that has connected.
        DurationFormatter.dispose(timeOutTimer)
        binding.userHeadVideo.visibility = View.GONE
        binding.userNameVideo.visibility = View.GONE
        binding.callDescVideo.visibility = View.GONE
        binding.hangUpCenter.visibility = View.GONE
        binding.hangUp.visibility = View.VISIBLE
        binding.timeLayout.visibility = View.VISIBLE
        binding.videoConnectTime.text = DurationFormatter.format(0)
        // interval emits 0 after the first second, so seconds is it + 1: the tick with it = 59
        // gives 60 and a balance refresh, then 120, and so on.
        callTimer = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe {
            val seconds = (it + 1).toInt()
            binding.videoConnectTime.text = DurationFormatter.format(seconds)
            // The server charges a connected call by the minute; the balance is read back then.
            if (seconds % 60 == 0) refreshBalance()
        }
        // One refresh at connect shows the balance before the first minute passes.
        refreshBalance()
    }

    /** Local preview, and for a call between two users the channel and the other party's video. */
    fun onStartVideoChat() {
        if (videoStarted) return
        // Without an engine nothing is marked, so a later call can still set video up.
        val engine = engine() ?: return
        videoStarted = true
        val uid = UcomiApplication.getApplication().currentUid.toInt()
        val local = RtcEngine.CreateTextureView(context)
        binding.myVideoContainer.addView(local)
        engine.setupLocalVideo(VideoCanvas(local, VideoCanvas.RENDER_MODE_HIDDEN, uid,
            AgoraConfig.modeIndexes[UcomiApplication.getApplication().audioSettings.value]))
        engine.setBeautyEffectOptions(true, AgoraConfig.beautyOptions)
        engine.startPreview()
        // An AI call shows only the local preview; its other side is the player.
        if (!chatCall.is_induce) {
            // The channel name is the call id as text with chatCall.channel_key as its key, and
            // the remote canvas is bound to the other party's uid as an int.
            engine.joinChannel(chatCall.channel_key, chatCall.id.toString(), "", uid)
            val remote = RtcEngine.CreateTextureView(context)
            binding.peerVideoContainer.addView(remote)
            engine.setupRemoteVideo(VideoCanvas(remote, VideoCanvas.RENDER_MODE_HIDDEN, user.uid.toInt(), 0))
        }
    }

    private fun engine(): RtcEngine? = UcomiApplication.getApplication().rtcEngine

    /** An AI call: its video plays as the other party; ready connects it, its end hangs up. */
    private fun playInduceVideo() {
        // The AI call is registered at once; the player's listener then connects it, hangs it up
        // or follows its state.
        CallStateManager.updateCurrentCall(chatCall)
        showWaiting()
        val player = ExoPlayer.Builder(context).build()
        this.player = player
        binding.videoView.player = player
        player.addListener(UcomiPromotionalCallActivity.Companion.PlayerStateListener(
            CallConnectedAction(this), CallHangupAction(this), CallStateChangeHandler(this)))
        // A missing video URL becomes an empty URI rather than null.
        player.setMediaItem(MediaItem.fromUri(chatCall.induce_video ?: ""))
        // Taken just before prepare, so the time covers loading.
        videoStartTime = System.currentTimeMillis()
        player.prepare()
        player.playWhenReady = true
    }

    /** Tells the server that the AI call's video is playing. */
    fun sendAicPlayRequest(uid: Long) {
        if (chatCall.is_induce) {
            // Only an AI call reports its video playing; for any other call this does nothing.
            CallStateManager.sendAiCallRequest(chatCall.id, uid, aiType(), ChatCall.OPT_PICK_UP)
        }
    }

    private fun aiType() = if (chatCall.source_type == ChatCall.SOURCE_TYPE_AICS) 0 else 1

    fun setBalanceTime(time: Long) {
        lastChargeTime = time
    }

    /** Buffering longer than BUFFERING_LIMIT_S ends the AI call. */
    fun startVideoBufferingTimer() {
        if (videoBufferingDisposable != null) return
        // On firing the call hangs up, which for an AI call ends it locally with no server
        // request.
        videoBufferingDisposable = Observable.timer(BUFFERING_LIMIT_S, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { hangUp() }
    }

    fun setVideoBufferingTimer(disposable: Disposable?) {
        videoBufferingDisposable = disposable
    }

    /** With reset false a running timer is kept. An unanswered call is cancelled after CALL_TIMEOUT_S. */
    fun startCallTimeOutTimer(reset: Boolean) {
        // reset false keeps a running timer; reset true disposes it and counts CALL_TIMEOUT_S
        // afresh.
        if (timeOutTimer != null && !reset) return
        DurationFormatter.dispose(timeOutTimer)
        timeOutTimer = Observable.timer(CALL_TIMEOUT_S, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe {
            // Checked when the timer fires: a call that connected or ended meanwhile is left
            // alone.
            if (connectedAt == 0L && !ended) {
                // Set before the cancel goes out, so the request's end can see why it was sent.
                closeForCallTimeOut = true
                activity.addDisposable(
                    ChatCallPackets.sendChatCallReq(chatCall.id, chatCall.chat_id, chatCall.media, ChatCall.OPT_CANCEL, 0)
                        .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(ChatCallObserver(1, this) {})
                )
            }
        }
    }

    fun getTrackType(): Int = param.callType

    fun setUserAccount(account: UserAccount) {
        userAccount = account
    }

    /** A caller whose coins won't pay the next minute is shown the rest and the recharge entry. */
    fun setBalance(balance: Int) {
        this.balance = balance
        // Low only for a connected call this user placed: with chat_price 10, a balance of 8 shows
        // the strip and 10 hides it.
        val low = chatCall.isMeCalling && connectedAt > 0 && balance < chatCall.chat_price
        binding.layoutTimeOut60.visibility = if (low) View.VISIBLE else View.GONE
        binding.textRecharge.visibility = if (low) View.VISIBLE else View.GONE
        if (low) {
            binding.timeOut60Desc.setText(R.string.ucomi_string_your_yu_e_not_enough)
            binding.timeOut60Remain.text = balance.toString()
        }
    }

    private fun refreshBalance() {
        // Only the caller of a non-AI call pays, so no one else fetches the wallet.
        if (!chatCall.isMeCalling || chatCall.is_induce) return
        activity.addDisposable(
            UcomiApplication.getApplication().apiService.getWalletAccountInfo(1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RequestCallback<CommonRsp<UserAccountResp>>() {
                    override fun onSuccess(rsp: CommonRsp<UserAccountResp>?) {
                        val account = rsp?.data?.account
                        // A reply landing after the end is ignored.
                        if (rsp?.code == 0 && account != null && !ended) {
                            UserAccountHandler(this@PhoneCallView).invoke(account)
                        }
                    }
                })
        )
    }

    private fun confirmHangUp() {
        // Before connecting, hang-up needs no confirmation.
        if (connectedAt == 0L) {
            hangUp()
            return
        }
        val dialog = HangupDialog(activity)
        ImageUrls.displaySized(user.avatar_url, dialog.binding.dialogUserHead, 60, 60)
        dialog.binding.okBtn.setOnClickListener {
            dialog.dismiss()
            hangUp()
        }
        dialog.show()
    }

    /** Ends the call on the server: bye once connected, otherwise cancel (caller) or reject (callee). */
    fun hangUp() {
        if (ended) return
        // A call without a server id, or an AI call, ends locally with no request.
        if (chatCall.id == 0L || chatCall.is_induce) {
            onCallEnded()
            return
        }
        // bye once connected; before that, cancel for the caller and reject for the callee.
        val opt = when {
            connectedAt > 0 -> ChatCall.OPT_BYE
            chatCall.isMeCalling -> ChatCall.OPT_CANCEL
            else -> ChatCall.OPT_REJECT
        }
        activity.addDisposable(
            ChatCallManager.sendChatCallRequest(chatCall.id, chatCall.chat_id, chatCall.media, opt, chatCall.subscriber_id) {
                updateChatCall(it)
                onCallEnded()
            }
        )
    }

    /** The other party or the server ended the call. */
    fun endCallStatic() {
        onCallEnded()
    }

    /** A connected call that the call state no longer knows ended without a push reaching this screen. */
    fun onCallLost() {
        // Ends only a connected call whose id the call state no longer holds; a waiting call is
        // left to its own timers.
        if (connectedAt > 0 && CallStateManager.findCurrentCallFor(chatCall.id) == null) {
            onCallEnded()
        }
    }

    /**
     * Shows the end, reports an AI call's video summary, and after a connected call that this user
     * placed opens the summary with the rating; then the screen closes.
     */
    fun onCallEnded() {
        if (ended) return
        // Set first, so anything reached during the end, such as a push, a timer or a reply,
        // returns early.
        ended = true
        val connected = connectedAt > 0
        // The server's duration wins; otherwise the clock since connect, so 95000 ms gives 95.
        // That fallback only counts for connected calls: the AI report sends 0 otherwise, and the
        // rating needs a connected call.
        val seconds = if (chatCall.duration > 0) chatCall.duration else ((System.currentTimeMillis() - connectedAt) / 1000).toInt()
        // Timers, player and engine stop before the end is shown.
        release()
        binding.callEndView.visibility = View.VISIBLE
        // Cleared only when the current call is this one, so a newer call stays in place.
        CallStateManager.clearCurrentCallIfMatch(chatCall.id)
        if (chatCall.is_induce) {
            CallStateManager.sendAiCallRequest(chatCall.id, chatCall.chat_id, aiType(), ChatCall.OPT_BYE, 0,
                if (connected) seconds else 0, videoPlaySummary)
        } else if (connected && chatCall.isMeCalling) {
            // The server's rating card is used when it names a call; otherwise one is built for
            // this call's id.
            val rating = chatCall.ratingCard?.takeIf { it.call_id != 0L } ?: ChatCallRating(call_id = chatCall.id)
            UcomiRatingsActivity.start(activity, seconds, chatCall.cost, rating, user)
        }
        // Every end closes the screen.
        activity.finish()
    }

    fun release() {
        DurationFormatter.dispose(callTimer)
        DurationFormatter.dispose(timeOutTimer)
        DurationFormatter.dispose(videoBufferingDisposable)
        player?.release()
        player = null
        // The channel is left and the preview stopped only if video was set up; a second release
        // then finds nothing to undo.
        if (videoStarted) {
            videoStarted = false
            engine()?.leaveChannel()
            engine()?.stopPreview()
        }
    }

    private fun showGiftPanel() {
        val panel = GiftPanel(activity)
        panel.onShowListener = ApplyHandler(panel, this)
        // Choosing in the panel opens the recharge screen with the same 7 as the recharge link.
        panel.onSelected = { UcomiPromptRechargeActivity.start(activity, user.uid, 7) }
        giftPanel = panel.show()
    }

    /** A gift picked in the panel goes to the other party; the server takes its price. */
    fun sendGift(gift: Gift) {
        // Gifts go only during a connected call that has not ended.
        if (connectedAt == 0L || ended) return
        activity.addDisposable(
            ChatCallPackets.sendChatCallGift(chatCall.id, gift.id, 1, user.uid, 0)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(rsp: SocketRsp) {
                        // When the response shows a failure message the panel stays open;
                        // otherwise it closes and the balance is read again after the charge.
                        if (!rsp.showCommonRspFailMsg()) {
                            giftPanel?.dismiss()
                            refreshBalance()
                        }
                    }
                })
        )
    }

    /** A gift of this call, from either side, runs in a free ticker line. */
    fun showGiftPush(psh: ChatCallGiftPSH) {
        // Only gifts of this call are shown.
        if (psh.call_id != chatCall.id) return
        val me = UcomiApplication.getApplication().currentUser
        val fromMe = psh.from_uid == me.uid
        val gift = ChatCallGift(psh.quantity, chatCall.id, if (fromMe) me else user, if (fromMe) user else me, psh.gift,
            create_time_ = psh.create_time)
        val first = binding.giftDisplayItem1
        // The first line is used unless it is busy with a different gift, so the same gift keeps
        // stacking there and a different one goes to the second line.
        val item = if (first.isPlaying() && !first.isSameGiftAsCurrent(gift)) binding.giftDisplayItem2 else first
        item.showGift(gift, false)
    }

    companion object {
        /**
         * An unanswered call is cancelled after one minute; buffering ends an AI call after 20
         * seconds.
         */
        private const val CALL_TIMEOUT_S = 60L
        private const val BUFFERING_LIMIT_S = 20L
    }
}
