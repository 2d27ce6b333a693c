/*
 * Adds payment, popup, overlay and session handling on top of BaseActivity. Each instance
 * registers on the event bus in onCreate and unregisters in onDestroy, and most handlers act only
 * while the activity is in front, so background instances ignore the event or just finish. The pay
 * option sets live in static fields shared by every instance, and onResume fetches any set that is
 * still null. A recharge prompt that arrives before the popup options exist waits in
 * pendingRechargeType until the popup or all-options fetch posts it again. Saved payment orders
 * are checked in batches through PayCheckCallback, guarded by payChecking.
 */
package com.rentalia.app.base.ucomi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.rentalia.app.R;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.base.BasePanel;
import com.rentalia.app.base.SlideInBanner;
import com.rentalia.app.base.view.CommonEmptyView;
import com.rentalia.app.base.view.TrackDialog;
import com.rentalia.app.data.AllPayOptions;
import com.rentalia.app.data.BatchPayCheckInfo;
import com.rentalia.app.data.ChatCall;
import com.rentalia.app.data.ChatCallMatchPSH;
import com.rentalia.app.data.Coupon;
import com.rentalia.app.data.CouponResp;
import com.rentalia.app.data.Gift;
import com.rentalia.app.data.GiftType;
import com.rentalia.app.data.MePayOptions;
import com.rentalia.app.data.OnlineStatus;
import com.rentalia.app.data.PayCheckOrder;
import com.rentalia.app.data.PayCheckOrders;
import com.rentalia.app.data.PayOrderInfo;
import com.rentalia.app.data.TipNotify;
import com.rentalia.app.data.User;
import com.rentalia.app.data.UserExtend;
import com.rentalia.app.data.event.UcomiEventAppBackToMainPage;
import com.rentalia.app.data.event.UcomiEventAppOverdueSession;
import com.rentalia.app.data.event.UcomiEventAppScreenOrientation;
import com.rentalia.app.data.event.UcomiEventLotteryActivityChange;
import com.rentalia.app.data.event.UcomiEventPayOptionsCacheUpdate;
import com.rentalia.app.data.event.UcomiEventPaySuccess;
import com.rentalia.app.data.event.UcomiEventPromptRecharge;
import com.rentalia.app.data.event.UcomiEventRestartAc;
import com.rentalia.app.data.event.UcomiEventShowRecommend;
import com.rentalia.app.socket.SocketManager;
import com.rentalia.app.ui.call.ChatCallManager;
import com.rentalia.app.ui.call.GiftPanel;
import com.rentalia.app.ui.home.view.CouponDialog;
import com.rentalia.app.ui.home.view.OnlineAnchorsDialog;
import com.rentalia.app.ui.home.view.RatingDialog;
import com.rentalia.app.ui.lottery.LotteryActivityManager;
import com.rentalia.app.ui.promotion.dialog.CoinRechargeDialog;
import com.rentalia.base.dlg.FcCommonDlg;
import com.rentalia.base.ui.BaseActivity;
import com.rentalia.http.rsp.CommonRsp;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAParser;

import io.reactivex.schedulers.Schedulers;

import app.ui.common.CommonMethods;
import statusbar.StatusBarHelper;

import app.ui.binding.DialogNotifyBeOpenedBinding;

import dialog.ConfirmDialog;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import monitor.Monitor;

import callback.RequestCallback;

import app.scheduler.MainThreadSchedulers;

import app.tracking.TrackReporter;

