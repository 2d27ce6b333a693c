/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable of the
 * decoded reply, mostly wrapped in CommonRsp and mostly sent as form-encoded POSTs. Several
 * methods share one path and differ only in the fields they send, as profile/edit does for
 * nickname, birthday, signature, avatar, voice and media. Paged lists take page and page_size or
 * id bounds such as min_id and max_id, passed through as given. The one default method, download,
 * builds on the streaming GET downloadFile to write a URL's body into a local file.
 */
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

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;

/**
 * Each method maps to one server path; form-encoded methods send their parameters by the names
 * given in Field.
 */
public interface ApiService {

    /**
     * Takes no fields, so it has no FormUrlEncoded; Retrofit rejects a form-encoded method that
     * has no Field.
     */
    @POST("qiniu_token")
    Observable<CommonRsp<QiNiuToken>> getQiniuToken();

    /** QiniuUploader: one file under a token from getQiniuToken. */
    @retrofit2.http.Multipart
    @POST("upload")
    Observable<CommonRsp<com.rentalia.http.model.HttpImage>> upload(@retrofit2.http.Part("token") okhttp3.RequestBody token, @retrofit2.http.Part okhttp3.MultipartBody.Part file);
    /**
     * Weight and height share the profile/edit_figure path, and each call sends only its own
     * field.
     */
    @FormUrlEncoded
    @POST("profile/edit_figure")
    Observable<CommonRsp<CommonUserResp>> updateWeight(@Field("weight") int weight);
    @FormUrlEncoded
    @POST("profile/edit_figure")
    Observable<CommonRsp<CommonUserResp>> updateHeight(@Field("height") int height);
    /**
     * Each profile/edit method here posts a single field, so changing several profile values takes
     * one call per value.
     */
    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp<CommonUserResp>> updateVoice(@Field("voice_id") long voiceId);

    @POST("profile/random_avatars")
    Observable<CommonRsp<RandomAvatars>> getRandomAvatars();

    @FormUrlEncoded
    @POST("profile/update_gender")
    Observable<CommonRsp<CommonUserResp>> updateGender(@Field("gender") int gender);

    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp<CommonUserResp>> updateNickName(@Field("nick_name") String nickName);

    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp<CommonUserResp>> updateBirthday(@Field("birthday") String strBirthday);

    @FormUrlEncoded
    @POST("profile/update_country")
    Observable<CommonRsp<CommonUserResp>> updateCountry(@Field("country_region_id") long id);

    @FormUrlEncoded
    @POST("profile/update_no_disturb")
    Observable<CommonRsp<DisturbResp>> updateNoDisturb(@Field("no_disturb") int no);
    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp<CommonUserResp>> updateSignature(@Field("signature") String signature);

    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp<CommonUserResp>> updateAvatar(@Field("avatar_id") long avatarId);


    /**
     * The package name and version string are sent exactly as passed; the reply is decoded as
     * TicketResp.
     */
    @FormUrlEncoded
    @POST("common/ticket")
    Observable<CommonRsp<TicketResp>> getTicket(@Field("package_name") String packageName, @Field("version") String appver);

    /**
     * All three login calls (mobile, SNS, device) send client_info and decode the same
     * CommonLoginData reply.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<CommonRsp<CommonLoginData>> loginWithMobile(@Field("mobile") String mobile, @Field("password") String password, @Field("client_info") String clientInfo);

    @FormUrlEncoded
    @POST("user_info/fill")
    Observable<CommonRsp<CommonLoginData>> fillUserInfo(@Field("nick_name") String strNickName, @Field("gender") int gender, @Field("birthday") String strBirthday, @Field("avatar_id") long avatarId);

    /**
     * CommonRsp is declared without a type argument, so the converter is given no payload type for
     * data.
     */
    @FormUrlEncoded
    @POST("reset_pwd")
    Observable<CommonRsp> resetPassword(@Field("mobile") String strMobile, @Field("captcha") String captcha, @Field("password") String password, @Field("app_type") int app_type);

    @POST("live/gifts")
    Observable<CommonRsp<GiftsResp>> getLiveGifts();

    @FormUrlEncoded
    @POST("configs/detail")
    Observable<CommonRsp<ConfigsBannerResp>> getConfigsDetail(@Field("name") String strName);

