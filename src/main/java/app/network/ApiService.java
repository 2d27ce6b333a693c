package app.network;

import com.rentalia.app.data.AllPayOptions;
import com.rentalia.app.data.BatchPayOrders;
import com.rentalia.app.data.CallRecord;
import com.rentalia.app.data.CommonUserResp;
import com.rentalia.app.data.ConfigRsp;
import com.rentalia.app.data.ConfigsBannerResp;
import com.rentalia.app.data.CouponResp;
import com.rentalia.app.data.DisturbResp;
import com.rentalia.app.data.FollowResp;
import com.rentalia.app.data.GiftsResp;
import com.rentalia.app.data.MePayOptions;
import com.rentalia.app.data.OperationalActivityVo;
import com.rentalia.app.data.PayDetailResp;
import com.rentalia.app.data.PayOrderResp;
import com.rentalia.app.data.ProfileGift;
import com.rentalia.app.data.ProfileRegion;
import com.rentalia.app.data.QiNiuToken;
import com.rentalia.app.data.RandomAvatars;
import com.rentalia.app.data.RegionVO;
import com.rentalia.app.data.RspRecordsBillParams;
import com.rentalia.app.data.RspRecordsParams;
import com.rentalia.app.data.SignInListResp;
import com.rentalia.app.data.SignInRewardResp;
import com.rentalia.app.data.StartupResp;
import com.rentalia.app.data.SysNotifyLatestInfo;
import com.rentalia.app.data.TicketResp;
import com.rentalia.app.data.TopAnchorsResp;
import com.rentalia.app.data.TransType;
import com.rentalia.app.data.User;
import com.rentalia.app.data.UserAccountList;
import com.rentalia.app.data.UserAccountResp;
import com.rentalia.app.data.UserAccountTrans;
import com.rentalia.app.data.UserDiscoverResp;
import com.rentalia.app.data.UserMediasResp;
import com.rentalia.app.data.UserSysnotify;
import com.rentalia.app.data.UserVisitor;
import com.rentalia.http.model.CommonLoginData;
import com.rentalia.http.rsp.CommonRsp;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import api.FormEncoded;
import api.ParamName;
import api.RequestPath;

import reactive.RxSingle;

/**
 * Each method maps to one server path; form-encoded methods send their parameters by the names
 * given in ParamName.
 */
public interface ApiService {

    @RequestPath("qiniu_token")
    RxSingle<CommonRsp<QiNiuToken>> getQiniuToken();
    /**
     * Weight and height share this path, so each call sends only the one figure it names.
     */
    @FormEncoded
    @RequestPath("profile/edit_figure")
    RxSingle<CommonRsp<CommonUserResp>> updateWeight(@ParamName("weight") int weight);
    @FormEncoded
    @RequestPath("profile/edit_figure")
    RxSingle<CommonRsp<CommonUserResp>> updateHeight(@ParamName("height") int height);
    /**
     * Several profile fields share this path; each method sends a single field, and the server's
     * response type is the same for all.
     */
    @FormEncoded
    @RequestPath("profile/edit")
    RxSingle<CommonRsp<CommonUserResp>> updateVoice(@ParamName("voice_id") long voiceId);

    @RequestPath("profile/random_avatars")
    RxSingle<CommonRsp<RandomAvatars>> getRandomAvatars();

    @FormEncoded
    @RequestPath("profile/update_gender")
    RxSingle<CommonRsp<CommonUserResp>> updateGender(@ParamName("gender") int gender);

    @FormEncoded
    @RequestPath("profile/edit")
    RxSingle<CommonRsp<CommonUserResp>> updateNickName(@ParamName("nick_name") String nickName);

    @FormEncoded
    @RequestPath("profile/edit")
    RxSingle<CommonRsp<CommonUserResp>> updateBirthday(@ParamName("birthday") String strBirthday);

    @FormEncoded
    @RequestPath("profile/update_country")
    RxSingle<CommonRsp<CommonUserResp>> updateCountry(@ParamName("country_region_id") long id);

    @FormEncoded
    @RequestPath("profile/update_no_disturb")
    RxSingle<CommonRsp<DisturbResp>> updateNoDisturb(@ParamName("no_disturb") int no);
    @FormEncoded
    @RequestPath("profile/edit")
    RxSingle<CommonRsp<CommonUserResp>> updateSignature(@ParamName("signature") String signature);


