/*
 * Takes socket messages, processes them one at a time on a single background thread, and drops any
 * whose seqno has already been handled. Each remaining message is routed by its type number to a
 * handler that unpacks a protobuf payload and posts the result on the application event bus. The
 * handlers for types 2074, 2038, 2063, 2057, 2044 and 2051 also send an ack with the message's
 * category, type and seqno. The others send none. Incoming call pushes get extra steps. Depending
 * on app foreground state, open call screens and CallStateManager's busy state, a call may be
 * answered at once through ChatCallManager, tracked, or posted as events. A seqno is marked as
 * seen only after its handler returns.
 */
package com.rentalia.app.socket

import com.auvchat.proto.base.AuvAuth
import com.auvchat.proto.base.AuvMessage
import com.auvchat.proto.club9.Club9Call
import com.auvchat.proto.club9.Club9Common
import com.auvchat.proto.club9.Club9Object
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.CallStateManager
import com.rentalia.app.data.ChatBegGiftPSH
import com.rentalia.app.data.ChatCall
import com.rentalia.app.data.ChatCallGiftPSH
import com.rentalia.app.data.ChatCallMatchPSH
import com.rentalia.app.data.TipNotify
import com.rentalia.app.data.event.UcomiEventAppOverdueSession
import com.rentalia.app.data.event.UcomiEventChatCall
import com.rentalia.app.data.event.UcomiEventPromptRecharge
import com.rentalia.app.data.event.UcomiEventRatePsh
import com.rentalia.app.data.event.UcomiEventUserPicsUpdate
import com.rentalia.app.ui.call.ChatCallManager
import com.rentalia.app.ui.call.UcomiPhoneCallActivity
import com.rentalia.app.ui.call.UcomiPhoneCallNotifyActivity
import com.rentalia.base.BaseApplication
import com.google.protobuf.InvalidProtocolBufferException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.tracking.TrackReporter
import utils.JsonUtils

/**
 * Used as a process-wide singleton through getInstance(). The lazy initialiser is synchronized, so
 * concurrent first calls still create only one instance.
 */
class MessageDispatcher {

    companion object {
        /**
         * Renaming the generated getter avoids a JVM signature clash with the explicit
         * getInstance() below.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MessageDispatcher()
        }

        @JvmStatic
        fun getInstance(): MessageDispatcher {
            return instance
        }

        /**
         * Seqnos already handled, used to drop repeats. Reads and writes happen on the single
         * executor thread. SocketManager clears the set when a connection starts.
         */
        private val seenSeqnos: HashSet<Int> = HashSet()

        /**
         * Returns the live set itself, not a copy. Anything removed or added through it changes
         * which seqnos count as duplicates.
         */
        fun getSeenSeqnos(): HashSet<Int> = seenSeqnos

        /**
         * True while either the call screen or the incoming-call notify screen reports that it is
         * showing.
         */
        @JvmStatic
        fun isCallActive(): Boolean =
            UcomiPhoneCallActivity.isShowing() || UcomiPhoneCallNotifyActivity.isShowing()

        /**
         * Sits in the companion so the queued lambda can reach the instance's private
         * parseMessage.
         */
        private fun dispatchQueuedMessage(dispatcher: MessageDispatcher, message: AuvMessage.Message) {
            dispatcher.parseMessage(message)
        }
    }

    /**
     * A single worker thread handles messages in submission order, one at a time. That is why
     * seenSeqnos can be a plain HashSet.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * 网络消息回来入队列，子线程
     */
    fun enqueueMessage(message: AuvMessage.Message) {
        // Returns at once. Parsing, event posting and acks all happen later on the executor
        // thread.
        executor.execute {
            dispatchQueuedMessage(this, message)
        }
    }

