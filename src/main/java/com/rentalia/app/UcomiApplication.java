/*
 * Sets up the app process and holds the signed-in user's session for the rest of the app. onCreate
 * runs the setup only in the main process, in this order: event bus, socket client, network
 * libraries, a session reload, install referrer, SDKs, analytics, API clients, billing and video
 * cache. The session (userId, userToken, currentUser) is reloaded from UcomiSharedPreferences by
 * refreshUserSession, which then posts a profile event and updates push tags. Login and logout
 * change the stored credentials, hand them to the ApiBuilder and connect or disconnect the socket.
 * Attribution from Adjust is built on demand and uploaded until a stored flag records success.
 */
package com.rentalia.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeviceIdsRead;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.danikula.videocache.HttpProxyCacheServer;
import com.rentalia.app.base.AppFlags;
import com.rentalia.app.base.AppUrls;
import com.rentalia.app.base.EmptyHolder;
import com.rentalia.app.base.SdkManager;
import com.rentalia.app.base.ucomi.CallStateManager;
import com.rentalia.app.base.ucomi.NotificationUtils;
import com.rentalia.app.base.ucomi.UcomiSharedPreferences;
import com.rentalia.app.data.AdjustUploadData;
import com.rentalia.app.data.ChatCall;
import com.rentalia.app.data.ConfigRsp;
import com.rentalia.app.data.OnlineStatus;
import com.rentalia.app.data.User;
import com.rentalia.app.data.event.UcomiEventAppOverdueSession;
import com.rentalia.app.data.event.UcomiEventProfileUserInfoChanged;
import com.rentalia.app.data.event.UcomiEventVIPSuccess;
import com.rentalia.app.push.PushNotificationHandler;
import com.rentalia.app.socket.OnlineStatusManager;
import com.rentalia.app.socket.SocketManager;
import com.rentalia.app.ui.call.AgoraConfig;
import com.rentalia.app.ui.call.ChatCallManager;
import com.rentalia.app.ui.call.UcomiPhoneCallActivity;
import com.rentalia.app.ui.chat.SysNotifyApi;
import com.rentalia.app.ui.home.fragment.MatchFragment;
import com.rentalia.app.ui.media.video.VideoCacheManager;
import com.rentalia.app.ui.pay.GooglePayManager;
import com.rentalia.base.BaseApplication;
import com.rentalia.base.model.ClientInfo;
import com.rentalia.http.model.CommonLoginData;
import com.rentalia.http.rsp.CommonRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.OneSignal;
import com.opensource.svgaplayer.SVGAParser;

import utils.JsonUtils;
import util.LogConfig;

import io.agora.rtc.RtcEngine;

import api.ApiBuilder;
import app.network.ApiService;
import callback.RequestCallback;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.aihelp.init.AIHelpSupport;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsEvent;
import analytics.AnalyticsSdk;

import bootstrap.SdkBootstrap;
import media.MediaConfig;

import callengine.AudioSettings;
import callengine.CallEngineHelper;
import callengine.CallListener;
import callengine.CallListenerRegistry;

import app.tracking.TrackReporter;
import common.DelayedExecutor;
import app.ui.common.DurationFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import sdkinit.SdkInit;
import initializer.Initializer;
import contexthelper.ContextHelper;
import tracker.Analytics;
import imageloader.ImageLoaderProvider;
import retrofit2.converter.gson.GsonConverterFactory;
import errorhandler.ErrorHandlerConfig;
import netconfig.NetConfig;
import userapi.UserApi;
import app.network.UserDeserializer;