    /**
     * The reply's data is a map from string keys to lists of activities; the keys are whatever the
     * server sends.
     */
    @POST("operational_activity/list")
    Observable<CommonRsp< Map<String , List<OperationalActivityVo>>>> listOperationalActivities();

    @POST("webcasters/list_regions")
    Observable<CommonRsp<Map<String, List<RegionVO>>>> listRegions();

    /**
     * getWalletAccount sends the same path and the same type field and decodes the same
     * UserAccountResp.
     */
    @FormUrlEncoded
    @POST("wallet/account")
    Observable<CommonRsp<UserAccountResp>> getWalletAccountInfo(@Field("type") int type);

    @POST("wallet/accounts")
    Observable<CommonRsp<UserAccountList>> getWalletAccounts();

    /**
     * The revenue and bill queries take the same five fields and decode the same
     * record-plus-transaction-type shape; only the path differs.
     */
    @FormUrlEncoded
    @POST("wallet/revenue")
    Observable<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>> getRevenueBill(@Field("account_type") int type, @Field("trans_type") long transType, @Field("month") String month, @Field("max_id") long max_id, @Field("count") int count);

    @FormUrlEncoded
    @POST("wallet/bill")
    Observable<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>> getBill(@Field("account_type") int type, @Field("trans_type") long transType, @Field("month") String month, @Field("max_id") long max_id, @Field("count") int count);

    @FormUrlEncoded
    @POST("wallet/account")
    Observable<CommonRsp<UserAccountResp>> getWalletAccount(@Field("type") int type);

    @POST("pay/options_for_me")
    Observable<CommonRsp<MePayOptions>> getMyPayOptions();

    @POST("pay/all_options_new_popup")
    Observable<CommonRsp<AllPayOptions>> getAllPayOptionsPopup();

    @POST("pay/all_options")
    Observable<CommonRsp<AllPayOptions>> getAllPayOptions();

    @FormUrlEncoded
    @POST("pay/option_detail")
    Observable<CommonRsp<PayDetailResp>> getPayOptionDetail(@Field("option_id") long id);

    /**
     * updatePayReceipt and checkPayOrder send the same pay_mode, order_id and receipt_info fields;
     * only the check decodes a string-to-string map.
     */
    @FormUrlEncoded
    @POST("pay/order")
    Observable<CommonRsp<PayOrderResp>> createPayOrder(@Field("pay_mode") int payMode, @Field("option_id") long optionId, @Field("extra") String extra);

    @FormUrlEncoded
    @POST("pay/update_receipt")
    Observable<CommonRsp> updatePayReceipt(@Field("pay_mode") int payMode, @Field("order_id") long orderId, @Field("receipt_info") String receiptInfo);

    @FormUrlEncoded
    @POST("pay/check")
    Observable<CommonRsp<Map<String, String>>> checkPayOrder(@Field("pay_mode") int payMode, @Field("order_id") long orderId, @Field("receipt_info") String receiptInfo);

    @FormUrlEncoded
    @POST("config")
    Observable<CommonRsp<ConfigRsp>> getConfig(@Field("client_info") String clientInfo);

    /**
     * appId is a boxed Long, and Retrofit leaves a Field out of the form when its value is null,
     * so a null appId sends no app_id.
     */
    @FormUrlEncoded
    @POST("common/stats_app_startup")
    Observable<CommonRsp<StartupResp>> reportAppStartup(@Field("app_id") Long appId, @Field("package_name") String packageName, @Field("version") String appver);

    /**
     * All orders travel as one string field, so the caller must encode them into that string
     * before the call.
     */
    @FormUrlEncoded
    @POST("pay/batch_check")
    Observable<CommonRsp<BatchPayOrders>> checkBatchPayOrders(@Field("orders") String orders);

    /**
     * Both sign-in calls send the time zone as a plain string and take no other field.
     */
    @FormUrlEncoded
    @POST("sign_in/list")
    Observable<CommonRsp<SignInListResp>> listSignIns(@Field("time_zone") String strTimeZone);

    @FormUrlEncoded
    @POST("lottery/confirmUserWonItem")
    Observable<CommonRsp> confirmLotteryWonItem(@Field("activity_id") long activityId, @Field("won_result_id") long wonResultId);

    @FormUrlEncoded
    @POST("sign_in/get_reward")
    Observable<CommonRsp<SignInRewardResp>> getSignInReward(@Field("time_zone") String strTimeZone);