    /**
     * Takes the app's package name and version string.
     */
    @FormEncoded
    @RequestPath("common/ticket")
    RxSingle<CommonRsp<TicketResp>> getTicket(@ParamName("package_name") String packageName, @ParamName("version") String appver);

    /**
     * clientInfo is passed through as a single string field alongside the credentials.
     */
    @FormEncoded
    @RequestPath("login")
    RxSingle<CommonRsp<CommonLoginData>> loginWithMobile(@ParamName("mobile") String mobile, @ParamName("password") String password, @ParamName("client_info") String clientInfo);

    @FormEncoded
    @RequestPath("user_info/fill")
    RxSingle<CommonRsp<CommonLoginData>> fillUserInfo(@ParamName("nick_name") String strNickName, @ParamName("gender") int gender, @ParamName("birthday") String strBirthday, @ParamName("avatar_id") long avatarId);

    /**
     * The response has no typed payload; only the common status fields are read.
     */
    @FormEncoded
    @RequestPath("reset_pwd")
    RxSingle<CommonRsp> resetPassword(@ParamName("mobile") String strMobile, @ParamName("captcha") String captcha, @ParamName("password") String password, @ParamName("app_type") int app_type);

    @RequestPath("live/gifts")
    RxSingle<CommonRsp<GiftsResp>> getLiveGifts();

    @FormEncoded
    @RequestPath("configs/detail")
    RxSingle<CommonRsp<ConfigsBannerResp>> getConfigsDetail(@ParamName("name") String strName);

    /**
     * Activities come back grouped under string keys, one list per key.
     */
    @RequestPath("operational_activity/list")
    RxSingle<CommonRsp< Map<String , List<OperationalActivityVo>>>> listOperationalActivities();

    @RequestPath("webcasters/list_regions")
    RxSingle<CommonRsp<Map<String, List<RegionVO>>>> listRegions();

    @FormEncoded
    @RequestPath("wallet/account")
    RxSingle<CommonRsp<UserAccountResp>> getWalletAccountInfo(@ParamName("type") int type);

    @RequestPath("wallet/accounts")
    RxSingle<CommonRsp<UserAccountList>> getWalletAccounts();

    /**
     * Paged by max_id and count, filtered by account type, transaction type and month; the revenue
     * and bill paths take the same parameters and response shape.
     */
    @FormEncoded
    @RequestPath("wallet/revenue")
    RxSingle<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>> getRevenueBill(@ParamName("account_type") int type, @ParamName("trans_type") long transType, @ParamName("month") String month, @ParamName("max_id") long max_id, @ParamName("count") int count);

    @FormEncoded
    @RequestPath("wallet/bill")
    RxSingle<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>> getBill(@ParamName("account_type") int type, @ParamName("trans_type") long transType, @ParamName("month") String month, @ParamName("max_id") long max_id, @ParamName("count") int count);

    /**
     * Same path and parameter as getWalletAccountInfo.
     */
    @FormEncoded
    @RequestPath("wallet/account")
    RxSingle<CommonRsp<UserAccountResp>> getWalletAccount(@ParamName("type") int type);

    @RequestPath("pay/options_for_me")
    RxSingle<CommonRsp<MePayOptions>> getMyPayOptions();

    @RequestPath("pay/all_options_new_popup")
    RxSingle<CommonRsp<AllPayOptions>> getAllPayOptionsPopup();

    @RequestPath("pay/all_options")
    RxSingle<CommonRsp<AllPayOptions>> getAllPayOptions();

    @FormEncoded
    @RequestPath("pay/option_detail")
    RxSingle<CommonRsp<PayDetailResp>> getPayOptionDetail(@ParamName("option_id") long id);

    /**
     * extra is sent as a string alongside the payment mode and option.
     */
    @FormEncoded
    @RequestPath("pay/order")
    RxSingle<CommonRsp<PayOrderResp>> createPayOrder(@ParamName("pay_mode") int payMode, @ParamName("option_id") long optionId, @ParamName("extra") String extra);

    /**
     * Receipt information is uploaded for an order identified by payment mode and order id.
     */
    @FormEncoded
    @RequestPath("pay/update_receipt")
    RxSingle<CommonRsp> updatePayReceipt(@ParamName("pay_mode") int payMode, @ParamName("order_id") long orderId, @ParamName("receipt_info") String receiptInfo);

