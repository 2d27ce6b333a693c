/*
 * Keeps track of the single current call in a process-wide companion field and keeps it in line
 * with call events pushed by the server and with socket authentication. Call events pass through
 * updateCurrentCall, which adopts a call only when none is held, otherwise accepts only updates
 * for the same id, and drops the call once it has ended. After an auth of type 2, syncCallStatus
 * asks the server about the held call and then hands over to resetCallScreens, which closes the
 * incoming or ongoing call screens when no matching call remains. Status values of 1 or less count
 * as incoming, and 2 to 3 count as ongoing.
 */
package com.rentalia.app.base.ucomi

import android.annotation.SuppressLint
import com.auvchat.proto.club9.Club9Call
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.data.ChatCall
import com.rentalia.app.data.VideoPlaySummary
import com.rentalia.app.data.event.UcomiEventAppOverdueSession
import com.rentalia.app.data.event.UcomiEventChatCall
import com.rentalia.app.data.event.UcomiEventFinishCall
import com.rentalia.app.data.event.UcomiEventShowRecommend
import com.rentalia.app.socket.ChatCallPackets
import com.rentalia.app.socket.ConnectionState
import com.rentalia.app.socket.SocketClient
import com.rentalia.app.socket.SocketMessages
import com.rentalia.app.socket.model.SocketAuthSuccess
import com.rentalia.app.socket.model.TcpAuthEvent
import com.rentalia.app.socket.rsp.SocketCommonObserver
import com.rentalia.app.socket.rsp.SocketRsp
import com.rentalia.app.ui.call.ChatCallManager
import com.rentalia.app.ui.call.UcomiPhoneCallActivity
import com.rentalia.app.ui.call.UcomiPhoneCallNotifyActivity
import com.rentalia.app.ui.promotion.UcomiPromotionalCallActivity
import app.ui.common.CommonMethods
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.tracking.TrackReporter
import utils.JsonUtils

/** The call's state as a property, the form this file reads it in. */
private val ChatCall.isEnd: Boolean get() = isEnd()

/**
 * Instances only handle bus events; all call state lives in the companion, so the helpers work
 * without an instance.
 */
class CallStateManager {

    companion object {
        private var currentCall: ChatCall? = null

        @Synchronized
        fun updateCurrentCall(newValue: ChatCall) {
            if (currentCall == null) {
                currentCall = newValue
            } else if (currentCall!!.id == newValue.id) {
                // The held call's user is copied onto the replacement, so the stored call keeps
                // its user across updates.
                newValue.user = currentCall!!.user
                currentCall = newValue
            }

            // An ended call is dropped only if its id matches the one just passed. A held call
            // with another id is left alone even if it has ended.
            if (currentCall?.isEnd == true) {
                clearCurrentCallIfMatch(newValue.id)
            }
            val logMsg = "updateCurrentCall newValue id:${newValue.id} status:${newValue.status} is_induce:${newValue.is_induce}"
            val currentMsg = "updateCurrentCall currentCall id:${currentCall?.id} status:${currentCall?.status} is_induce:${currentCall?.is_induce}"
        }

        @Synchronized
        fun clearCurrentCallIfMatch(callId: Long) {
            if (currentCall != null && currentCall!!.id == callId) {
                currentCall = null
            }
        }

        /**
         * Without an argument this returns the held call. With one, it returns the call only when
         * the call's id equals chatId: a held id of 5 gives the call for 5 and null for 6.
         */
        fun findCurrentCallFor(chatId: Long? = null): ChatCall? {
            var result = currentCall
            if (chatId != null && (result?.id != chatId)) {
                result = null
            }
            return result
        }

        /**
         * A status of 1 or less counts as incoming, and a held call whose id equals excludedChatId
         * never counts. The default excludes id 0.
         */
        private fun hasIncomingCall(excludedChatId: Long = 0): Boolean {
            if (currentCall == null) return false
            if (currentCall?.id == excludedChatId) return false
            return currentCall!!.status <= 1
        }

        /**
         * A status of 2 or 3 counts as ongoing; statuses of 4 and above count as neither incoming
         * nor ongoing.
         */
        private fun hasOngoingCall(excludedChatId: Long = 0): Boolean {
            if (currentCall == null) return false
            if (currentCall?.id == excludedChatId) return false
            return currentCall!!.status in (2..3)
        }

        /**
         * With a held call of id 5 and status 2, isBusy(8) is true and isBusy(5) is false. With
         * status 6, every id gives false.
         */
        fun isBusy(chatId: Long): Boolean {
            val message = "imBusy chatId:$chatId hasCallIn:${hasIncomingCall(chatId)} " +
                    "hasCalling:${hasOngoingCall(chatId)} currentCall:${JsonUtils.toJson(currentCall)}"
            if (currentCall == null) return false
            if (currentCall?.id == chatId) return false
            return hasIncomingCall(chatId) || hasOngoingCall(chatId)
        }

        @SuppressLint("CheckResult")
        fun syncCallStatus() {
            val logMsg = "syncCallStatus currentCall id:${currentCall?.id} status:${currentCall?.status}"
            // With no held call nothing is sent. The captured call lets the callbacks compare
            // against the id queried, even if currentCall changes in the meantime.
            val call = currentCall ?: return
            ChatCallPackets.sendChatCallReq(call.id, call.chat_id, call.media, 9, call.subscriber_id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                override fun onSuccess(response: SocketRsp) {
                    val resp = response.getRsp(Club9Call.ChatCallRsp::class.java)
                    val chatCall = if (resp != null && resp.code == 0) {
                        ChatCall.fromProtoObj(resp.call)
                    } else null
                    if (chatCall == null) {
                        clearCurrentCallIfMatch(call.id)
                    } else {
                        updateCurrentCall(chatCall)
                    }
                }

                override fun onFailure(errorMsg: String?) {
                    super.onFailure(errorMsg)
                    clearCurrentCallIfMatch(call.id)
                }

                override fun onEnd() {
                    super.onEnd()
                    resetCallScreens()
                }
            })
        }