public class UcomiApplication extends BaseApplication {
    /**
     * Assigned in onCreate before the process-name check, so secondary processes also see it,
     * while the other fields set after that check stay null there.
     */
    public static UcomiApplication instance;
    /** Kotlin callers read the application under these names too; set with instance. */
    public static UcomiApplication application, app;
    /**
     * Copied from the stored User in refreshUserSession; hasValidSession treats -1 as no user,
     * while checkLoginState and refreshUserSession test for values above zero.
     */
    private long userId;
    /**
     * Set only in the main process during onCreate; connectSocket, disconnectSocket and
     * onAppForeground call methods on it.
     */
    private static SocketManager socketClient;
    private ApiBuilder apiBuilder;
    private ApiService apiService;
    /**
     * A private EventBus instance created in onCreate, so only subscribers registered on this
     * instance get the events posted here; it is null until onCreate reaches that step.
     */
    public static EventBus eventBus;
    private User currentUser;
    private RtcEngine rtcEngine;
    /**
     * Per-user preferences opened on first use by getUserPrefs and reset to null by logout, so the
     * next login opens the file for its own uid.
     */
    private SharedPreferences userPrefs;
    /**
     * Session string from UcomiSharedPreferences; an empty value makes hasValidSession false.
     */
    private String userToken;
    private SysNotifyApi chatService;
    private UserApi userApi;
    private InstallReferrerClient referrerClient;
    /**
     * Keyed by uid and replaced as a whole by updateOnlineStatuses; getOnlineStatus returns null
     * for unknown ids.
     */
    private final HashMap<Long,OnlineStatus> onlineStatuses = new HashMap<>();
    private final AudioSettings audioSettings = new AudioSettings();
    private ConfigRsp config;
    /**
     * Given to RtcEngine.create as its event handler, so listeners added through addCallListener
     * receive the engine's callbacks.
     */
    private final CallListenerRegistry listenerRegistry = new CallListenerRegistry();
    public static Long cachedUid;
    /**
     * Stays -1 until setUserRole is called; isSpecialRole checks it against 2.
     */
    private int userRole=-1;
    /**
     * trackAppLaunch gets false on the first foreground report and true on every later one,
     * because onAppForeground sets this flag after the first call.
     */
    private boolean isFirstResume = false;
    private AdjustUploadData adjustData;
    static {
        SdkInit.init(false, AppUrls.isDebugMode(), AppUrls.getH5BaseUrl());
        LogConfig.setEnabled(false);
        ImageLoaderProvider.enabled = false;
    }
    /**
     * Installs the global error handler only when none is set yet, so a handler installed
     * elsewhere is kept.
     */
    private void initErrorHandler(){
        if (ErrorHandlerConfig.getErrorHandler()==null && !ErrorHandlerConfig.hasErrorHandler()){
            ErrorHandlerConfig.setErrorHandler(t->{
                UcomiApplication.handleRxError(t);
            });
        }
    }
    public static UcomiApplication getApplication(){
        return instance;
    }
    public static UcomiApplication getApp(){
        return instance;
    }
    public static UcomiApplication getDataManager(){
        return instance;
    }
    /**
     * Unwraps an UndeliverableException one level, then returns quietly for IO (including socket),
     * interrupt, null-pointer, illegal-argument and illegal-state errors; any other error is only
     * printed, and this method never rethrows.
     */
    private static void handleRxError(Throwable e) throws Exception {
        if (e instanceof io.reactivex.exceptions.UndeliverableException){
            e=e.getCause();
        }
        if (e instanceof IOException || e instanceof SocketException){
            return;
        }
        if (e instanceof InterruptedException){
            return;
        }
        if (e instanceof NullPointerException || e instanceof IllegalArgumentException){
            return;
        }
        if (e instanceof IllegalStateException){
            return ;
        }
        System.out.println("Undeliverable exception received, not sure what to do"+e);
    }
    public static EventBus getEventBus(){
       // Reads the static field through the instance, so it returns null before onCreate or in a
       // secondary process.
       return getApplication().eventBus;
    }