    /**
     * Takes the same three fields as updatePayReceipt but returns a string map from the check.
     */
    @FormEncoded
    @RequestPath("pay/check")
    RxSingle<CommonRsp<Map<String, String>>> checkPayOrder(@ParamName("pay_mode") int payMode, @ParamName("order_id") long orderId, @ParamName("receipt_info") String receiptInfo);

    @FormEncoded
    @RequestPath("config")
    RxSingle<CommonRsp<ConfigRsp>> getConfig(@ParamName("client_info") String clientInfo);

    /**
     * appId is a boxed Long, so a null value can be passed here.
     */
    @FormEncoded
    @RequestPath("common/stats_app_startup")
    RxSingle<CommonRsp<StartupResp>> reportAppStartup(@ParamName("app_id") Long appId, @ParamName("package_name") String packageName, @ParamName("version") String appver);

    /**
     * Several orders are checked at once, packed into one string parameter.
     */
    @FormEncoded
    @RequestPath("pay/batch_check")
    RxSingle<CommonRsp<BatchPayOrders>> checkBatchPayOrders(@ParamName("orders") String orders);

    /**
     * Sign-in listing and reward both depend on the caller's time zone string.
     */
    @FormEncoded
    @RequestPath("sign_in/list")
    RxSingle<CommonRsp<SignInListResp>> listSignIns(@ParamName("time_zone") String strTimeZone);

    @FormEncoded
    @RequestPath("lottery/confirmUserWonItem")
    RxSingle<CommonRsp> confirmLotteryWonItem(@ParamName("activity_id") long activityId, @ParamName("won_result_id") long wonResultId);

    @FormEncoded
    @RequestPath("sign_in/get_reward")
    RxSingle<CommonRsp<SignInRewardResp>> getSignInReward(@ParamName("time_zone") String strTimeZone);

    @RequestPath("sys_notify/latest_info")
    RxSingle<CommonRsp<SysNotifyLatestInfo>> getLatestSysNotifyInfo();

    /**
     * The three sys_notify/list methods hit the same path and differ only in paging: from a
     * minimum id, before a maximum id, or by page number.
     */
    @FormEncoded
    @RequestPath("sys_notify/list")
    RxSingle<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotifications(@ParamName("min_id") long localId, @ParamName("page_size") int pageSize);

    @FormEncoded
    @RequestPath("sys_notify/list")
    RxSingle<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotificationsByMaxId( @ParamName("max_id") long localId);

    @FormEncoded
    @RequestPath("sys_notify/list")
    RxSingle<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotificationsByPage(@ParamName("page") int page, @ParamName("page_size") int pageSize);



    @FormEncoded
    @RequestPath("profile/list_guest")
    RxSingle<CommonRsp<RspRecordsParams<UserVisitor>>> listProfileVisitors(@ParamName("page") int page, @ParamName("page_size") int pageSize);

    @FormEncoded
    @RequestPath("profile/coupons")
    RxSingle<CommonRsp<CouponResp>> listProfileCoupons(@ParamName("coupon_id") int couponId);

    @FormEncoded
    @RequestPath("profile/receive_coupon")
    RxSingle<CommonRsp<CouponResp>> receiveCoupon(@ParamName("user_coupon_id") long ucId);

    /**
     * Same path as unblockUser, but this one ignores the response payload while unblockUser reads
     * it as a string-to-integer map.
     */
    @FormEncoded
    @RequestPath("profile/remove_black")
    RxSingle<CommonRsp> removeFromBlacklist(@ParamName("target_uid") long uid);

    @FormEncoded
    @RequestPath("profile/to_black")
    RxSingle<CommonRsp<Map<String, Integer>>> addToBlacklist(@ParamName("target_uid") long uid);

    @FormEncoded
    @RequestPath("profile/remove_black")
    RxSingle<CommonRsp<Map<String, Integer>>> unblockUser(@ParamName("target_uid") long uid);

    @FormEncoded
    @RequestPath("profile/black_list")
    RxSingle<CommonRsp<RspRecordsParams<User>>> listBlacklist(@ParamName("page") int page, @ParamName("page_size") int pageSize);

    /**
     * Regions come back grouped under string keys for the given user.
     */
    @FormEncoded
    @RequestPath("profile/country_regions")
    RxSingle<CommonRsp<Map< String, List<ProfileRegion>>>> getCountryRegions(@ParamName("uid") long uid);

    @FormEncoded
    @RequestPath("user_info/follows")
    RxSingle<CommonRsp<RspRecordsParams<User>>> listFollows(@ParamName("uid") long uid, @ParamName("page") int page, @ParamName("page_size") int pageSize);

