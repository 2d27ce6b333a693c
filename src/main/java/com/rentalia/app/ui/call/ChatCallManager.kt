/*
 * Handles call events for the app's chat calls and sends call requests over the socket. An
 * incoming call (status 0) from another user either opens the promotional call screen or looks up
 * the caller over HTTP, retrying on failure, and then shows the incoming-call screen. An ended
 * call that matches chatCallId runs pendingPermissionAction and closes call notifications. The
 * permission check asks for camera first, then audio, and runs the given action once both are
 * granted. All state is kept in the companion, so every caller shares one chatCallId and one
 * pending action.
 */
package com.rentalia.app.ui.call

import android.app.Activity
import callback.RequestCallback
import com.auvchat.proto.club9.Club9Call
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.CallStateManager
import com.rentalia.app.data.ChatCall
import com.rentalia.app.data.User
import com.rentalia.app.data.event.UcomiEventFinishNotifyActivity
import com.rentalia.app.socket.ChatCallPackets
import com.rentalia.app.socket.rsp.SocketCommonObserver
import com.rentalia.app.socket.rsp.SocketRsp
import com.rentalia.app.ui.promotion.UcomiPromotionalCallActivity
import com.rentalia.base.BaseApplication
import com.rentalia.base.ui.BaseActivity
import com.rentalia.http.model.CommonLoginData
import com.rentalia.http.rsp.CommonRsp
import app.ui.common.DurationFormatter
import io.reactivex.disposables.Disposable
import app.scheduler.MainThreadSchedulers
import io.reactivex.schedulers.Schedulers
import app.tracking.TrackReporter
import utils.JsonUtils
import utils.PermissionUtils
import utils.ToastUtils

class ChatCallManager {

    companion object {

        /**
         * handleCall runs cleanup only when an ended call's id equals this value, and then sets it
         * back to 0L; nothing in this class sets it to any other value.
         */
        var chatCallId: Long = 0

        /**
         * runPendingAndFinish invokes this, if set, before closing notifications; only this class
         * can assign it.
         */
        var pendingPermissionAction: (() -> Unit)? = null
            private set

        @JvmStatic
        fun handleCall(chatCall: ChatCall, activity: Activity) {
            // 仅构造日志文本，不输出
            "handleCall chatCallId:${chatCallId} chatCall:${JsonUtils.toJson(chatCall)}"
            // Events for calls the current user started are ignored.
            if (chatCall.from == UcomiApplication.getApplication().currentUid) {
                return
            }
            // Only status 0 counts as an incoming call; any other status is checked only for the
            // end of the call.
            if (chatCall.status == 0) {
                // 呼入
                if (chatCall.is_induce) {
                    // 活动拉起
                    UcomiPromotionalCallActivity.startPromotionalCall(activity, chatCall)
                } else {
                    // The start time is taken once and passed to every retry, so each tracked
                    // duration is measured from the first lookup.
                    val calCallShowBegin = System.currentTimeMillis()
                    fetchCallerAndNotify(calCallShowBegin, activity, chatCall)
                }
            } else if (chatCall.isEnd()) {
                // 呼叫终止
                if (chatCallId == chatCall.id) {
                    // Cleanup runs before the reset, so a second end event with the same id
                    // matches nothing and does nothing.
                    this.runPendingAndFinish()
                    chatCallId = 0L
                }
            }
        }

        @JvmStatic
        fun isCallNotifyShowing() = UcomiPhoneCallNotifyActivity.isShowing()

        /**
         * Request code 1; for an activity that is not a BaseActivity no request is made, so the
         * listener never fires and the action never runs.
         */
        private fun requestFirstPermission(activity: Activity, listener: BaseActivity.RequestPermissionListener) {
            if (activity is BaseActivity) {
                PermissionUtils.requestCameraPermission(activity, 1, listener)
            }
        }

        /**
         * Request code 2, with the same BaseActivity-only behavior as the camera request.
         */
        private fun requestSecondPermission(activity: Activity, listener: BaseActivity.RequestPermissionListener) {
            if (activity is BaseActivity) {
                PermissionUtils.requestAudioPermission(activity, 2, listener)
            }
        }

        private fun runPendingAndFinish() {
            pendingPermissionAction?.invoke()
            finishCallWithReason("5")
        }

        /**
         * Returns true only when both groups are already granted, and the action then runs
         * immediately. Otherwise the first group is requested, then the second. Each callback
         * runs the check again only when its group is now granted, so the action runs only once
         * both groups are held.
         */
        fun checkAndRequestPermissions(activity: Activity, onHaveAllPermission: () -> Unit): Boolean {
            if (PermissionUtils.hasCameraPermission(activity) && PermissionUtils.hasAudioPermission(activity)) {
                onHaveAllPermission()
                return true
            }

            // Only one group is requested per pass. For example, if camera is granted but audio is
            // missing, this branch is skipped and audio is requested below; once audio is granted,
            // the recursive call reaches the first check and runs the action.
            if (!PermissionUtils.hasCameraPermission(activity)) {
                requestFirstPermission(activity) { _, _ ->
                    if (PermissionUtils.hasCameraPermission(activity)) {
                        checkAndRequestPermissions(activity, onHaveAllPermission)
                    }
                }
                return false
            }

            if(!PermissionUtils.hasAudioPermission(activity)) {
                requestSecondPermission(activity) { _, _ ->
                    if (PermissionUtils.hasAudioPermission(activity)) {
                        checkAndRequestPermissions(activity, onHaveAllPermission)
                    }
                }
            }
            return false
        }

        private fun fetchCallerAndNotify(calCallShowBegin: Long, activity: Activity, chatCall: ChatCall) {
            // Failures increase retryTimes, so the lookup stops and tracks reason "4" once the
            // counter reaches 4.
            if (chatCall.retryTimes>3) {
                TrackReporter.instance.trackShowCallIn(
                    "4",
                    System.currentTimeMillis() - calCallShowBegin
                )
                return
            }
            // The HTTP request runs on the io scheduler, and its callbacks run on the main
            // scheduler, where the activity is started.
            var disposable =
                UcomiApplication.getApplication().apiService.getUserInfo(chatCall.from)
                    .observeOn(
                        MainThreadSchedulers.getMainScheduler()
                    )
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object :
                        RequestCallback<CommonRsp<CommonLoginData>>() {
                        override fun onSuccess(commonRsp: CommonRsp<CommonLoginData>?) {
                            // A null response or a non-zero code is neither tracked nor retried.
                            if (commonRsp != null && commonRsp.code == 0) {
                                // 是否符合弹出标准
                                var curCall = CallStateManager.findCurrentCallFor(chatCall.id)
                                // The call may have changed while the lookup ran, so the screen is
                                // shown only if the call found for this id is still at status 0.
                                if (curCall != null && curCall.status == 0) {
                                    val user = User(commonRsp.data.user)
                                    // Any existing notification is closed with reason "6" before
                                    // the incoming-call screen is started.
                                    finishCallWithReason("6")
                                    UcomiPhoneCallNotifyActivity.start2(activity, chatCall, user)
                                    TrackReporter.instance.trackShowCallIn(
                                        "0",
                                        System.currentTimeMillis() - calCallShowBegin
                                    )
                                } else {
                                    TrackReporter.instance.trackShowCallIn(
                                        "2",
                                        System.currentTimeMillis() - calCallShowBegin
                                    )
                                }
                            }
                        }

                        override fun onFailure(s: String?) {
                            super.onFailure(s)
                            TrackReporter.instance.trackShowCallIn(
                                "3",
                                System.currentTimeMillis() - calCallShowBegin
                            )

                            // 重试
                            chatCall.retryTimes = chatCall.retryTimes + 1
                            var curCall = CallStateManager.findCurrentCallFor(chatCall.id)
                            // The retry runs only while the current call still has the status this
                            // event had. It passes the same chatCall object, so retryTimes keeps
                            // counting across attempts.
                            if (curCall != null && curCall.status == chatCall.status) {
                                fetchCallerAndNotify(calCallShowBegin, activity, chatCall)
                            }
                        }
                    })
            // Each attempt's disposable, including each retry's, is added to the activity only
            // when it is a BaseActivity.
            attachDisposable(activity, disposable)
        }

