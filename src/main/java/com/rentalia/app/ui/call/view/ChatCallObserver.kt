/*
 * Observes the socket reply to a chat call request and steers the call view by result code. Code 0
 * updates the call and, on the first attempt, starts the time-out timer. Error codes change the
 * status, end the call or post a recommendation event. Every parsed reply and any failure reports
 * a code to the callback.
 */
package com.rentalia.app.ui.call.view

import android.text.TextUtils
import com.auvchat.proto.club9.Club9Call
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.data.ChatCall
import com.rentalia.app.data.event.UcomiEventShowRecommend
import com.rentalia.app.socket.rsp.SocketCommonObserver
import com.rentalia.app.socket.rsp.SocketRsp
import utils.ToastUtils
import app.tracking.TrackReporter

    class ChatCallObserver(val attempt: Int, val view: PhoneCallView, val callback: (code: Int) -> Unit) : SocketCommonObserver<SocketRsp>() {
        override fun onEnd() {
            super.onEnd()
            // Ends the call only when the view has flagged closing for time-out.
            if (view.closeForCallTimeOut) view.onCallEnded()
        }

        override fun onSuccess(resp: SocketRsp) {
            val callRsp = resp.getRsp(Club9Call.ChatCallRsp::class.java)
            // A reply that can't be parsed shows a failure toast and returns without calling the
            // callback.
            if (callRsp == null) {
                ToastUtils.show(R.string.ucomi_string_opt_failure)
                return
            }
            if (callRsp.code == 0) {
                val call = ChatCall.fromProtoObj(callRsp.call)
                // User info is rebound only when the reply holds a call and updateChatCall returns
                // true.
                call?.takeIf { view.updateChatCall(it) }?.let {
                    view.bindUserInfo()
                }
                // Only attempt 0 starts the time-out timer; later attempts leave the timer alone.
                if (attempt == 0) {
                    view.startCallTimeOutTimer(false)
                }
            } else {
                // Code 40001 sets status 9 and tracks reason "11", but this branch does not end
                // the call.
                if (callRsp.code == 40001) {
                    view.chatCall.status = 9
                    TrackReporter.instance.trackCallOut(view.getTrackType(), "11")
                    view.onStatusChange()
                } else if (callRsp.code == 40007) {
                    // For 40007, only attempt 0 tracks and ends the call, while the recommend
                    // event is posted on every attempt.
                    if (attempt == 0) {
                        TrackReporter.instance.trackCallOut(view.getTrackType(), "13")
                        view.onCallEnded()
                    }
                    UcomiApplication.eventBus.post(UcomiEventShowRecommend(view.user))
                } else {
                    ToastUtils.show(
                        if (TextUtils.isEmpty(callRsp.msg)) {
                            view.context.getString(R.string.ucomi_string_opt_failure)
                        } else {
                            callRsp.msg
                        }
                    )
                    if (attempt == 0) {
                        view.onCallEnded()
                    }
                }
            }
            // Runs after the handling above for success and for every error code.
            callback(callRsp.code)
        }

        override fun onFailure(errMsg: String?) {
            super.onFailure(errMsg)
            // Any failure reports code 1 to the callback.
            callback(1)
        }
    }
