/*
 * Hosts a PhoneCallView built from the CallParam in the intent and forwards to it the event-bus
 * pushes about calls and gifts, each guarded on the view having been built. A companion keeps a
 * process-wide isShowing flag, raised in onCreate and lowered in finish and onDestroy, and offers
 * the entry points that check camera and microphone first and then open the screen, with or
 * without a result callback. The view decides when the call ends and finishes the activity;
 * finishIfReady lets other screens ask for the same.
 */
package com.rentalia.app.ui.call

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.ChatCall
import com.rentalia.app.data.ChatCallGiftPSH
import com.rentalia.app.data.User
import com.rentalia.app.data.event.UcomiEventChatCall
import com.rentalia.app.data.event.UcomiEventFinishCall
import com.rentalia.app.data.event.UcomiEventSendGift
import com.rentalia.app.ui.call.view.PhoneCallView
import kotlinx.parcelize.Parcelize
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The video call screen: an outgoing call (dial, wait, connected), an accepted incoming call, or an
 * AI call's video. The work is in PhoneCallView; this activity carries the parameters, the bus
 * events of the call and the screen's lifetime.
 */
class UcomiPhoneCallActivity : UcomiActivity() {

    /**
     * user is the other party. callerInfo is the call an incoming call's accept answered with;
     * remoteCall an AI call whose video plays; with neither, the screen dials user. callType is
     * reported with the outgoing call; sourceType and sourceId go with the invite.
     */
    @Parcelize
    class CallParam @JvmOverloads constructor(
        val user: User,
        val startWaitLoading: Boolean,
        val callType: Int = 0,
        var entryType: Int = 0,
        val from: Int = 0,
        val source: Int = 0,
        val callerInfo: ChatCall? = null,
        val remoteCall: ChatCall? = null,
        var sourceType: Int = 0,
        var sourceId: Long = 0,
    ) : Parcelable

    /**
     * Left unset when the intent has no param; every use checks isInitialized first.
     */
    private lateinit var callView: PhoneCallView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = intent.getParcelableExtra<CallParam>(EXTRA_PARAM)
        // Without a param the screen closes before raising isShowing or building the view.
        if (param == null) {
            finish()
            return
        }
        isShowing = true
        // Keeps the display on for the length of the call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        callView = PhoneCallView(this, param)
        setContentView(callView)
        // start runs after setContentView, so the view is already attached when it picks its path.
        callView.start()
    }

    /** Closes the screen once its call is over; the recharge prompt calls it when it closes. */
    fun finishIfReady() {
        // Closes when no view was built or its call has ended; a call still running keeps the
        // screen.
        if (!::callView.isInitialized || callView.ended) {
            finish()
        }
    }

    /** The call can only be left by hanging up. */
    override fun onBackPressed() {
    }

    override fun finish() {
        // Always RESULT_OK, so a caller of startActivityForResult learns only that the screen
        // closed.
        setResult(Activity.RESULT_OK)
        super.finish()
        isShowing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        isShowing = false
        // Releases even when the call ended earlier, since the activity can also be destroyed
        // mid-call; after an end, release finds nothing left to stop.
        if (::callView.isInitialized) {
            callView.release()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventChatCall) {
        // An event reaching a screen that closed at once for lack of a param finds no view and is
        // dropped.
        if (::callView.isInitialized) {
            callView.onChatCallPush(event.chatCall)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChatCallGiftPSH) {
        if (::callView.isInitialized) {
            callView.showGiftPush(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventSendGift) {
        if (::callView.isInitialized) {
            callView.sendGift(event.gift)
        }
    }

    /** Posted when no call is ongoing any more: a connected call whose state was lost ends here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventFinishCall) {
        if (::callView.isInitialized) {
            callView.onCallLost()
        }
    }

    companion object {
        private const val EXTRA_PARAM = "callParam"
        private const val REQUEST_CALL = 1001

        /** True while a call screen exists; cleared when it finishes. */
        @get:JvmName("isShowingFlag")
        @set:JvmName("setShowingFlag")
        var isShowing = false

        /**
         * The property getter is renamed to isShowingFlag because on the JVM it would otherwise be
         * isShowing(), the same signature as this static function.
         */
        @JvmStatic
        fun isShowing(): Boolean = isShowing

        fun isCallActive(): Boolean = isShowing

        @JvmField
        val callLauncher = CallLauncher()

        /** Opens the call screen; the caller has already asked for camera and microphone. */
        fun start(activity: Activity, param: CallParam) {
            // No permission check here, unlike startCall.
            activity.startActivity(intentOf(activity, param))
        }

        /** Asks for camera and microphone, then opens the call screen and runs onStarted. */
        fun startCall(activity: Activity, param: CallParam, onStarted: () -> Unit = {}) {
            // start and onStarted run only once both permissions are granted, which may be at once
            // or after the system prompt.
            CallPermissionHelper.checkPermission(activity) {
                start(activity, param)
                onStarted()
            }
        }

        /** As startCall; onResult runs when the call screen has closed. */
        fun startCallForResult(activity: Activity, param: CallParam, onResult: () -> Unit) {
            CallPermissionHelper.checkPermission(activity) {
                val intent = intentOf(activity, param)
                // Only a UcomiActivity can run onResult from a callback; any other activity gets
                // REQUEST_CALL in its own onActivityResult, and onResult is never called.
                if (activity is UcomiActivity) {
                    activity.startActivityWithCallback(intent, REQUEST_CALL) { _, _, _ ->
                        onResult()
                        true
                    }
                } else {
                    activity.startActivityForResult(intent, REQUEST_CALL)
                }
            }
        }

        /**
         * The param travels as a Parcelable extra under callParam and is read back in onCreate.
         */
        private fun intentOf(activity: Activity, param: CallParam): Intent =
            Intent(activity, UcomiPhoneCallActivity::class.java).putExtra(EXTRA_PARAM, param)
    }

    /** The router's way in: a call to an online user. */
    class CallLauncher {
        /**
         * Same path as startCall, with the permission check first.
         */
        fun launch(activity: Activity, param: CallParam, onStarted: () -> Unit) {
            startCall(activity, param, onStarted)
        }
    }
}