    @POST("sys_notify/latest_info")
    Observable<CommonRsp<SysNotifyLatestInfo>> getLatestSysNotifyInfo();

    /**
     * Three methods post to sys_notify/list and differ only in fields: min_id with page_size,
     * max_id alone, or page with page_size.
     */
    @FormUrlEncoded
    @POST("sys_notify/list")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotifications(@Field("min_id") long localId, @Field("page_size") int pageSize);

    @FormUrlEncoded
    @POST("sys_notify/list")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotificationsByMaxId( @Field("max_id") long localId);

    @FormUrlEncoded
    @POST("sys_notify/list")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotificationsByPage(@Field("page") int page, @Field("page_size") int pageSize);



    @FormUrlEncoded
    @POST("profile/list_guest")
    Observable<CommonRsp<RspRecordsParams<UserVisitor>>> listProfileVisitors(@Field("page") int page, @Field("page_size") int pageSize);

    /**
     * couponId is an int here, while receiveCoupon sends its id as a long.
     */
    @FormUrlEncoded
    @POST("profile/coupons")
    Observable<CommonRsp<CouponResp>> listProfileCoupons(@Field("coupon_id") int couponId);

    @FormUrlEncoded
    @POST("profile/receive_coupon")
    Observable<CommonRsp<CouponResp>> receiveCoupon(@Field("user_coupon_id") long ucId);

    /**
     * unblockUser posts the same path and field but decodes data as a string-to-integer map, while
     * this variant declares no payload type.
     */
    @FormUrlEncoded
    @POST("profile/remove_black")
    Observable<CommonRsp> removeFromBlacklist(@Field("target_uid") long uid);

    @FormUrlEncoded
    @POST("profile/to_black")
    Observable<CommonRsp<Map<String, Integer>>> addToBlacklist(@Field("target_uid") long uid);

    @FormUrlEncoded
    @POST("profile/remove_black")
    Observable<CommonRsp<Map<String, Integer>>> unblockUser(@Field("target_uid") long uid);

    @FormUrlEncoded
    @POST("profile/black_list")
    Observable<CommonRsp<RspRecordsParams<User>>> listBlacklist(@Field("page") int page, @Field("page_size") int pageSize);

    /**
     * Country regions and profile gifts both decode data as a map from string keys to lists.
     */
    @FormUrlEncoded
    @POST("profile/country_regions")
    Observable<CommonRsp<Map< String, List<ProfileRegion>>>> getCountryRegions(@Field("uid") long uid);

    /**
     * Follows and followers take the same uid, page and page_size fields on different paths.
     */
    @FormUrlEncoded
    @POST("user_info/follows")
    Observable<CommonRsp<RspRecordsParams<User>>> listFollows(@Field("uid") long uid, @Field("page") int page, @Field("page_size") int pageSize);

    @FormUrlEncoded
    @POST("user_info/followers")
    Observable<CommonRsp<RspRecordsParams<User>>> listFollowers(@Field("uid") long uid, @Field("page") int page, @Field("page_size") int pageSize);

    @FormUrlEncoded
    @POST("profile/gifts")
    Observable<CommonRsp<Map< String, List<ProfileGift>>>> getProfileGifts(@Field("uid") long uid);

    @POST("profile/pic_video_list")
    Observable<CommonRsp<UserMediasResp>> listProfileMedia();

    /**
     * The whole media list goes as one pic_videos string, so the caller serializes it before the
     * call.
     */
    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp> updateProfileMedia(@Field("pic_videos") String media);

    /**
     * score is a boxed Float; a null score sends no score field.
     */
    @FormUrlEncoded
    @POST("profile/rate_app")
    Observable<CommonRsp> rateApp(@Field("score") Float score);

    @FormUrlEncoded
    @POST("profile/update_ad_info")
    Observable<CommonRsp> updateAdInfo(@Field("ad_info") String strAdInfo);

    @POST("profile/close")
    Observable<CommonRsp> closeProfile();

    @FormUrlEncoded
    @POST("user_skill/discover_detail")
    Observable<CommonRsp<UserDiscoverResp>> getUserDiscoverDetail(@Field("uid") long uid);

    @FormUrlEncoded
    @POST("follow/yes")
    Observable<CommonRsp<FollowResp>> followUser(@Field("target_uid") long uid);
    @FormUrlEncoded
    @POST("follow/no")
    Observable<CommonRsp<FollowResp>> unfollowUser(@Field("target_uid") long uid);