    public ApiService getApiService(){
        return apiService;
    }
    @SuppressLint("CheckResult")
    private void uploadAdjustData() {
        if (!isLoggedIn()) {
            return;
        }
        if (UcomiSharedPreferences.isUploadedAdjustInfo()) {
            return;
        }
        if (getAdjustData() == null) {
            return;
        }

        // Uses the field directly because the guard above has already filled it through
        // getAdjustData.
        getApiService().updateAdInfo(JsonUtils.toJson(adjustData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<CommonRsp>() {
                    @Override
                    public void onSuccess(CommonRsp data) {
                        // Only a response code of 0 marks the upload as done; any other code
                        // leaves the flag unset, so the upload is retried.
                        if (data.getCode() == 0) {
                            UcomiSharedPreferences.saveUploadedAdjustInfo(true);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    public static SocketManager getSocketClient() {
        return socketClient;
    }

    /**
     * Builds one Gson with the User deserializer and no HTML escaping, and gives it to JsonUtils
     * and to the Retrofit converter, so both encode and decode the same way. The builder starts
     * with the stored secret key and session; onLoginSuccess and logout replace them later through
     * setCredentials.
     */
    private void initApi() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeHierarchyAdapter(User.class, new UserDeserializer());
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();
        JsonUtils.setGson(gson);
        apiBuilder =
                ApiBuilder.createBuilder(UcomiSharedPreferences.getSecretKey(), UcomiSharedPreferences.getSession(), AppUrls.getApiBaseUrl(),
                        GsonConverterFactory.create(gson));
        apiService =apiBuilder.build();
        userApi=apiBuilder.create(UserApi.class);
        chatService=apiBuilder.create(SysNotifyApi.class);
    }

    private void fetchInstallReferrer(){
        // The client is kept in a field so the listener can read the referrer from it and close
        // the connection once setup finishes.
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only the OK response stores anything; for every other code nothing is saved, and
                // endConnection still runs below.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try {
                            final ReferrerDetails response = referrerClient.getInstallReferrer();
                            // These four values are read back by getClientInfo and sent with each
                            // request's client info.
                            UcomiSharedPreferences.saveInstallReferrer(response.getInstallReferrer());
                            UcomiSharedPreferences.saveReferrerClickTimestamp(response.getReferrerClickTimestampSeconds());
                            UcomiSharedPreferences.saveInstallBeginTimestamp(response.getInstallBeginTimestampSeconds());
                            UcomiSharedPreferences.saveInstantExperienceLaunched(response.getGooglePlayInstantParam());
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                referrerClient.endConnection();
            }
            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }

    /**
     * The engine is stored in rtcEngine right after creation, so getRtcEngine returns it even if a
     * later setup call throws. CallEngineHelper is constructed after the try block and gets null
     * when creation fails.
     */
    private void initAgora(String agoraId){
        RtcEngine engine = null;
        try {
            engine = RtcEngine.create(getApplicationContext(), agoraId, listenerRegistry);
            rtcEngine = engine;
            engine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_COMMUNICATION);
            engine.enableAudioVolumeIndication(200, 3, false);
            engine.enableVideo();
            engine.enableAudio();
            engine.setLogFile(AgoraConfig.getLogFilePath(this));
            // These settings go to the app's own AudioSettings object, not to the engine;
            // getAudioSettings exposes them.
            audioSettings.setAudioProfile(5);
            audioSettings.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //封装处理agora
        new CallEngineHelper(engine);
    }

    /**
     * The library's init takes its arguments in the order key, domain, id, which differs from this
     * method's parameter order.
     */
    private void initAiHelp(String appId,String appKey,String domainUrl){
        AIHelpSupport.init(this, appKey,
                domainUrl,appId);
        AIHelpSupport.setOnAIHelpInitializedCallback(() -> onAiHelpInitialized());
    }

    /**
     * Each OneSignal callback is routed to a static method of this class, so no instance state is
     * reached from push handling.
     */
    private void initOneSignal() {
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.NONE, OneSignal.LOG_LEVEL.NONE);
        // OneSignal initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.setNotificationWillShowInForegroundHandler(notification -> onNotificationReceived(notification));
        OneSignal.setNotificationOpenedHandler(result -> onNotificationOpened(result));
        OneSignal.addSubscriptionObserver(stateChanges -> onSubscriptionChanged(stateChanges));
    }

    private void initHttpCacheAndSvga(){
        try {
            File httpCacheDir = new File(getCacheDir(), "http");
            // 128 * 1024 * 1024 = 134,217,728 bytes, which still fits in int arithmetic before
            // widening to long.
            long httpCacheSize = 128 * 1024 * 1024;
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        SVGAParser.Companion.shareParser().init(this);
        MediaConfig.Companion.setEnabled(true);
    }
    /**
     * Runs from onCreate before initApi, so nothing here may use apiService, userApi or
     * chatService.
     */
    private void initApp(){
        //完成初始化 Agora音频引擎，初始化智能客服
        initAgoraAndAiHelp();
        //初始化HTTP 缓存
        initHttpCacheAndSvga();
        //初始化异常返回处理
        initErrorHandler();
        //数据分析组件初始化
        AnalyticsSdk.init(getApplicationContext());
        SdkBootstrap.start(this);
        AnalyticsSdk.setCollectEnabled(true);
        AnalyticsSdk.setDebugEnabled(true);
        AnalyticsSdk.flush();
        AnalyticsSdk.setAdEnabled(true);
        AnalyticsSdk.setLogEnabled(false);
        AnalyticsSdk.logEvent(AnalyticsEvent.APP_EVENTS);
        EmptyHolder.doNothing();
        initAdjust("YOUR_ADJUST_APP_TOKEN");
        initOneSignal();
    }



    public static HttpProxyCacheServer getProxyCacheServer() {
        return BaseApplication.getProxyCacheServer();
    }

    /**
     * A new attribution replaces the cached data and clears the upload flag, so the changed values
     * are uploaded even if earlier ones were. For example, a costAmount of 0.5 is stored as the
     * text "0.5".
     */
    private void onAdjustAttribution(AdjustAttribution attribution){
        if (attribution!=null){
            this.adjustData=new AdjustUploadData(
                    attribution.trackerToken,
                    attribution.trackerName,
                    attribution.network,
                    attribution.campaign,
                    attribution.adgroup,
                    attribution.creative,
                    attribution.clickLabel,
                    attribution.adid,
                    attribution.costType,
                    ""+attribution.costAmount,
                    attribution.costCurrency);
            System.out.println("attribution  "+JsonUtils.toJson(adjustData));
            UcomiSharedPreferences.saveUploadedAdjustInfo(false);
            uploadAdjustData();
        }

    }

    private static void onAiHelpInitialized(){

    }
    /**
     * 监听onesignal推送消息到达
     */
    private static void onNotificationReceived(OSNotificationReceivedEvent notification){
        //可以在这里管控通知展示
        try {
            notification.complete(notification.getNotification());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Acts only on the plain Opened action with extra data. It reads the "url" key and hands it,
     * with the notification title as the source, to PushNotificationHandler. A missing key throws
     * JSONException, which is caught and printed.
     */
    private static void onNotificationOpened(OSNotificationOpenedResult result){
        try {
            String actionId = result.getAction().getActionId();
            OSNotificationAction.ActionType type = result.getAction().getType();
            String from = result.getNotification().getTitle();
            System.out.println("notificationOpened,"+result.getNotification());
            if (type == OSNotificationAction.ActionType.Opened && result.getNotification().getAdditionalData()!=null) {
                System.out.println("notificationOpened,getAdditionalData="+result.getNotification().getAdditionalData().toString());
                try {
                    String url = result.getNotification().getAdditionalData().getString("url");
                    PushNotificationHandler.Companion.handleNotificationUrl(url,from);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void onSubscriptionChanged(OSSubscriptionStateChanges stateChanges){
        // Logs the new subscription state to analytics as "1" for subscribed and "0" otherwise.
        if (stateChanges.getTo().isSubscribed()) {
            Analytics.Events.log("push_subscribe_status", "1");
        } else {
            Analytics.Events.log("push_subscribe_status", "0");
        }
    }


    /**
     * adjust初始化
     */
    public void initAdjust(String adjustToken) {
        System.out.println("initAdjust"+adjustToken);
        AdjustConfig config = new AdjustConfig(this, adjustToken, "production");
        config.setUrlStrategy("url_strategy_china");
        config.setExternalDeviceId(getClientInfo().getDevice_id());
        config.setOnAttributionChangedListener(this::onAdjustAttribution);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Adjust.onResume();
                if (!UcomiSharedPreferences.isUploadedAdjustInfo()) {
                    System.out.println("Application registerActivityLifecycleCallbackson  ActivityResumed attribution  " + Adjust.getAttribution());
                    uploadAdjustData();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        Adjust.getGoogleAdId(this, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(String s) {
                System.out.println("UcomiApplication getGoogleAdId ->" + s);
            }
        });
    }

    /**
     * The analytics user id is set only if a session is logged in at this moment; a later login
     * does not set it here.
     */
    public void initAnalytics() {
        new Analytics.Builder().setLogEnabled(true).build(this, "YOUR_ANALYTICS_API_KEY");
        if (isLoggedIn()) {
            Analytics.setUserId("" + userId);
        }
    }

    void initNetworkLibs() {
        NetConfig.setPrimaryScheme("https");
        NetConfig.setSecondaryScheme("https");
        NetConfig.init();
        Initializer.init(ContextHelper.wrap(this));
    }

    /**
     * Agora and AIHelp ids and keys come from string resources.
     */
    public void initAgoraAndAiHelp() {
        initAgora(getString(R.string.ucomi_string_agora_app_id));
        initAiHelp(getString(R.string.ucomi_string_ai_help_app_id), getString(R.string.ucomi_string_ai_help_app_key),
                getString(R.string.ucomi_string_ai_help_domain));
    }

    public static UcomiApplication getInstance() {
        return instance;
    }

    /**
     * Remembers the uid before reloading the session. If the reloaded session is logged in it runs
     * onLoginSuccess; otherwise it logs out only if a uid above zero existed before, e.g. 42
     * before the reload with no session afterwards.
     */
    public void checkLoginState(){
        long uid = userId;
        refreshUserSession();
        System.out.println("isunserlogin:"+isLoggedIn());
        if (isLoggedIn()){
            onLoginSuccess();
        }else {
            if (uid>0){
                logout();
            }
        }
    }
    /**
     * When logged in, sends the user's region as a tag and links the push id to userId, with a
     * completion handler that only logs the push, email and SMS results. When logged out, it
     * removes the external id and sets the region tag to an empty string.
     */
    private void updateOneSignalTags(){
        if (isLoggedIn()){
            try {
                JSONObject object=new JSONObject();
                object.put("region",currentUser.getRegionCode());
                OneSignal.sendTags(object);
                System.out.println("sendTags="+object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            OneSignal.setExternalUserId(""+userId, new OneSignal.OSExternalUserIdUpdateCompletionHandler() {
                @Override
                public void onSuccess(JSONObject results) {
                    try {
                        if (results.has("push") && results.getJSONObject("push").has("success")) {
                            boolean isPushSuccess = results.getJSONObject("push").getBoolean("success");
                            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id for push status: " + isPushSuccess);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (results.has("email") && results.getJSONObject("email").has("success")) {
                            boolean isEmailSuccess = results.getJSONObject("email").getBoolean("success");
                            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id for email status: " + isEmailSuccess);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (results.has("sms") && results.getJSONObject("sms").has("success")) {
                            boolean isSmsSuccess = results.getJSONObject("sms").getBoolean("success");
                            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id for sms status: " + isSmsSuccess);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(OneSignal.ExternalIdError error) {
                    OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id done with error: " + error.toString());
                }
            });
        }else {
            OneSignal.removeExternalUserId();
            try {
                JSONObject object=new JSONObject();
                object.put("region","");
                OneSignal.sendTags(object);
                System.out.println("sendTags="+object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Connects only when logged in and when this is the main process, where the lowercased process
     * name equals the package name; a null process name lets the call through. Call sites pass 1
     * from logout, 2 from foreground and background, 3 from login and 4 from the network callback.
     */
    public void connectSocket(int what){
        if (isLoggedIn()){
            String processName = DurationFormatter.getProcessName(android.os.Process.myPid());
            System.out.println("processName:"+processName);
            if (processName!=null && !processName.toLowerCase().equals(getPackageName())){
                return;
            }
            getSocketClient().scheduleConnect(what);
        }
    }
    public void disconnectSocket(int what){
        getSocketClient().disconnect(what);
    }

    /**
     * A null or empty list leaves the previous statuses in place; otherwise the map is rebuilt,
     * and for duplicate uids the last entry wins.
     */
    public void updateOnlineStatuses(List<OnlineStatus> statuses){
        if (statuses==null || statuses.isEmpty())
            return;
        onlineStatuses.clear();
        for (OnlineStatus status:statuses){
            onlineStatuses.put(status.getUid(),status);
        }
    }



    /**
     * Clears the match cache and hands the stored credentials to the ApiBuilder before connecting,
     * so later requests carry the new session. onLogoutHook is also called here and does nothing
     * in this class.
     */
    public void onLoginSuccess() {
        MatchFragment.Companion.resetCache(null);
        apiBuilder.setCredentials(UcomiSharedPreferences.getSecretKey(), UcomiSharedPreferences.getSession());
        onLogoutHook();
        connectSocket(3);
    }
    public boolean shouldShowChatPrice(int refer){
        return config!=null && config.showUserChatPrice(refer);
    }

    public AudioSettings getAudioSettings() {
        return audioSettings;
    }

    /**
     * On code 0 replaces currentUser, saves it and posts a profile event. onEnd checks VIP status
     * on whatever currentUser holds when it runs, which is the earlier user if no new data
     * arrived.
     */
    @SuppressLint("CheckResult")
    public void syncUserInfo(boolean checkIfVipSuccess){
        System.out.println("Application  syncUserInfo -- "+checkIfVipSuccess);
        if (!isLoggedIn())
            return ;
        getApiService().getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<CommonRsp<CommonLoginData>>() {
                    @Override
                    public void onSuccess(CommonRsp<CommonLoginData> data) {
                        if (data.getCode()==0){
                            currentUser = new User(data.getData().getUser());
                            UcomiSharedPreferences.saveUserInfo(currentUser);
                            getEventBus().post(new UcomiEventProfileUserInfoChanged());
                        }
                    }


                    @Override
                    public void onEnd() {
                        super.onEnd();
                        if (checkIfVipSuccess && currentUser.isVip()){
                            getEventBus().post(new UcomiEventVIPSuccess());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Returns the cached data, or builds it from Adjust's current attribution; it stays null while
     * Adjust has none.
     */
    public AdjustUploadData getAdjustData() {
        if (adjustData != null) {
            return adjustData;
        }
        AdjustAttribution attribution = Adjust.getAttribution();
        if (attribution != null) {
            this.adjustData = new AdjustUploadData(
                    attribution.trackerToken,
                    attribution.trackerName,
                    attribution.network,
                    attribution.campaign,
                    attribution.adgroup,
                    attribution.creative,
                    attribution.clickLabel,
                    attribution.adid,
                    attribution.costType,
                    "" + attribution.costAmount,
                    attribution.costCurrency);
        }
        return adjustData;
    }

    public SysNotifyApi getChatService() {
        return chatService;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public ApiService getApiServiceInstance() {
        return apiService;
    }

    /**
     * Prefixes the device id with a fixed string, e.g. device id "abc" becomes
     * "com.ucomee.appabc". It adds the stored referrer values and, when attribution exists, that
     * data as JSON.
     */
    public ClientInfo getClientInfo() {
        ClientInfo clientInfo = ClientInfo.getClientInfo("googleplay");
        clientInfo.setDevice_id("com.ucomee.app" + clientInfo.getDevice_id());
        clientInfo.setInstallReferrer(UcomiSharedPreferences.getInstallReferrer());
        clientInfo.setReferrerClickTimestampSeconds(UcomiSharedPreferences.getReferrerClickTimestamp());
        clientInfo.setInstallBeginTimestampSeconds(UcomiSharedPreferences.getInstallBeginTimestamp());
        clientInfo.setInstantExperienceLaunched(UcomiSharedPreferences.isInstantExperienceLaunched());
        AdjustUploadData data = getAdjustData();
        if (data != null) {
            clientInfo.setAd_info(JsonUtils.toJson(data));
        }
        return clientInfo;
    }

    public void onLogoutHook(){

    }

    public ConfigRsp getConfig() {
        return config;
    }

    @SuppressLint("CheckResult")
    public void refreshUserInfo(){
        syncUserInfo(false);
    }

    /**
     * Saves the user and posts a profile event through the static eventBus field.
     */
    public void updateUser(User user) {
        this.currentUser=user;
        UcomiSharedPreferences.saveUserInfo(currentUser);
        eventBus.post(new UcomiEventProfileUserInfoChanged());
    }

    public ApiBuilder getApiBuilder() {
        return apiBuilder;
    }

    /**
     * Returns 0 when no user is loaded.
     */
    public int getUcode(){
        return currentUser==null?0:currentUser.getUcodeInt();
    }

    public User getCurrentUser() {
        return currentUser;
    }
    public String getAvatarUrl(){
        return currentUser!=null?currentUser.getAvatar_url():"";
    }

    public OnlineStatus getOnlineStatus(long uid) {
        return onlineStatuses.get(uid);
    }

    @Override
    public long getCurrentUid() {
        return userId;
    }

    /**
     * Logged-in users get a file named after their uid, e.g. uid 42 opens "user.data_42"; it is
     * cached until logout. Otherwise the default preferences are returned.
     */
    public SharedPreferences getUserPrefs() {
        if (isLoggedIn()){
            if (userPrefs==null){
               userPrefs=getSharedPreferences("user.data_"+userId,MODE_PRIVATE);
            }
            return userPrefs;
        }
        return getDefaultPreferences();
    }

    public UserApi getUserApi() {
        return userApi;
    }

    public boolean isAppAudit() {
        return config != null && config.isAppAudit();
    }

    public boolean isCurrentUser(long uid) {
        return uid == userId;
    }

    public boolean isSpecialRole() {
        return userRole == 2;
    }

    @Override
    public void onHttpResult(String url, int retCode, long reqTs, long rspTs, Throwable cause) {
        TrackReporter.trackHttpResult(url, retCode, reqTs, rspTs, cause);
    }

    /**
     * Needs both a valid session and a user status above zero; currentUser is read only after
     * hasValidSession passes.
     */
    public boolean isLoggedIn() {
        return hasValidSession() && currentUser.getStatus() > 0;
    }

    public boolean hasValidSession() {
        return userId != -1 && !TextUtils.isEmpty(userToken);
    }


    /**
     * Keeps the socket open while a call screen is active or a call notification is showing;
     * polling and heartbeat stop in every case.
     */
    @Override
    public void onAppBackground() {
        TrackReporter.trackHomeEnd();
        if ( !(UcomiPhoneCallActivity.Companion.isCallActive() || ChatCallManager.isCallNotifyShowing()) ){
            disconnectSocket(2);
        }
        UcomiMainActivity.Companion.setVisible(false);
        OnlineStatusManager.Companion.getInstance().stopPolling();
        HeartbeatManager.getInstance().stop();
    }

    /**
     * Refreshes user info, reconnects the socket if it is down, and then starts the heartbeat for
     * logged-in users. Any pending call is posted 500 ms later on the io scheduler.
     */
    @Override
    public void onAppForeground() {
        TrackReporter.trackAppLaunch(isFirstResume);
        isFirstResume = true;
        refreshUserInfo();
        if (isLoggedIn()){
            if (!getSocketClient().isConnected()){
                connectSocket(2);
            }
        }
        DelayedExecutor.postDelayed(()->{
            sendPendingCall();
        }, Schedulers.io(),500L);
        if (isLoggedIn()) {
            HeartbeatManager.getInstance().start();
        }
    }

    @Override
    public void onSessionOverdue(){
        super.onSessionOverdue();
        getEventBus().post(new UcomiEventAppOverdueSession());
    }

    /**
     * Updated on each activity creation and resume; isNotificationOnTop checks it through
     * NotificationUtils.
     */
    private String curActivityName=null;
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        super.onActivityCreated(activity, bundle);
        curActivityName=activity.getClass().getName();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        curActivityName=activity.getClass().getName();
        System.out.println("onActivityResumed:"+curActivityName+" isNotificationOnTop:"+isNotificationOnTop());
    }

    public boolean isNotificationOnTop(){
        return NotificationUtils.Companion.isOnTop(curActivityName);
    }

    /**
     * The event bus must exist before refreshUserSession, which posts to it. initApi runs after
     * initApp, so the ApiBuilder is null until then. A secondary process returns early with only
     * the instance fields and appCreated set.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        application = app = this;
        appCreated = true;
        String processName = DurationFormatter.getProcessName(android.os.Process.myPid());
        System.out.println("onCreate processName:"+processName);
        if (processName!=null && !processName.toLowerCase().equals(getPackageName())){
            return;
        }
        eventBus = new EventBus();
        socketClient = SocketManager.getInstance();
        initNetworkLibs();
        refreshUserSession();
        fetchInstallReferrer();
        initApp();
        initAnalytics();
        SdkManager.Companion.getInstance().init(this);
        initApi();
        new CallStateManager();
        registerNetworkCallback();
        GooglePayManager.initBilling(this);
        VideoCacheManager.Companion.getInstance().init(this, getPackageName());
        // Requests startup data only when no startup id is stored and the flags are not already
        // enabled.
        if (UcomiSharedPreferences.getStartupId()==0 && !AppFlags.Companion.getEnabled()){
            AppFlags.Companion.requestStartup();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        RtcEngine.destroy();
    }

    /**
     * Clears the stored key, session and user, then reloads the session so the in-memory fields
     * match the cleared storage. It hands the now-empty credentials to the ApiBuilder, disconnects
     * the socket and drops the per-user preferences before opening the main activity.
     */
    public void logout(){
        UcomiSharedPreferences.saveSecretKey("");
        UcomiSharedPreferences.saveSession("");
        UcomiSharedPreferences.clearUserInfo();
        refreshUserSession();
        apiBuilder.setCredentials(UcomiSharedPreferences.getSecretKey(), UcomiSharedPreferences.getSession());
        disconnectSocket(1);
        userPrefs=null;
        UcomiPageRouter.startMainActivity(this);
    }

    /**
     * Listens for any network with internet access. Each time one becomes available it waits 1500
     * ms on the io scheduler, then reconnects only once the app is warm-ready; connectSocket
     * checks the login itself.
     */
    private void registerNetworkCallback() {
        try {
            ConnectivityManager manager=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
            manager.requestNetwork(new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), new ConnectivityManager.NetworkCallback(){
                private void reconnectIfNeeded() throws Exception {
                    if(!BaseApplication.isAppWarmReady()){
                        return;
                    }
                    connectSocket(4);
                }
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    DelayedExecutor.postDelayed(()-> reconnectIfNeeded(),Schedulers.io(),1500L);
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the user, uid and token from storage, adds a user_id session parameter to Adjust for
     * uids above zero, then posts a profile event and updates the push tags to match.
     */
    public void refreshUserSession() {
        currentUser=UcomiSharedPreferences.loadUserInfo();
        userId=currentUser.getUid();
        if(userId>0) {
            Adjust.addSessionCallbackParameter("user_id", String.valueOf(userId));
        }
        userToken = UcomiSharedPreferences.getSession();
        getEventBus().post(new UcomiEventProfileUserInfoChanged());
        updateOneSignalTags();
    }

    public void addCallListener(CallListener listener) {
        listenerRegistry.add(listener);
    }

    public void removeCallListener(CallListener listener) {
        listenerRegistry.remove(listener);
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    /**
     * An empty or null name is ignored; for example ("gift", 3) sends params
     * {"value":"3","name":"gift"}.
     */
    public void trackEventWithValue(String event_name,int value){
        if (!TextUtils.isEmpty(event_name)){
            HashMap<String,String> params=new HashMap<>();
            params.put("value",""+value);
            params.put("name",event_name);
            Analytics.trackEvent(event_name,params);
        }
    }

    /**
     * Posted once by sendPendingCall and then set to null, so the same call is delivered at most
     * once.
     */
    private ChatCall pendingCall=null;
    private void sendPendingCall() throws Exception {
        if (pendingCall != null){
            getEventBus().post(pendingCall);
            pendingCall=null;
        }
    }
    /**
     * A null params map is replaced with an empty one before tracking; an empty or null name sends
     * nothing.
     */
    public void trackEvent(String eventName, Map<String, String> params){
        if (!TextUtils.isEmpty(eventName)){
            if (params == null){
                params = new HashMap<>();
            }
            System.out.println("eventName"+eventName+",params="+params);
            Analytics.trackEvent(eventName, params);
        }
    }

    /**
     * Stored as is and logged as JSON; shouldShowChatPrice and isAppAudit return false while it is
     * null.
     */
    public void setConfig(ConfigRsp config) {
        this.config = config;
        System.out.println("setConfigRsp:"+ JsonUtils.toJson(config));
    }
}