    @FormEncoded
    @RequestPath("user_info/followers")
    RxSingle<CommonRsp<RspRecordsParams<User>>> listFollowers(@ParamName("uid") long uid, @ParamName("page") int page, @ParamName("page_size") int pageSize);

    @FormEncoded
    @RequestPath("profile/gifts")
    RxSingle<CommonRsp<Map< String, List<ProfileGift>>>> getProfileGifts(@ParamName("uid") long uid);

    @RequestPath("profile/pic_video_list")
    RxSingle<CommonRsp<UserMediasResp>> listProfileMedia();

    /**
     * All pictures and videos go up together as one string field.
     */
    @FormEncoded
    @RequestPath("profile/edit")
    RxSingle<CommonRsp> updateProfileMedia(@ParamName("pic_videos") String media);

    /**
     * score is a boxed Float, so it may be null.
     */
    @FormEncoded
    @RequestPath("profile/rate_app")
    RxSingle<CommonRsp> rateApp(@ParamName("score") Float score);

    @FormEncoded
    @RequestPath("profile/update_ad_info")
    RxSingle<CommonRsp> updateAdInfo(@ParamName("ad_info") String strAdInfo);

    @RequestPath("profile/close")
    RxSingle<CommonRsp> closeProfile();

    @FormEncoded
    @RequestPath("user_skill/discover_detail")
    RxSingle<CommonRsp<UserDiscoverResp>> getUserDiscoverDetail(@ParamName("uid") long uid);

    @FormEncoded
    @RequestPath("follow/yes")
    RxSingle<CommonRsp<FollowResp>> followUser(@ParamName("target_uid") long uid);
    @FormEncoded
    @RequestPath("follow/no")
    RxSingle<CommonRsp<FollowResp>> unfollowUser(@ParamName("target_uid") long uid);

    @RequestPath("sign_in/stats")
    RxSingle<CommonRsp<JsonObject>> getSignInStats();
    /**
     * regions is sent as one string; the hot list takes the same paging and regions fields.
     */
    @FormEncoded
    @RequestPath("webcasters/discover")
    RxSingle<CommonRsp<RspRecordsParams<User>>> discoverWebcasters(@ParamName("page") int page, @ParamName("page_size") int pageSize, @ParamName("regions") String regions);

    @FormEncoded
    @RequestPath("webcasters/hot")
    RxSingle<CommonRsp<RspRecordsParams<User>>> listHotWebcasters(@ParamName("page") int page, @ParamName("page_size") int pageSize, @ParamName("regions") String regions);

    /**
     * featureId is a boxed Long and may be null.
     */
    @FormEncoded
    @RequestPath("webcasters/feature_users")
    RxSingle<CommonRsp<RspRecordsParams<User>>> listFeaturedUsers(@ParamName("feature_id") Long featureId, @ParamName("page") int page, @ParamName("page_size") int pageSize);

    @RequestPath("top_coin/anchors")
    RxSingle<CommonRsp<TopAnchorsResp>> getTopAnchors();

    @FormEncoded
    @RequestPath("webcasters/like")
    RxSingle<CommonRsp<RspRecordsParams<User>>> listLikedWebcasters(@ParamName("page") int page, @ParamName("page_size") int pageSize);


    @FormEncoded
    @RequestPath("call/list_calls_for_user")
    RxSingle<CommonRsp<RspRecordsParams<CallRecord>>> listCallRecords(@ParamName("page") int page, @ParamName("page_size") int pageSize);

    @FormEncoded
    @RequestPath("report_spam")
    RxSingle<CommonRsp> reportSpam(@ParamName("target_uid") long uid, @ParamName("type") int type, @ParamName("reason") String reason);

    /**
     * Login by third-party token: appType and accountType select the provider, accessToken is its
     * credential.
     */
    @FormEncoded
    @RequestPath("login/sns")
    RxSingle<CommonRsp<CommonLoginData>> loginWithSns(@ParamName("app_type") int appType, @ParamName("account_type") int accountType, @ParamName("access_token") String accessToken, @ParamName("client_info") String clientInfo);

    /**
     * Logs in with only the client info string, no user credentials.
     */
    @FormEncoded
    @RequestPath("login/device")
    RxSingle<CommonRsp<CommonLoginData>> loginWithDevice(@ParamName("client_info") String clientInfo);
}