        /**
         * For an is_induce call while the notify screen is showing, the call is dropped once more
         * time has passed since the promotional call start than 15 s for source_type 2, or 45 s
         * otherwise. For example, source_type 2 started 20000 ms ago gives 20000 > 15000, so the
         * call is cleared.
         */
        fun resetCallScreens() {
            val currentCall = findCurrentCallFor()
            if (currentCall != null && currentCall.is_induce) {
                val duration = System.currentTimeMillis() - UcomiPromotionalCallActivity.callStartTime
                if (UcomiPhoneCallNotifyActivity.isShowing) {
                    val timeout = when (currentCall.source_type) {
                        2 -> {
                            15000
                        }
                        else -> {
                            45000
                        }
                    }
                    if (duration > timeout) {
                        clearCurrentCallIfMatch(currentCall.id)
                    }
                }
            }
            // The two checks are independent, so both can fire in one pass. They run after the
            // timeout check, so a call dropped just above counts as gone.
            if (!hasIncomingCall()) {
                UcomiPhoneCallNotifyActivity.isShowing = false
                ChatCallManager.finishCallWithReason("6")

            }
            if (!hasOngoingCall()) {
                UcomiPhoneCallActivity.isShowing = false
                UcomiApplication.eventBus.post(UcomiEventFinishCall())
            }
        }