    private fun parseMessage(message: AuvMessage.Message) {
        val messageType: Int = message.messageType

        //验证重复消息
        if (seenSeqnos.contains(message.seqno)) {
            return
        }
        // trace text; not written anywhere
        "parseMessage messageType:$messageType"
        // Types not listed here are neither handled nor acked, but their seqno is still recorded
        // below, so a resend is dropped as well.
        when(messageType) {
            2027 -> {
                handleSysNotify(message)
            }
            9 -> {
                handleSessionInvalid(message)
            }
            2074 -> {
                handleBegGiftPsh(message)
            }
            2038 -> {
                handleChatCallPsh(message)
            }
            2063 -> {
                handleChatCallMatchPsh(message)
            }
            2072 -> {
                handleRatePsh()
            }
            2057 -> {
                handleChatCallGiftPsh(message)
            }
            2068 -> {
                handleUserPicsUpdate()
            }
            2066 -> {
                handleBalanceInsufficient(message)
            }
            2065 -> {
                handleTipNotify(message)
            }
            2044 -> {
                acknowledgeSilently(message)
            }
            2051 -> {
                acknowledgeOnly(message)
            }
        }
        seenSeqnos.add(message.seqno)
    }

    //is_induce_call
    private fun handleChatCallPsh(message: AuvMessage.Message) {
        try {
            val protoObj = message.messageObject.unpack(Club9Call.ChatCallPsh::class.java)
            if (protoObj != null && protoObj.call != null) {
                val call: Club9Object.ChatCall = protoObj.call
                val chatCall = ChatCall(call)
                // trace text; not written anywhere
                "parseChatCall chatCall:${JsonUtils.toJson(chatCall)}"
                // Induced calls are never answered automatically. In the foreground both the
                // wrapped event and the raw ChatCall are posted. In the background only a tracking
                // call is made.
                if (chatCall.is_induce) {
                    if (BaseApplication.isAppInForeground()) {
                        UcomiApplication.eventBus.post(UcomiEventChatCall(chatCall))
                        UcomiApplication.eventBus.post(chatCall)
                    } else {
                        TrackReporter.trackShowAiCallIn(chatCall.source_type, "1")
                    }
                } else {
                    // When tryShowCallNotification returns true it has already sent the ack.
                    // Returning here stops a second ack at the end of this method.
                    if (tryShowCallNotification(message, chatCall)) {
                        return
                    }
                    UcomiApplication.eventBus.post(UcomiEventChatCall(chatCall))
                    // In the background with no call screen, a ringing call made by someone else
                    // (status 0, not isMeCalling) is answered at once with a request of kind 2.
                    // Other statuses in that state post nothing further.
                    if (!BaseApplication.isAppInForeground() && !UcomiPhoneCallActivity.isShowing()) {
                        if (chatCall.status == 0 && !chatCall.isMeCalling) {
                            ChatCallManager.sendChatCallRequest(
                                chatCall.id,
                                chatCall.chat_id,
                                chatCall.media,
                                2,
                                chatCall.subscriber_id
                            )
                            TrackReporter.trackHandleCallIn("1")
                        }
                    } else {
                        UcomiApplication.eventBus.post(chatCall)
                    }
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        // The ack is sent even when unpacking failed.
        SocketMessages.sendAck(0, message.messageCate, message.messageType, message.seqno)
    }

    /**
     * Acts only on a ringing call that someone else placed. It returns true, after sending its own
     * request and ack, when a call screen is showing or CallStateManager reports the call id as
     * busy. Otherwise it returns false and the caller continues.
     */
    private fun tryShowCallNotification(message: AuvMessage.Message, chatCall: ChatCall): Boolean {
        if (chatCall.status != 0 || chatCall.isMeCalling) {
            return false
        }
        CallStateManager.resetCallScreens()
        val notifyShowing = UcomiPhoneCallNotifyActivity.isShowing()
        val callShowing = UcomiPhoneCallActivity.isShowing()
        val busy = CallStateManager.isBusy(chatCall.id)
        if (notifyShowing || callShowing || busy) {
            ChatCallManager.sendChatCallRequest(
                chatCall.id,
                chatCall.chat_id,
                chatCall.media,
                2,
                chatCall.subscriber_id
            )
            // Trace: with ChatCallManager.chatCallId 12 and a current call with id 34 and status
            // 1, the label becomes "12/34/1".
            var currentCallId = ChatCallManager.chatCallId.toString()
            val currentCall = CallStateManager.findCurrentCallFor()
            var call_id = 0L
            if (currentCall != null) {
                call_id = currentCall.id
            }
            // The tracking label has the form "<call screen's call id>/<current call id>/<status>",
            // using 0 for a field with no current call; for example "0/0/0".
            currentCallId += "/$call_id"
            // Looks the current call up a second time for the status, separately from the lookup
            // above.
            val statusCall = CallStateManager.findCurrentCallFor()
            var status: Number = 0L
            if (statusCall != null) {
                status = statusCall.status
            }
            // The reason code follows a precedence: 1 when the notify screen is showing, else 2
            // when the call screen is showing, else 3, where only the busy check held.
            TrackReporter.trackCallInBusy(
                "$currentCallId/$status",
                if (notifyShowing) 1 else if (callShowing) 2 else 3
            )
            CallStateManager.syncCallStatus()
            SocketMessages.sendAck(0, message.messageCate, message.messageType, message.seqno)
            return true
        }
        return false
    }

    private fun handleChatCallMatchPsh(message: AuvMessage.Message) {
        try {
            val matchPSH =
                message.messageObject.unpack(Club9Call.ChatCallMatchPSH::class.java)
            // Match pushes received in the background are not posted, but they are still acked
            // below.
            if (matchPSH != null && BaseApplication.isAppInForeground()) {
                UcomiApplication.eventBus.post(
                    ChatCallMatchPSH(
                        matchPSH
                    )
                )
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        SocketMessages.sendAck(0, message.messageCate, message.messageType, message.seqno)
    }

    /**
     * Posts a payload-free event and sends no ack.
     */
    private fun handleRatePsh() {
        try {
            UcomiApplication.eventBus.post(UcomiEventRatePsh())
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    private fun handleChatCallGiftPsh(message: AuvMessage.Message) {
        try {
            val chatCallGiftPsh =
                message.messageObject.unpack(Club9Call.ChatCallGiftPSH::class.java)
            if (chatCallGiftPsh != null) {
                UcomiApplication.eventBus.post(
                    ChatCallGiftPSH(
                        chatCallGiftPsh
                    )
                )
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        SocketMessages.sendAck(0, message.messageCate, message.messageType, message.seqno)
    }

    private fun handleBegGiftPsh(message: AuvMessage.Message) {
        try {
            val begGiftPsh =
                message.messageObject.unpack(Club9Call.BegGiftPSH::class.java)
            if (begGiftPsh != null) {
                UcomiApplication.eventBus.post(
                    ChatBegGiftPSH(
                        begGiftPsh
                    )
                )
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        SocketMessages.sendAck(0, message.messageCate, message.messageType, message.seqno)
    }

    private fun acknowledgeOnly(message: AuvMessage.Message) {
        SocketMessages.sendAck(
            0,
            message.messageCate,
            message.messageType,
            message.seqno
        )
    }

    private fun acknowledgeSilently(message: AuvMessage.Message) {
        SocketMessages.sendAck(
            0,
            message.messageCate,
            message.messageType,
            message.seqno
        )
    }

    private fun handleUserPicsUpdate() {
        try {
            UcomiApplication.eventBus.post(UcomiEventUserPicsUpdate())
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    /**
     * The event carries 0 whatever the notification contains. No ack is sent.
     */
    private fun handleBalanceInsufficient(message: AuvMessage.Message) {
        try {
            val balanceInsufficientNotify =
                message.messageObject.unpack(Club9Common.BalanceInsufficientNotify::class.java)
            if (balanceInsufficientNotify != null) {
                UcomiApplication.eventBus.post(UcomiEventPromptRecharge(0))
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards the server's msg text on the overdue-session event. Unlike the other handlers, it
     * has no null check on the unpacked object.
     */
    private fun handleSessionInvalid(message: AuvMessage.Message) {
        try {
            val sessionInvalidNotify =
                message.messageObject.unpack(AuvAuth.SessionInvalidNotify::class.java)
            val appOverdueSession = UcomiEventAppOverdueSession()
            appOverdueSession.message = sessionInvalidNotify.msg
            UcomiApplication.eventBus.post(appOverdueSession)
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    private fun handleTipNotify(message: AuvMessage.Message) {
        try {
            val tipNotify =
                message.messageObject.unpack(Club9Common.TipNotify::class.java)
            if (tipNotify != null) {
                UcomiApplication.eventBus.post(
                    TipNotify(
                        tipNotify
                    )
                )
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    private fun handleSysNotify(message: AuvMessage.Message) {
        try {
            val sysNotify =
                message.messageObject.unpack(Club9Object.SysNotify::class.java)
            // The raw protobuf object is posted unwrapped, so subscribers must listen for that
            // type directly.
            UcomiApplication.eventBus.post(sysNotify)
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }



}