        /**
         * The reason string is carried to subscribers in the posted UcomiEventFinishNotifyActivity
         * event.
         */
        fun finishCallWithReason(reason:String) {
            // 关闭 通话中通知
            if (isCallNotifyShowing()) {
                DurationFormatter.dismiss(BaseApplication.instance)
            }
            CallNotifier.dismiss()
            UcomiApplication.eventBus.post(UcomiEventFinishNotifyActivity(reason))
        }

        fun attachDisposable(
            activity: Activity,
            disposable: Disposable
        ) {
            if (activity is BaseActivity) {
                activity.addDisposable(disposable)
            }
        }

        fun sendChatCallRequest(
            callId: Long,
            userId: Long,
            type: Int,
            opt: Int,
            subscriberId: Long,
            onSuccess: (ChatCall) -> Unit = {},
        ): Disposable {
            // 仅构造日志文本，不输出
            "sendChatCallReq opt$opt"
            // Both subscription and callbacks use the main scheduler, so the callback can show a
            // toast directly; the caller owns the returned Disposable.
            return ChatCallPackets.sendChatCallReq(callId, userId, type, opt, subscriberId)
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(resp: SocketRsp) {
                        val rsp = resp.getRsp(Club9Call.ChatCallRsp::class.java)
                        // If the socket reply holds no ChatCallRsp, a failure toast is shown and
                        // onSuccess is not called.
                        if (rsp == null) {
                            ToastUtils.show(R.string.ucomi_string_opt_fail)
                            return
                        }
                        "sendChatCallReq onSuccess opt$opt"
                        val call = ChatCall.fromProtoObj(rsp.call)
                        // If the proto call cannot be converted, nothing happens and no toast is
                        // shown.
                        if (call != null) {
                            onSuccess(call)
                        }
                    }
                })
        }
    }
}
