/*
 * Static helpers that turn user actions into screen launches: calls, private chats, profiles, web
 * pages, media capture, and the login or main screen. A call to a user who is online and free
 * opens the call screen directly. Otherwise a socket check of balance and price picks between a
 * busy or offline notice and a recharge prompt. Chats open from ChatBoxCache when it holds the
 * chatbox; on a miss, a socket request fetches or creates it, retried through untilSocketReady,
 * and opens the result on the main thread. When the context is a BaseActivity, the request's
 * loading indicator and Disposable are bound to that activity.
 */
package com.rentalia.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.auvchat.proto.club9.Club9Call;
import com.auvchat.proto.im.AuvChatbox;
import com.auvchat.proto.im.ImObject;
import com.rentalia.app.base.H5PageAc;
import com.rentalia.app.base.CommonUtils;
import com.rentalia.app.base.ucomi.UcomiActivity;
import com.rentalia.app.base.ucomi.UcomiSharedPreferences;
import com.rentalia.app.data.ChatBox;
import com.rentalia.app.data.CheckCallRsp;
import com.rentalia.app.data.OnlineStatus;
import com.rentalia.app.data.User;
import com.rentalia.app.socket.ChatSocketApi;
import com.rentalia.app.socket.ChatBoxMapper;
import com.rentalia.app.socket.SocketError;
import com.rentalia.app.socket.rsp.SocketCommonObserver;
import com.rentalia.app.socket.rsp.SocketRsp;
import com.rentalia.app.socket.ChatCallPackets;
import com.rentalia.app.ui.call.UcomiPhoneCallActivity;
import com.rentalia.app.ui.chat.UcomiPrivateChatActivity;
import com.rentalia.app.ui.login.UcomiLoginActivity;
import com.rentalia.app.ui.media.UcomiMediaCaptureActivity;
import com.rentalia.app.ui.profile.UcomiEditProfileActivity;
import com.rentalia.app.ui.profile.UcomiProfileDetailActivity;
import com.rentalia.app.ui.promotion.UcomiPromptRechargeActivity;
import com.rentalia.base.ui.BaseActivity;

import utils.ToastUtils;
import utils.PermissionUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.tracking.TrackReporter;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import app.chatcache.ChatBoxCache;
import app.ui.common.CommonMethods;
import app.scheduler.MainThreadSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no state; every member is static, so calls need no setup or ordering beyond a valid
 * Context or Activity.
 */
public class UcomiPageRouter {

    // ==================== 通话页面 ====================

    /** The name the screens call startCall by. */
    public static void callUser(Activity activity, User user, int callType, int type) {
        startCall(activity, user, callType, type);
    }

    /**
     * 拨打电话
     * @param activity 当前页面
     * @param user 对方用户
     * @param callType 通话类型
     * @param type 入口类型
     */
    public static void startCall(Activity activity, final User user, int callType, int type) {
        // A null user or a missing online status makes the call a silent no-op, with no screen and
        // no tracking event.
        if (user == null || user.getOnlineStatus() == null) {
            return;
        }
        final OnlineStatus status = user.getOnlineStatus();
        // Three outcomes: on a call goes to the check path tracked as "1", online and free opens
        // the call screen, offline goes to the check path tracked as "2". The tracking call runs
        // right after the asynchronous check is subscribed, before its result arrives.
        if (status.isOn_call()) {
            checkCallAndConnect(activity, user, status, type);
            TrackReporter.trackCallOut(type, "1");
        } else {
            if (status.isOnline()) {
                // The call type and the entry type both travel in the CallParam; the launcher's
                // completion callback does nothing.
                UcomiPhoneCallActivity.CallParam param = new UcomiPhoneCallActivity.CallParam(user, true, callType);
                param.setEntryType(type);
                UcomiPhoneCallActivity.callLauncher.launch(
                        activity,
                        param,
                        () -> noOp()
                );
            } else {
                checkCallAndConnect(activity, user, status, type);
                TrackReporter.trackCallOut(type, "2");
            }
        }
    }

    // ==================== 私聊页面 ====================

    /**
     * 打开私聊页面（通过聊天室对象）
     * @param context 上下文
     * @param chatBox 聊天室对象
     */
    public static void openPrivateChat(Context context, ChatBox chatBox) {
        // A null chatbox is ignored, so callers get no feedback.
        if (chatBox == null) return;

        // Only chatboxes of type 0 open; any other type returns silently. Just the id is put in
        // the extra.
        if (chatBox.getType() == 0) {
            Intent intent = new Intent(context, UcomiPrivateChatActivity.class);
            intent.putExtra("get_chatbox_key", chatBox.getId());
            startActivitySafely(context, intent);
        }
    }