import utils.DensityUtils;
import utils.JsonUtils;
import utils.ToastUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UcomiActivity extends BaseActivity {

    /**
     * Static, so it outlives the activity that set it; the next onResume of any instance shows it
     * once and then clears it.
     */
    public static User pendingRecommendUser;
    /**
     * allPayOptions, mePayOptions and popupPayOptions are process-wide caches; null means not
     * loaded yet and makes onResume fetch that set.
     */
    public static AllPayOptions allPayOptions;
    public static MePayOptions mePayOptions;
    /**
     * While true, onResume requests coupons; the coupon request's onEnd sets it back to false,
     * whatever the outcome.
     */
    public static boolean showCouponDialog;
    // Recharge prompt type waiting for the popup options to load, -1 when none
    public static int pendingRechargeType = -1;

    public static AllPayOptions popupPayOptions;

    /**
     * monitors are released in onDestroy through Monitor.release; listeners only change through
     * addListener and removeListener.
     */
    protected List<Monitor> monitors = new ArrayList<>();
    protected List<BasePanel> listeners = new ArrayList<>();

    @Override
    public void showLoading() {
        showLoadingDialog(getString(R.string.ucomi_string_loading));
    }

    /**
     * Kept so a second prompt is ignored while one is showing, and so onDestroy can cancel it.
     */
    private CoinRechargeDialog rechargeDialog = null;

    /**
     * Time the page was last resumed, used to report the page duration.
     */
    private long pageStartTime = 0L;

    /**
     * Whether a new page may be started right now.
     */
    private boolean isPageAllowed() {
        // While a notification is on top, NotifyGuide decides by this class's name; otherwise
        // every start is allowed.
        if (UcomiApplication.getInstance().isNotificationOnTop()) {
            return NotifyGuide.isAllowed(getClass().getName());
        }
        return true;
    }

    /**
     * Requests the coupons, shows the experience card dialog when asked for and tracks the result.
     */
    public void fetchExperienceCoupon(final int from) {
        // When logged out no request is made, and showCouponDialog keeps its value.
        if (!UcomiApplication.getApplication().isLoggedIn()) {
            return;
        }
        // Start time for the elapsed milliseconds passed with every track call below.
        final long timestamp = System.currentTimeMillis();
        addDisposable(UcomiApplication.getApplication().getApiService().listProfileCoupons(1)
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new RequestCallback<CommonRsp<CouponResp>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A request error is tracked as "9" with the elapsed time.
                        super.onError(e);
                        // track
                        TrackReporter.instance.trackRequestCoupon(from, "9", System.currentTimeMillis() - timestamp);
                    }

                    @Override
                    public void onSuccess(CommonRsp<CouponResp> resp) {
                        // A null response or a non-zero code is tracked as "8", and nothing else
                        // runs.
                        if (resp == null || resp.getCode() != 0) {
                            // track
                            TrackReporter.instance.trackRequestCoupon(from, "8", System.currentTimeMillis() - timestamp);
                            return;
                        }

                        // One response can send several codes. For example, an available
                        // experience card with an empty coupon list tracks "1" and then "3". The
                        // dialog appears only if showCouponDialog is true when the reply comes
                        // back.
                        Coupon coupon = resp.getData().availableExperienceCard();
                        if (coupon != null) {
                            if (showCouponDialog) {
                                new CouponDialog(UcomiActivity.this, coupon).show();
                            }
                            // track
                            TrackReporter.instance.trackRequestCoupon(from, "1", System.currentTimeMillis() - timestamp);
                        }

                        if (resp.getData().hasChatCallExperienceCard()) {
                            // track
                            TrackReporter.instance.trackRequestCoupon(from, "2", System.currentTimeMillis() - timestamp);
                        }
                        // A null list tracks "0" and an empty list tracks "3"; a non-empty list
                        // adds no code.
                        if (resp.getData().getCoupons() == null) {
                            // track
                            TrackReporter.instance.trackRequestCoupon(from, "0", System.currentTimeMillis() - timestamp);
                        } else if (resp.getData().getCoupons().isEmpty()) {
                            // track
                            TrackReporter.instance.trackRequestCoupon(from, "3", System.currentTimeMillis() - timestamp);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Clearing the flag here means the dialog is requested at most once each
                        // time the flag is set.
                        showCouponDialog = false;
                    }
                })
        );
    }

    public void postPayCheck() {
        // Runs the sender on the UI thread. PayCheckCallback.onEnd also runs there, because
        // results are observed on the main scheduler, so payChecking is only touched from one
        // thread.
        runOnUiThread(this::sendPendingPayChecks);
    }

    /**
     * True from the moment a request is sent until PayCheckCallback.onEnd. A call made meanwhile
     * is dropped, not queued, so orders saved during a check go out on a later postPayCheck.
     */
    Boolean payChecking = false;

    private void sendPendingPayChecks() {
        if (payChecking) {
            return;
        }
        PayCheckOrders checkOrders = UcomiSharedPreferences.getCheckOrders();
        // A null store, a null map or an empty map sends nothing and leaves payChecking false.
        if (checkOrders == null || checkOrders.getOrders() == null || checkOrders.getOrders().isEmpty()) {
            return;
        }
        Collection<PayCheckOrder> pcos = checkOrders.getOrders().values();
        if (pcos.isEmpty()) {
            return;
        }
        // Only the map's values are serialized, as one JSON array, so all saved orders are checked
        // in a single request.
        String orderJson = new Gson().toJson(pcos);
        // The flag is set before subscribing, so a second call that arrives before the reply
        // returns early.
        payChecking = true;
        addDisposable(UcomiApplication.getApplication().getApiService().checkBatchPayOrders(orderJson)
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new PayCheckCallback(this)));
    }

    protected CommonEmptyView emptyView;

    private ViewGroup getContentRoot() {
        return (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Slide-in banner overlay.
     */
    protected SlideInBanner overlayHelper;

    /**
     * Returns Unit so it fits the Kotlin function-type callback set in onCreate; Java returns null
     * for it.
     */
    private Unit addOverlayView(View indepView, ViewGroup.MarginLayoutParams params) {
        // allow the overlay to draw outside the content bounds
        getContentRoot().setClipChildren(false);
        getContentRoot().addView(indepView, params);
        return null;
    }

    private Unit removeOverlayView(View indepView) {
        // restore clipping of the content root
        getContentRoot().setClipChildren(true);
        getContentRoot().removeView(indepView);
        return null;
    }

    private boolean giftPreloadEnabled = false;

    /**
     * GiftPanel.loadGifts calls this from onResume. Once the value is true, onResume stops asking
     * for gifts, so the preload runs once per instance.
     */
    private Unit onGiftPreloadChanged(Boolean enable) {
        this.giftPreloadEnabled = enable;
        if (this.giftPreloadEnabled) {
            preloadGiftAnimations();
        }
        return null;
    }

    private void preloadGiftAnimations() {
        // Gathers the gifts of every type into one flat list, skipping types whose gifts are null.
        ArrayList<GiftType> giftTypes = GiftPanel.Companion.getGifts();
        if (giftTypes != null && !giftTypes.isEmpty()) {
            List<Gift> gifts = new ArrayList<>();
            for (GiftType type : giftTypes) {
                if (type.getGifts() != null) {
                    gifts.addAll(type.getGiftList());
                }
            }
            if (!gifts.isEmpty()) {
                com.opensource.svgaplayer.SVGACache memoryCacheAdapter = com.opensource.svgaplayer.SVGACache.INSTANCE;
                SVGAParser parser = SVGAParser.Companion.shareParser();
                for (Gift gift : gifts) {
                    // Skips empty URLs and URLs already in the SVGA cache, so a later preload only
                    // fetches missing animations.
                    if (!TextUtils.isEmpty(gift.getAnimation_url()) && !memoryCacheAdapter.isCached(gift.getAnimation_url())) {
                        new StringBuilder().append("PreSVGA animationUrl :").append(gift.getAnimation_url());
                        try {
                            // The callbacks are null, so the decoded result is not used here. A
                            // malformed URL throws inside the try, is printed, and the loop moves
                            // on to the next gift.
                            parser.decodeFromURL(new URL(gift.getAnimation_url()), null,null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    protected void hideKeyboard(IBinder token) {
        if (token != null) {
            // A null token does nothing. HIDE_NOT_ALWAYS leaves the keyboard up if the user opened
            // it explicitly.
            InputMethodManager inputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Called by PayCheckCallback with the per-order results from the server; an empty list does
     * nothing.
     */
    final void reportBatchPayResult(List<BatchPayCheckInfo> resultList) {
        if (resultList.isEmpty()) {
            return;
        }
        boolean showTips = false;
        for (BatchPayCheckInfo resp : resultList) {
            // Only entries with result 1 act. Each syncs user info, removes its saved check order
            // and marks the batch for a toast. For example, results [1, 0, 1] give two syncs and
            // one toast.
            if (resp.getResult() == 1) {
                final PayOrderInfo order = resp.getOrder();
                if (order != null) {
                    UcomiApplication.getInstance().syncUserInfo(order.getAccount_type() == 9);

                    // The Adjust revenue event is sent only when a saved order was actually
                    // removed, so an order reported again after removal is not tracked twice.
                    PayCheckOrder checkOrder = UcomiSharedPreferences.removeCheckOrder(order.getId());
                    new StringBuilder().append("send Adjust track start ").append(checkOrder);
                    if (checkOrder != null) {
                        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                        adjustEvent.setRevenue(order.getBase_total_price(), order.getBase_currency());
                        // Order ids of zero or less are left off the event.
                        if (order.getId() > 0) {
                            adjustEvent.setOrderId(String.valueOf(order.getId()));
                        }
                        Adjust.trackEvent(adjustEvent);
                    }
                }
                showTips = true;
            }
        }
        // Shows one success toast per batch, however many orders succeeded.
        if (showTips) {
            ToastUtils.show(R.string.ucomi_string_recharge_success);
        }
    }

    private ConfirmDialog reloginDialog = null;
    private RatingDialog ratingDialog = null;

    /**
     * Logs out, disconnects the socket and closes this activity.
     */
    private void onReloginClick(View view) {
        UcomiApplication.getApplication().logout();
        UcomiApplication.getSocketClient().disconnect(3);
        finish();
    }

    private void showReloginDialog() {
        // Any earlier relogin dialog is cancelled first, so repeated session-expiry events leave
        // only one on screen.
        if (reloginDialog != null) {
            reloginDialog.cancel();
            reloginDialog = null;
        }

        reloginDialog = new ConfirmDialog(this);
        reloginDialog.setMessage(getString(R.string.ucomi_string_account_ep));
        reloginDialog.setConfirmText(getString(R.string.ucomi_string_relogin));
        reloginDialog.setSingleButton();
        reloginDialog.setOnConfirmListener(this::onReloginClick);
        reloginDialog.build();
        reloginDialog.show();

    }

    protected OrientationEventListener orientationListener;
    protected int screenDegree;

    protected void initOrientationListener() {
        if (orientationListener == null) {
            // Built lazily once. disableOrientationListener sets it to null, so the next start
            // builds a fresh listener.
            orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int rotation) {
                    if (rotation == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    // Readings below 10 or above 350 map to 0. Inside that range, only the windows
                    // 81–99, 171–189 and 261–279 map to 90, 180 and 270; anything else returns
                    // with no change. For example, 95 gives 90, 45 is ignored and 355 gives 0.
                    int degree = 0;
                    if (rotation <= 350 && rotation >= 10) {
                        if (rotation > 80 && rotation < 100) {
                            degree = 90;
                        } else if (rotation > 170 && rotation < 190) {
                            degree = 180;
                        } else if (rotation > 260 && rotation < 280) {
                            degree = 270;
                        } else {
                            return;
                        }
                    }
                    new StringBuilder().append("oriention:").append(degree);
                    // The event is posted only on a change and carries the old and new degree, so
                    // holding the device still posts nothing. screenDegree starts at 0.
                    if (screenDegree != degree) {
                        UcomiApplication.getEventBus().post(new UcomiEventAppScreenOrientation(UcomiEventAppScreenOrientation.Degree.get(screenDegree), UcomiEventAppScreenOrientation.Degree.get(degree)));
                        screenDegree = degree;
                    }
                }
            };
        }

    }

    public void disableOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    /**
     * initOrientationListener does nothing when a listener already exists, so repeated starts
     * reuse it.
     */
    public void startOrientationListener() {
        initOrientationListener();
        orientationListener.enable();
    }

    protected void applyImmersiveMode() {
        StatusBarHelper.setTransparent(this);
    }

    public void restoreStatusBar() {
        StatusBarHelper.setLightStatusBar(this, false);
    }

    protected int toPixelSize(float apsSize) {
        return DensityUtils.dpToPx(this, apsSize);
    }

    /**
     * Returns an unrounded float, while toPixelSize returns DensityUtils' int. At density 2.0, 16
     * dp gives 32.0.
     */
    public float dpToPx(float dps) {
        final float scale = getResources().getDisplayMetrics().density;
        return dps * scale;
    }

    /**
     * onStart runs from onCreate and onPause from onPause, for each registered callback in list
     * order.
     */
    public interface LifecycleCallback {
        void onStart();

        void onPause();

    }

    protected List<LifecycleCallback> lifecycleCallbacks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregister in onDestroy, so the bus does not keep delivering to a destroyed
        // activity.
        UcomiApplication.getEventBus().register(this);

        applyImmersiveMode();
        restoreStatusBar();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        for (LifecycleCallback callback : lifecycleCallbacks) {
            callback.onStart();
        }

        // The banner adds its view to the content root through addOverlayView and removes it
        // through removeOverlayView when clicked.
        overlayHelper = new SlideInBanner(this);
        overlayHelper.setLayoutCallback(this::addOverlayView);
        overlayHelper.setClickCallback(this::removeOverlayView);

    }

    void releaseMonitors() {
        for (Monitor monitor : monitors) {
            Monitor.release(monitor);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UcomiApplication.getEventBus().unregister(this);

        disableOrientationListener();

        releaseMonitors();

        // Open dialogs are closed and their references dropped so none outlives the activity's
        // window.
        if (reloginDialog != null) {
            reloginDialog.cancel();
            reloginDialog = null;
        }
        if (rechargeDialog != null) {
            rechargeDialog.cancel();
            rechargeDialog = null;
        }
        if (ratingDialog != null) {
            ratingDialog.dismiss();
            ratingDialog = null;
        }

        for (LifecycleCallback callback : lifecycleCallbacks) {
            callback.onStart();
        }
        // Cleared so callbacks added by this instance are not kept after destruction.
        lifecycleCallbacks.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UcomiEventShowRecommend event) {
        new StringBuilder().append("TanzActivity event.user:").append(JsonUtils.toJson(event.getUser()))
                .append(" isAcFront:").append(isAcFront);
        // Only the front activity shows the recommendation; background instances ignore it.
        if (isAcFront) {
            showRecommendDialog(event.getUser());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UcomiEventAppOverdueSession event) {
        // The front instance asks the user to log in again, while background instances just
        // finish.
        if (isAcFront) {
            showReloginDialog();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UcomiEventAppBackToMainPage event) {
        // Every registered instance finishes on this event.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatCall call) {
        if (isAcFront) {
            // Direct calls and matched-call pushes both go to ChatCallManager, and only from the
            // front activity.
            ChatCallManager.handleCall(call, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UcomiEventRestartAc event) {
        if (isAcFront) {
            // Only the front instance starts the target class, so one copy is launched.
            startActivity(new Intent(this, event.getClassName()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatCallMatchPSH event) {
        if (isAcFront) {
            ChatCall call = event.getCall();
            ChatCallManager.handleCall(call, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TipNotify tipNotify) {
        if (isAcFront) {
            overlayHelper.showBanner(tipNotify.getIcon_url(), tipNotify.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UcomiEventPromptRecharge event) {
        if (!isAcFront) {
            return;
        }
        // A prompt is dropped while a recharge dialog is already showing.
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            return;
        }
        showPromptRechargeDialog(event.getFromType());
    }

    @Override
    public void onReady() {
        super.onReady();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UcomiEventPaySuccess event) {
        // After a payment, refreshes my pay options, the user info and the lottery activities.
        fetchMePayOptions();
        UcomiApplication.getApplication().refreshUserInfo();
        LotteryActivityManager.Companion.getInstance().requestActivities(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the time since markPageStart in onResume before the other pause work runs.
        reportPageDuration();
        ToastUtils.hideKeyboard(UcomiActivity.this, getWindow().getDecorView());
        for (LifecycleCallback callback : lifecycleCallbacks) {
            callback.onPause();
        }
    }

    /**
     * All three fetches follow the same pattern: skip when logged out, request on IO, handle on
     * main, and on code 0 store the data and post a cache update.
     */
    public void fetchMePayOptions() {
        if (!UcomiApplication.getApplication().isLoggedIn()) {
            return;
        }
        addDisposable(UcomiApplication.getApplication().getApiService().getMyPayOptions()
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new RequestCallback<CommonRsp<MePayOptions>>() {
                    @Override
                    public void onSuccess(CommonRsp<MePayOptions> resp) {
                        new StringBuilder().append("updatePayOptions resp:").append(JsonUtils.toJson(resp));
                        if (resp.getCode() == 0) {
                            mePayOptions = resp.getData();
                            UcomiApplication.getEventBus().post(new UcomiEventPayOptionsCacheUpdate());
                            // A pending prompt is left for the all and popup fetches, which post it.
                            UcomiApplication.getEventBus().post(new UcomiEventLotteryActivityChange());
                        }
                    }
                })
        );
    }

    public void fetchAllPayOptions() {
        if (!UcomiApplication.getApplication().isLoggedIn()) {
            return;
        }
        addDisposable(UcomiApplication.getApplication().getApiService().getAllPayOptions()
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new RequestCallback<CommonRsp<AllPayOptions>>() {
                    @Override
                    public void onSuccess(CommonRsp<AllPayOptions> resp) {
                        new StringBuilder().append("updatePayOptions resp:").append(JsonUtils.toJson(resp));
                        if (resp.getCode() == 0) {
                            allPayOptions = resp.getData();
                            UcomiApplication.getEventBus().post(new UcomiEventPayOptionsCacheUpdate());
                            // Only positive types are posted, and the type is reset so it fires
                            // once. Either this fetch or the popup fetch may deliver it, whichever
                            // succeeds first.
                            if (pendingRechargeType > 0) {
                                UcomiApplication.getEventBus().post(new UcomiEventPromptRecharge(pendingRechargeType));
                                pendingRechargeType = -1;
                            }
                            UcomiApplication.getEventBus().post(new UcomiEventLotteryActivityChange());
                        }
                    }
                })
        );
    }


    public void fetchPopupPayOptions() {
        if (!UcomiApplication.getApplication().isLoggedIn()) {
            return;
        }
        addDisposable(UcomiApplication.getApplication().getApiService().getAllPayOptionsPopup()
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new RequestCallback<CommonRsp<AllPayOptions>>() {
                    @Override
                    public void onSuccess(CommonRsp<AllPayOptions> resp) {
                        new StringBuilder().append("updatePopedOptions resp:").append(JsonUtils.toJson(resp));
                        if (resp.getCode() == 0) {
                            popupPayOptions = resp.getData();
                            UcomiApplication.getEventBus().post(new UcomiEventPayOptionsCacheUpdate());
                            if (pendingRechargeType > 0) {
                                UcomiApplication.getEventBus().post(new UcomiEventPromptRecharge(pendingRechargeType));
                                pendingRechargeType = -1;
                            }
                            UcomiApplication.getEventBus().post(new UcomiEventLotteryActivityChange());
                        }
                    }
                })
        );
    }


    public void showPromptRechargeDialog(int fromType) {
        // Without popup options, the type is saved and the popup set is fetched. For example,
        // fromType 3 is stored, the fetch posts UcomiEventPromptRecharge(3), and the handler calls
        // back here with the options loaded. A fromType of 0 or less is never posted again.
        if (popupPayOptions == null) {
            pendingRechargeType = fromType;
            showLoading();
            fetchPopupPayOptions();
            return;
        }
        // onReady runs every time this method reaches the dialog step.
        onReady();
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            return;
        }
        rechargeDialog = new CoinRechargeDialog(UcomiActivity.this, popupPayOptions.getPopup(), fromType);
        rechargeDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Clears a waiting prompt so it cannot open after the user leaves this screen.
        pendingRechargeType = -1;
        super.onBackPressed();
    }

    @Override
    public void finish() {
        pendingRechargeType = -1;
        try {
            // Errors from hiding the keyboard are ignored so that finish always goes ahead.
            ToastUtils.hideKeyboard(UcomiActivity.this, getWindow().getDecorView());
        } catch (Throwable e) {}

        super.finish();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Null disposables are dropped before they reach the base class.
        if (disposable != null) {
            super.addDisposable(disposable);
        }
    }

    protected void removeEmptyView() {
        // Detaches the empty view but keeps the instance so showEmptyViewInGroup can reuse it.
        if (emptyView != null) {
            ViewParent parent = emptyView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(emptyView);
            }
        }
    }

    private void attachEmptyView(ViewGroup parent) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added as the last child at full size, so it draws above the container's other children.
        parent.addView(emptyView, parent.getChildCount(), layoutParams);
    }

    protected CommonEmptyView showEmptyViewById(int containerId, int imgRes, CharSequence message) {
        View container = findViewById(containerId);
        // The id must name a ViewGroup, or the cast fails.
        return showEmptyView((ViewGroup) container, imgRes, message);
    }

    protected CommonEmptyView showEmptyView(ViewGroup container, int imgRes, CharSequence message) {
        return showEmptyViewInGroup(container, imgRes, message, null, null);
    }

    protected CommonEmptyView showEmptyViewInGroup(ViewGroup container, int imgRes, CharSequence message, String btnText, View.OnClickListener listener) {
        // Handles three cases: a new view is created and attached, a detached view is attached to
        // container, or a view in another parent is moved; a view already in container stays put.
        if (emptyView == null) {
            emptyView = new CommonEmptyView(this);
            attachEmptyView(container);
        } else {
            ViewParent parent = emptyView.getParent();
            if (parent == null) {
                attachEmptyView(container);
            } else if (parent != container) {
                ((ViewGroup) parent).removeView(emptyView);
                attachEmptyView(container);
            }
        }
        // showEmptyView passes null for both the button text and the listener.
        emptyView.setIconRes(imgRes).setTips(message).setActionText(btnText, listener).setVisibility(View.VISIBLE);
        return emptyView;
    }

    public void addListener(BasePanel listener) {
        listeners.add(listener);
    }

    public void removeListener(BasePanel listener) {
        listeners.remove(listener);
    }

    public interface ActivityResultCallback {
        boolean onResult(int requestCode, int resultCode, Intent data);
    }

    protected ActivityResultCallback activityResultCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback is used once: it is cleared after the first result, whatever the request
        // code, its boolean return is ignored, and super still runs.
        if (activityResultCallback != null) {
            activityResultCallback.onResult(requestCode, resultCode, data);
            activityResultCallback = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void startActivityWithCallback(Intent intent, int requestCode, ActivityResultCallback callback) {
        // There is one slot, so a new call replaces any callback still waiting.
        startActivityForResult(intent, requestCode);
        activityResultCallback = callback;
    }

    @Override
    public void startActivity(Intent intent) {
        // A blocked start is dropped silently and the keyboard stays as it is.
        if (isPageAllowed()) {
            super.startActivity(intent);
            try {
                ToastUtils.hideKeyboard(UcomiActivity.this, getWindow().getDecorView());
            } catch (Throwable e) {}
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (isPageAllowed()) {
            super.startActivityForResult(intent, requestCode);
            try {
                ToastUtils.hideKeyboard(UcomiActivity.this, getWindow().getDecorView());
            } catch (Throwable e) {}
        }
    }

    public void showRecommendDialog(User anchor) {
        new OnlineAnchorsDialog(this, anchor).show();
    }

    /**
     * Shows the notification guide dialog for the given id unless the guide is already done
     * or the id does not pass the preference check.
     */
    public void showRechargeDialog(String dialogId) {
        if (NotifyGuide.Companion.isEnabled()) {
            return;
        }

        if (!UcomiSharedPreferences.isFirstCheckToday(dialogId)) {
            return;
        }

        DialogNotifyBeOpenedBinding binding
                = DialogNotifyBeOpenedBinding.inflate(getLayoutInflater());
        new TrackDialog(UcomiActivity.this).setup(binding.getRoot(), new FcCommonDlg.Callback() {
            @Override
            public void onCreated(Dialog dialog) {
                CommonMethods.UiHelper.makeBold(binding.title);
                CommonMethods.UiHelper.makeBold(binding.okBtn);
                CommonMethods.UiHelper.makeBold(binding.cancelBtn);
                // OK closes the dialog before opening the settings; cancel only closes it.
                binding.okBtn.setOnClickListener(v -> {
                    dialog.dismiss();
                    NotifyGuide.Companion.openSettings(UcomiActivity.this);
                });
                binding.cancelBtn.setOnClickListener(v -> dialog.dismiss());
            }

            @Override
            public void onDestroyed(Dialog dialog) {
            }
        }).build().show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        markPageStart();

        // Each pay option set is fetched only while its static cache is null, so the sets load
        // once per process unless something clears them.
        if (showCouponDialog) {
            fetchExperienceCoupon(2);
        }

        if (allPayOptions == null) {
            fetchAllPayOptions();
        }
        if (mePayOptions == null) {
            fetchMePayOptions();
        }
        if (popupPayOptions == null) {
            fetchPopupPayOptions();
        }

        if (!giftPreloadEnabled) {
            GiftPanel.Companion.loadGifts(this, this::onGiftPreloadChanged);
        }

        SocketManager.getInstance().scheduleConnect(1);

        if (UcomiActivity.pendingRecommendUser != null) {
            // The waiting user is shown as on a call with a fresh empty extend, then cleared so
            // the dialog appears only once.
            OnlineStatus onlineStatus = new OnlineStatus();
            onlineStatus.setOn_call(true);

            UcomiActivity.pendingRecommendUser.setExtend(new UserExtend());
            UcomiActivity.pendingRecommendUser.setOnlineStatus(onlineStatus);
            showRecommendDialog(pendingRecommendUser);
            UcomiActivity.pendingRecommendUser = null;
        }
    }

    protected void showRatingDialog() {
        if (ratingDialog != null) {
            ratingDialog.dismiss();
            ratingDialog = null;
        }

        ratingDialog = new RatingDialog(this);
        // Each rating is submitted and closes the dialog; only exactly 5 also opens the store
        // page. The null return stands in for Kotlin's Unit.
        ratingDialog.setOnStarRatingListener(rating -> {
            submitRating(rating);
            ratingDialog.dismiss();
            if (rating == 5f) {
                CommonMethods.UiHelper.openGooglePlay(UcomiActivity.this);
            }
            return null;
        });
        ratingDialog.show();
    }

    public void submitRating(Float rating) {
        // When logged out nothing is sent; the thank-you toast appears only on code 0.
        if (!UcomiApplication.getApplication().isLoggedIn()) {
            return;
        }
        addDisposable(UcomiApplication.getApplication().getApiService().rateApp(rating)
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new RequestCallback<CommonRsp>() {
                    @Override
                    public void onSuccess(CommonRsp resp) {
                        if (resp.getCode() == 0) {
                            ToastUtils.show(UcomiActivity.this.getString(R.string.ucomi_string_rate_feedback));
                        }
                    }
                }));
    }

    private void markPageStart() {
        pageStartTime = System.currentTimeMillis();
        TrackReporter.trackResume(TrackReporter.getPageName(this));
    }

    /**
     * The duration is the time since the last resume. For example, a resume at 1000 ms and a pause
     * at 4500 ms report 3500 ms.
     */
    private void reportPageDuration() {
        TrackReporter.trackPause(TrackReporter.getPageName(this), System.currentTimeMillis() - this.pageStartTime);
    }

    @Override
    public boolean isActivityFront() {
        return isAcFront;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

}