        @SuppressLint("CheckResult")
        fun sendAiCallRequest(id: Long, chatId: Long, type: Int, opt: Int, rejectType: Int = 0, endDuration: Int = 0, aiAnswer: VideoPlaySummary? = null) {
            val logMsg = "sendAiCallReq id:$id chat_id:$chatId type:$type opt:$opt reject_reason:$rejectType duration:$endDuration video:${JsonUtils.toJson(aiAnswer)}"
            ChatCallPackets.sendAiCallReq(id, chatId, type, opt, rejectType, endDuration, aiAnswer).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                override fun onSuccess(response: SocketRsp) {
                }

                override fun onFailure(errorMsg: String?) {
                }
            })
        }
    }

    // Each instance registers itself on the bus, and constructing one is what enables the handlers
    // below.
    init {
        UcomiApplication.eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventAppOverdueSession?) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(connectionState: ConnectionState) {
        val logMsg = "FCMessageCenter:" + connectionState.state
        when (connectionState.state) {
            ConnectionState.State.CONNECTED -> {
                TrackReporter.flushPending()
                SocketMessages.tryAuth(1, true)
            }
            ConnectionState.State.DISCONNECTED -> {
                UcomiApplication.application.setUserRole(-1)
            }
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TcpAuthEvent?) {
        SocketMessages.tryAuth(2, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(authed: SocketAuthSuccess) {
        UcomiApplication.application.setUserRole(authed.authType)
        if (authed.authType == 2) {
            SocketClient.onAuthSuccess()
            syncCallStatus()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chatCallEvent: UcomiEventChatCall?) {
        if (chatCallEvent == null) return
        val chatCall = chatCallEvent.chatCall
        if (chatCall != null) {
            val logMsg = "onEventMainThread chatCallEvent id:${chatCall.id} status:${chatCall.status}"
            if (chatCall.isEnd) {
                val tempCall = currentCall
                // End handling runs only when no call is held or the held status differs from the
                // new one. If status 9 is held and another status-9 event arrives, no second
                // notice is shown. The comparison does not check ids.
                if (tempCall == null || tempCall.status != chatCall.status) {
                    handleCallEnd(chatCall)
                }
            }
            // The event updates currentCall whether or not end handling ran.
            updateCurrentCall(chatCall)
        }
    }

    // The user is copied from the held call with the same id first, so the status-5 recommendation
    // below carries that user.
    private fun handleCallEnd(chatCall: ChatCall) {
        val existingCall = findCurrentCallFor()
        if (existingCall != null && existingCall.id == chatCall.id) {
            chatCall.user = existingCall.user
        }
        // Statuses 4, 5, 6, 7 and 9 have handling. Status 4 shows a toast to both sides, 5 and 6
        // act only for the caller, 7 only for the callee, and any other status does nothing.
        when (chatCall.status) {
            6 -> {
                if (chatCall.isMeCalling) {
                    CommonMethods.showToast(R.string.ucomi_string_the_girl_is_rejected)
                }
            }
            4 -> {
                CommonMethods.showToast(R.string.ucomi_string_oncall_timeout60)
            }
            5 -> {
                if (chatCall.isMeCalling) {
                    UcomiApplication.eventBus.post(UcomiEventShowRecommend(chatCall.user))
                }
            }
            7 -> {
                if (!chatCall.isMeCalling) {
                    CommonMethods.showToast(R.string.ucomi_string_call_canceled)
                }
            }
            9 -> {
                // For status 9, bye_reason picks the message. For 1 and 2, the timeout messages
                // swap depending on whether this side placed the call. Reason 5 shows a toast only
                // to the callee, 6 only to the caller, 7 to both, and unknown reasons show the
                // hang-up toast to the callee only.
                when (chatCall.bye_reason) {
                    1 -> {
                        if (chatCall.isMeCalling) {
                            CommonMethods.showToast(R.string.ucomi_string_oncall_timeout60)
                        } else {
                            CommonMethods.showToast(R.string.ucomi_string_connecting_timeout)
                        }
                    }
                    2 -> {
                        if (chatCall.isMeCalling) {
                            CommonMethods.showToast(R.string.ucomi_string_connecting_timeout)
                        } else {
                            CommonMethods.showToast(R.string.ucomi_string_oncall_timeout60)
                        }
                    }
                    5 -> {
                        if (!chatCall.isMeCalling) {
                            CommonMethods.showToast(R.string.ucomi_string_the_other_hang_up)
                        }
                    }
                    6 -> {
                        if (chatCall.isMeCalling) {
                            CommonMethods.showToast(R.string.ucomi_string_the_other_hang_up)
                        }
                    }
                    7 -> {
                        // 余额不足挂断
                        CommonMethods.showToast(R.string.ucomi_string_your_yu_e_not_enough)
                    }
                    else -> {
                        if (!chatCall.isMeCalling) {
                            CommonMethods.showToast(R.string.ucomi_string_the_other_hang_up)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }
}