    /**
     * 通过聊天室ID打开私聊
     * @param context 上下文
     * @param chatBoxId 聊天室ID
     */
    public static void openChatboxById(Context context, long chatBoxId) {
        // A cache hit opens the chat at once without any network request.
        ChatBox chatBox = ChatBoxCache.getInstance().findChatBoxById(chatBoxId);
        if (chatBox == null) {
            // Computed once and captured: only BaseActivity contexts get the loading indicator and
            // have the subscription registered. For any other context the request runs on with
            // nothing holding its Disposable.
            boolean isBaseActivity = context instanceof BaseActivity;
            // Work is subscribed on the io scheduler and observed on the main scheduler, so the
            // callbacks below can touch views and show toasts.
            Disposable disposable = ChatSocketApi.getChatboxInfo(chatBoxId)
                    .retryWhen(UcomiPageRouter::untilSocketReady)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadSchedulers.getMainScheduler())
                    .subscribeWith(new SocketCommonObserver<SocketRsp>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            if (isBaseActivity) {
                                ((BaseActivity) context).showLoading();
                            }
                        }

                        @Override
                        public void onSuccess(SocketRsp rsp) {
                            AuvChatbox.GetChatboxInfoRsp infoRsp = rsp.getRsp(AuvChatbox.GetChatboxInfoRsp.class);
                            // Code 0 means success. The mapped chatbox goes back through
                            // openPrivateChat, so a fetched chatbox whose type is not 0 still
                            // opens nothing.
                            if (infoRsp != null && infoRsp.getCode() == 0) {
                                ImObject.Chatbox chatbox = infoRsp.getChatboxInfo();
                                openPrivateChat(context, ChatBoxMapper.toChatBox(chatbox));
                            } else {
                                // The server's message is shown when a response was decoded; if it
                                // could not be, a generic failure string is used instead.
                                String errorMsg = infoRsp != null ? infoRsp.getMsg() : context.getString(R.string.ucomi_string_operate_failure);
                                ToastUtils.show(errorMsg);
                            }
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            if (isBaseActivity) {
                                ((BaseActivity) context).onReady();
                            }
                        }
                    });
            // The subscription is handed to the activity's addDisposable only in the BaseActivity
            // case.
            if (isBaseActivity) {
                ((BaseActivity) context).addDisposable(disposable);
            }
        } else {
            openPrivateChat(context, chatBox);
        }
    }

    /**
     * 通过用户ID打开私聊
     * @param context 上下文
     * @param userId 用户ID
     * @param from 来源类型
     */
    public static void openChatWithUser(Context context, long userId, AuvChatbox.CreateChatboxReq.SourceType from) {
        // Passes -1 for both click action and type info; these reach the chat screen unchanged as
        // extras.
        createAndOpenChat(context, userId, from, -1, -1);
    }

    /**
     * Suppresses the lint warning for the non-activity branch, whose subscription result is not
     * kept.
     */
    @SuppressLint("CheckResult")
    public static void createAndOpenChat(Context context, long userId,
                                         AuvChatbox.CreateChatboxReq.SourceType from,
                                         int clickAction, int typeInfo) {
        // The cache is searched by the other user's id; a hit skips chatbox creation entirely.
        ChatBox findChatBox = ChatBoxCache.getInstance().findChatBoxByOwner(userId);
        if (findChatBox == null) {

            // The member list holds the other user first, then the current user; the other
            // createChatbox arguments are fixed values.
            ArrayList<Long> uids = new ArrayList<>();
            uids.add(userId);
            uids.add(UcomiApplication.getApplication().getCurrentUid());

            // Two near-identical pipelines: a BaseActivity gets a loading indicator and a
            // registered Disposable, while any other context gets neither.
            if (context instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                Disposable d = ChatSocketApi.createChatbox(0L, null, uids, from, 0L, false, "", "")
                        .retryWhen(UcomiPageRouter::untilSocketReady)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadSchedulers.getMainScheduler())
                        .subscribeWith(new SocketCommonObserver<SocketRsp>() {
                            @Override
                            protected void onStart() {
                                super.onStart();
                                baseActivity.showLoading();
                            }

                            @Override
                            public void onSuccess(SocketRsp rsp) {
                                AuvChatbox.CreateChatboxRsp chatRsp = rsp.getRsp(AuvChatbox.CreateChatboxRsp.class);
                                if (chatRsp != null && chatRsp.getCode() == 0) {
                                    ImObject.Chatbox chatbox = chatRsp.getChatbox();
                                    ChatBoxMapper.toChatBox(chatbox);
                                    // Opens by the proto's id together with click action and type
                                    // info, without the type-0 check in openPrivateChat.
                                    startPrivateChat(baseActivity, chatbox.getId(), clickAction, typeInfo);
                                } else {
                                    String errorMsg = chatRsp != null ? chatRsp.getMsg() : baseActivity.getString(R.string.ucomi_string_operate_failure);
                                    ToastUtils.show(errorMsg);
                                }
                            }

                            @Override
                            public void onEnd() {
                                super.onEnd();
                                baseActivity.onReady();
                            }
                        });
                baseActivity.addDisposable(d);
            } else {
                ChatSocketApi.createChatbox(0L, null, uids, from, 0L, false, "", "")
                        .retryWhen(UcomiPageRouter::untilSocketReady)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadSchedulers.getMainScheduler())
                        .subscribeWith(new SocketCommonObserver<SocketRsp>() {
                            @Override
                            public void onSuccess(SocketRsp rsp) {
                                AuvChatbox.CreateChatboxRsp chatRsp = rsp.getRsp(AuvChatbox.CreateChatboxRsp.class);
                                if (chatRsp != null && chatRsp.getCode() == 0) {
                                    ImObject.Chatbox chatbox = chatRsp.getChatbox();
                                    ChatBoxMapper.toChatBox(chatbox);
                                    startPrivateChat(context, chatbox.getId(), clickAction, typeInfo);
                                } else {
                                    String errorMsg = chatRsp != null ? chatRsp.getMsg() : context.getString(R.string.ucomi_string_operate_failure);
                                    ToastUtils.show(errorMsg);
                                }
                            }
                        });
            }
        } else {
            // A cached chatbox opens with the same click action and type info extras as a newly
            // created one.
            startPrivateChat(context, findChatBox.getId(), clickAction, typeInfo);
        }
    }

    /**
     * A chat opened as the app comes back (a tapped push, a profile's chat button) finds the socket still
     * connecting or authenticating, which fails the request at once: it is sent again then, for up to ten
     * seconds, instead of being lost.
     */
    private static Observable<Long> untilSocketReady(Observable<Throwable> errors) {
        // Each error is paired with an attempt number from 1 to 20. A not-ready error on attempts
        // 1 through 19 waits 500 ms, giving at most 19 retries over about 9.5 seconds. Attempt 20,
        // or any other kind of error, is re-emitted and ends the stream with that error.
        return errors.zipWith(Observable.range(1, 20), (error, attempt) -> {
            SocketError.ErrorCode code = error instanceof SocketError ? ((SocketError) error).getErrorCode() : null;
            boolean notReady = code == SocketError.ErrorCode.STATUS_NO_CONNECTION || code == SocketError.ErrorCode.STATUS_NOT_AUTH;
            // After flatMap, a timer emission resubscribes the source, while an error emission
            // terminates the retry.
            return notReady && attempt < 20 ? Observable.timer(500, TimeUnit.MILLISECONDS) : Observable.<Long>error(error);
        }).flatMap(retry -> retry);
    }

    /**
     * The three extra keys are shared with the chatbox-only extra in openPrivateChat; the chat
     * screen receives the action and type extras only through this path.
     */
    private static void startPrivateChat(Context context, long chatBoxId, int clickAction, int typeInfo) {
        Intent intent = new Intent(context, UcomiPrivateChatActivity.class);
        intent.putExtra("get_chatbox_key", chatBoxId);
        intent.putExtra("get_object_action_key", clickAction);
        intent.putExtra("get_object_type_key", typeInfo);
        startActivitySafely(context, intent);
    }

    /**
     * Opens a chat with the source type set to unknown and -1 for click action and type info.
     */
    public static void openChatWithUserFromActivity(UcomiActivity activity, long userId) {
        openChatWithUser(activity, userId, AuvChatbox.CreateChatboxReq.SourceType.FROM_UNKNOWN);
    }

    /**
     * Delegates to openChatboxById with no changes.
     */
    public static void openChatboxByIdFromActivity(UcomiActivity activity, long chatBoxId) {
        openChatboxById(activity, chatBoxId);
    }

    // ==================== 用户详情页面 ====================

    /**
     * 打开网页（H5页面）
     * @param context 上下文
     * @param url 网址
     */
    public static void openWebPage(Context context, String url) {
        // Unlike the other launchers, this calls context.startActivity directly, so a non-Activity
        // context gets no NEW_TASK flag and launch exceptions propagate. The "from" extra is
        // always 0.
        Intent intent = new Intent(context, H5PageAc.class);
        intent.putExtra("webview_url_common_key", url);
        intent.putExtra("webview_url_common_from", 0);
        context.startActivity(intent);
    }

    /**
     * 打开用户详情页（通过用户ID），本人则打开资料编辑页
     * @param context 上下文
     * @param userId 用户ID
     */
    public static void openProfileDetail(Context context, long userId) {
        // Viewing your own id opens the profile editor instead of the detail page.
        if (UcomiApplication.getApplication().getCurrentUid() == userId) {
            UcomiEditProfileActivity.Companion.open(context);
        } else {
            UcomiProfileDetailActivity.Companion.launchById(context, userId);
        }
    }

    /**
     * 打开用户详情页（通过用户ID）
     * @param context 上下文
     * @param userId 用户ID
     */
    public static void openUserProfile(Context context, long userId) {
        // Unlike openProfileDetail, this has no self-check, so your own id opens the detail page.
        UcomiProfileDetailActivity.Companion.launchById(context, userId);
    }

    /**
     * 显示用户详情页（完整用户信息）
     * @param context 上下文
     * @param user 用户对象
     */
    public static void showUserProfile(Context context, User user) {
        UcomiProfileDetailActivity.Companion.launchWithUser(context, user);
    }


    // ==================== 其他页面 ====================

    /**
     * 拍摄媒体
     * @param activity 当前页面
     * @param requestCode 请求码
     */
    public static void captureMedia(Activity activity, int requestCode) {
        // When permitted, the capture screen starts with selected type 1 and returns its result
        // under requestCode. Otherwise permission is requested, and the callback re-enters this
        // method only if the check now passes; a denial ends silently.
        if (PermissionUtils.checkPermissions(activity)) {
            Intent intent = new Intent(activity, UcomiMediaCaptureActivity.class);
            intent.putExtra("SELECTED_TYPE_PARAM", 1);
            activity.startActivityForResult(intent, requestCode);
        } else {
            PermissionUtils.requestPermissions(activity, requestCode, (permissions, grantResults) -> {
                retryCaptureMedia(activity, requestCode, permissions, grantResults);
            });
        }
    }

    /**
     * 拍摄媒体（Fragment）
     * @param fragment 当前Fragment
     * @param requestCode 请求码
     */
    public static void captureMedia(Fragment fragment, int requestCode) {
        // The permission check and the Intent use the host activity, but the launch goes through
        // the fragment, so the result is delivered to the fragment's onActivityResult.
        if (PermissionUtils.checkPermissions(fragment.getActivity())) {
            Intent intent = new Intent(fragment.getActivity(), UcomiMediaCaptureActivity.class);
            intent.putExtra("SELECTED_TYPE_PARAM", 1);
            fragment.startActivityForResult(intent, requestCode);
        } else {
            PermissionUtils.requestPermissions(fragment.getActivity(), requestCode, (permissions, grantResults) -> {
                retryCaptureMediaFragment(fragment, requestCode, permissions, grantResults);
            });
        }
    }

    /**
     * Decides by re-running checkPermissions, not by reading the permission and grant arrays
     * passed in.
     */
    private static void retryCaptureMedia(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionUtils.checkPermissions(activity)) {
            captureMedia(activity, requestCode);
        }
    }

    /**
     * Fragment counterpart of retryCaptureMedia, with the same re-check rule.
     */
    private static void retryCaptureMediaFragment(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionUtils.checkPermissions(fragment.getActivity())) {
            captureMedia(fragment, requestCode);
        }
    }

    /**
     * 打开任意Activity
     * @param context 上下文
     * @param activityClass 目标Activity类
     */
    public static void startActivityOfClass(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context.
        // Unlike startActivitySafely, any launch exception propagates to the caller.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 根据类名打开Activity
     * @param context 上下文
     * @param clsName Activity类名
     */
    public static void startActivityByName(Context context, String clsName) {
        // A null or empty class name is ignored.
        if (TextUtils.isEmpty(clsName)) {
            return;
        }
        try {
            Intent intent = new Intent();
            // The component resolves inside the context's own package. An unknown class name
            // throws, and that exception is caught and printed below.
            intent.setComponent(new ComponentName(context, clsName));
            context.startActivity(intent);
            // A zero transition removes the launch animation. This method adds no NEW_TASK flag,
            // so a non-Activity context fails and falls into the catch.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安全打开Activity
     * @param context 上下文
     * @param intent 意图
     */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            // The flag is added to the caller's own Intent object, so the caller's Intent is
            // changed as well.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Every exception is printed and swallowed, so callers cannot tell whether the screen
            // opened.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 会话无效或未授权时跳转登录页，否则进入主页
    public static void startMainActivity(Context context) {

        // Three outcomes: no valid session opens login; a session without AES authorization is
        // logged out and then sent to login; otherwise the main screen opens.
        boolean userSessionValid = UcomiApplication.getInstance().hasValidSession();
        new StringBuilder().append("UcomiPageRouter startMainActivity userSessionValid ").append(userSessionValid);

        if (!userSessionValid) {
            Intent intent = new Intent(context, UcomiLoginActivity.class);
            startActivitySafely(context, intent);
        } else {
            if (!UcomiSharedPreferences.isAesAuthorized()) {
                // Logout runs before the login screen starts, and the early return stops the main
                // screen from also opening.
                UcomiApplication.getApplication().logout();
                Intent intent = new Intent(context, UcomiLoginActivity.class);
                startActivitySafely(context, intent);
                return;
            }
            Intent intent = new Intent(context, UcomiMainActivity.class);
            startActivitySafely(context, intent);

        }
    }

    /**
     * Serves as the call launcher's completion callback.
     */
    private static Unit noOp(){
        return null;
    }

    /**
     * 打开URL
     * @param context 上下文
     * @param url 网址
     */
    public static void openUrl(Context context, String url) {
        try {
            // The NEW_TASK flag is always added, so any context works. A URL that no app can
            // handle, or a null URL, throws, and the exception is swallowed silently.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            // 忽略错误
        }
    }

    // ==================== 内部辅助方法 ====================



    private static void checkCallAndConnect(Activity hostActivity, User user, OnlineStatus status, int entryType) {
        // A missing activity, user or status skips the check entirely, with no UI and no tracking.
        if(hostActivity == null || user == null || status == null)
            return;

        // The subscription is registered with the host activity through CommonUtils.addDisposable.
        CommonUtils.addDisposable(hostActivity,
                ChatCallPackets.Companion.checkCall(user.getUid())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new SocketCommonObserver<SocketRsp>(){
                    @Override
                    public void onSuccess(SocketRsp rsp) {
                        Club9Call.CheckCallRsp checkCallRsp = rsp.getRsp(Club9Call.CheckCallRsp.class);
                        // A non-zero result code ends the check with nothing shown and nothing
                        // tracked.
                        if(checkCallRsp.getCode() != 0) {
                            return;
                        }
                        CheckCallRsp checkCallData = CheckCallRsp.Companion.fromProtoObj(checkCallRsp);
                        // The user can call when balance covers the chat price or an experience
                        // card is held. With balance 100 and price 60, canCall is true; with
                        // balance 30, price 60 and no card, the recharge prompt opens.
                        boolean canCall = checkCallData != null && (checkCallData.getBalance() >= checkCallData.getChatPrice() || checkCallData.hasChatCallExperienceCard());
                        if(canCall){
                            // Even with enough balance, no call is placed because the target is
                            // busy or offline. A UcomiActivity host shows the recommendation
                            // dialog for that user, while any other host shows a toast.
                            if(status.isOn_call()){
                                if(hostActivity instanceof UcomiActivity){
                                    ((UcomiActivity) hostActivity).showRecommendDialog(user);
                                } else
                                    CommonMethods.helper.showToast(R.string.ucomi_string_the_user_is_busy);
                                TrackReporter.trackCallOut(entryType, "1");

                            }else {
                                if(hostActivity instanceof UcomiActivity) {
                                    ((UcomiActivity) hostActivity).showRecommendDialog(user);
                                } else
                                    CommonMethods.helper.showToast(R.string.ucomi_string_the_girl_is_offline_now);
                                TrackReporter.trackCallOut(entryType, "2");
                            }
                        } else {
                            // The recharge prompt gets the target's uid and 1, and the event is
                            // tracked as "4".
                            UcomiPromptRechargeActivity.Companion.start(hostActivity, user.getUid(), 1);
                            TrackReporter.trackCallOut(entryType, "4");
                        }
                    }
                }));
    }


}