    /**
     * The reply stays a raw JsonObject, so callers read its members by name.
     */
    @POST("sign_in/stats")
    Observable<CommonRsp<JsonObject>> getSignInStats();
    /**
     * Regions go as one string field in both webcaster lists, alongside page and page_size.
     */
    @FormUrlEncoded
    @POST("webcasters/discover")
    Observable<CommonRsp<RspRecordsParams<User>>> discoverWebcasters(@Field("page") int page, @Field("page_size") int pageSize, @Field("regions") String regions);

    @FormUrlEncoded
    @POST("webcasters/hot")
    Observable<CommonRsp<RspRecordsParams<User>>> listHotWebcasters(@Field("page") int page, @Field("page_size") int pageSize, @Field("regions") String regions);

    /**
     * A null featureId leaves feature_id out of the form, the same way a null appId does.
     */
    @FormUrlEncoded
    @POST("webcasters/feature_users")
    Observable<CommonRsp<RspRecordsParams<User>>> listFeaturedUsers(@Field("feature_id") Long featureId, @Field("page") int page, @Field("page_size") int pageSize);

    @POST("top_coin/anchors")
    Observable<CommonRsp<TopAnchorsResp>> getTopAnchors();

    @FormUrlEncoded
    @POST("webcasters/like")
    Observable<CommonRsp<RspRecordsParams<User>>> listLikedWebcasters(@Field("page") int page, @Field("page_size") int pageSize);


    @FormUrlEncoded
    @POST("call/list_calls_for_user")
    Observable<CommonRsp<RspRecordsParams<CallRecord>>> listCallRecords(@Field("page") int page, @Field("page_size") int pageSize);

    @FormUrlEncoded
    @POST("report_spam")
    Observable<CommonRsp> reportSpam(@Field("target_uid") long uid, @Field("type") int type, @Field("reason") String reason);

    @FormUrlEncoded
    @POST("login/sns")
    Observable<CommonRsp<CommonLoginData>> loginWithSns(@Field("app_type") int appType, @Field("account_type") int accountType, @Field("access_token") String accessToken, @Field("client_info") String clientInfo);

    @FormUrlEncoded
    @POST("login/device")
    Observable<CommonRsp<CommonLoginData>> loginWithDevice(@Field("client_info") String clientInfo);

    /**
     * The logged-in user's own info, and another user's by uid; data carries only the user.
     */
    @POST("user_info/get")
    Observable<CommonRsp<CommonLoginData>> getUserInfo();

    /**
     * This overload has a Field, so it needs FormUrlEncoded, unlike the no-argument form on the
     * same path.
     */
    @FormUrlEncoded
    @POST("user_info/get")
    Observable<CommonRsp<CommonLoginData>> getUserInfo(@Field("uid") long uid);

    @POST("logout")
    Observable<CommonRsp> logout();

    /**
     * Whether the server holds a system-notification reply snap.
     */
    @FormUrlEncoded
    @POST("sys_notify/reply_status")
    Observable<CommonRsp<Object>> getSnapStatus(@Field("id") long id);

    /**
     * Streaming stops Retrofit from reading the whole body into memory, so the ResponseBody must
     * be read and closed by whoever consumes it, as download does.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Fetches a file URL into target and emits target once it is written.
     */
    default Observable<File> download(String url, File target) {
        // The copy runs inside map, on the thread that emits the response body; any exception
        // thrown there ends the Observable with onError.
        return downloadFile(url).map(body -> {
            // getParentFile is null for a bare file name, and then no directory is made.
            File parent = target.getParentFile();
            if (parent != null) {
                // The boolean result is not checked; if the folder still cannot be made, opening
                // the FileOutputStream throws and the stream ends with onError.
                parent.mkdirs();
            }
            // try-with-resources closes both streams even when a read or write throws, and closing
            // the byte stream releases the response body.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                // read returns the count it filled, or -1 at the end; a 20000-byte body reads as
                // 8192, 8192 and 3616 bytes, and then -1.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    // Only the first n bytes are written, because the last read usually fills only
                    // part of the buffer.
                    out.write(buffer, 0, n);
                }
            }
            // target is emitted only after both streams have closed, so subscribers see the fully
            // written file.
            return target;
        });
    }
}
