/*
 * Stores app state as key-value pairs in two SharedPreferences stores, a cache store and a
 * per-user store, which are fetched from the application singleton on every call. Each static
 * method pairs with a getter or setter under one fixed key and writes through apply(). Compound
 * values are turned into JSON strings with JsonUtils: the ticket cache, system-notification info,
 * the user extend and pending payment checks. The only state held in memory is the guid field,
 * which a synchronized method fills lazily. Some reads also write: the day-of-year checks, the
 * pruning of expired payment checks and guid creation all update stored values as they read them.
 */
package com.rentalia.app.base.ucomi;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rentalia.app.R;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.base.AppUrls;
import com.rentalia.app.data.PayCheckOrder;
import com.rentalia.app.data.PayCheckOrders;
import com.rentalia.app.data.SysNotifyLatestInfo;
import com.rentalia.app.data.TicketData;
import com.rentalia.app.data.User;
import com.rentalia.app.data.UserExtend;
import com.rentalia.base.BaseApplication;

import utils.JsonUtils;
import utils.ToastUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import app.tracking.TrackReporter;

public class UcomiSharedPreferences {

    /**
     * Lazily loaded copy of the stored device guid. It is null until getOrCreateGuid first runs
     * and is never reset in this class.
     */
    private static String guid;

    /**
     * Returns 0 when no startup id has been saved.
     */
    public static Long getStartupId() {
        return UcomiApplication.getApplication().getCachePrefs().getLong("ucomi_startup_id",0L);
    }

    /**
     * startup_id is unboxed for putLong, so a null argument throws NullPointerException.
     */
    public static void saveStartupId(Long startup_id) {
          UcomiApplication.getApplication().getCachePrefs().edit().putLong("ucomi_startup_id",startup_id).apply();
    }

    /**
     * Writes the URL and the description as two separate edits, each applied on its own, rather
     * than as one batch.
     */
    public static void saveAppUpdateInfo(String url,String desc){

        BaseApplication.getInstance().getCachePrefs().edit().putString("ucomi_app_update_url",url).apply();

        BaseApplication.getInstance().getCachePrefs().edit().putString("ucomi_app_update_desc",desc).apply();

    }

    public static void saveAppUpdateNeeded(int needed){

        BaseApplication.getInstance().getCachePrefs().edit().putInt("ucomi_app_update_needed",needed).apply();

    }

    public static String getAppUpdateUrl(){
      return  BaseApplication.getInstance().getCachePrefs().getString("ucomi_app_update_url","");
    }

    public static String getAppUpdateDesc(){
        return  BaseApplication.getInstance().getCachePrefs().getString("ucomi_app_update_desc","");
    }

    /**
     * Returns -1 when nothing has been saved, which lets callers tell "never set" apart from a
     * stored value.
     */
    public static int getAppUpdateNeeded(){
        return  BaseApplication.getInstance().getCachePrefs().getInt("ucomi_app_update_needed",-1);
    }

    /**
     * Returns an empty string when no session is stored; clearUserInfo also writes an empty string
     * here.
     */
    public static String getSession() {
        return BaseApplication.getInstance().getCachePrefs().getString("ucomi_session","");
    }


    public static void saveSession(String session) {
        BaseApplication.getInstance().getCachePrefs().edit().putString("ucomi_session", session).apply();
    }

    /**
     * Falls back to the app key when the key is missing and also when an empty string was saved.
     * For example, after clearUserInfo calls saveSecretKey(""), this returns AppUrls.getAppKey().
     */
    public static String getSecretKey() {
        String key = BaseApplication.getInstance().getCachePrefs().getString("ucomi_secretKey",AppUrls.getAppKey());
        return TextUtils.isEmpty(key)?AppUrls.getAppKey():key;
    }

    /**
     * Accepts an empty string, which getSecretKey then treats the same as a missing key.
     */
    public static void saveSecretKey(String secretKey) {
        BaseApplication.getInstance().getCachePrefs().edit().putString("ucomi_secretKey", secretKey).apply();
    }


    /**
     * Integers go to the per-user store and are read back by readIntPref, which returns 0 for a
     * missing key.
     */
    public static void saveIntPref(String key,int value) {
        UcomiApplication.getApplication().getUserPrefs().edit().putInt(key, value).apply();
    }

    /**
     * saveLongPref and saveLongValue write to the same per-user store under the caller's key, so
     * either one pairs with readLongPref or readLongValue.
     */
    public static void saveLongPref(String key,long value) {
        UcomiApplication.getApplication().getUserPrefs().edit().putLong(key, value).apply();
    }

    public static void saveLongValue(String key,long value) {
        UcomiApplication.getApplication().getUserPrefs().edit().putLong(key, value).apply();
    }

    public static long readLongValue(String key, long defaultValue) {
        return UcomiApplication.getApplication().getUserPrefs().getLong(key, defaultValue);
    }

    public static long readLongPref(String key, long defaultValue) {
        return UcomiApplication.getApplication().getUserPrefs().getLong(key, defaultValue);
    }


    /**
     * Booleans go to the cache store, not the per-user store, and readBooleanPref treats a missing
     * key as true.
     */
    public static void saveBooleanPref(String key,boolean value) {
        UcomiApplication.getApplication().getCachePrefs().edit().putBoolean(key, value).apply();
    }

    public static boolean readBooleanPref(String key) {
        return UcomiApplication.getApplication().getCachePrefs().getBoolean(key,true);
    }

    public static int readIntPref(String key) {
        return UcomiApplication.getApplication().getUserPrefs().getInt(key, 0);
    }


    public static int getFreeSendMessageCount() {
        return UcomiApplication.getApplication().getUserPrefs().getInt("ucomi_im_free_send_message_count", 0);
    }
    /**
     * Reads the count, then writes it back. With 3 stored and count 2, the stored value becomes 5;
     * a negative count lowers it.
     */
    public static void addFreeSendMessageCount(int count) {
        int freeSendMessageCount = getFreeSendMessageCount();
        UcomiApplication.getApplication().getUserPrefs().edit().putInt("ucomi_im_free_send_message_count", freeSendMessageCount + count).apply();
    }

    /**
     * Returns false until saveUploadedAdjustInfo(true) is called.
     */
    public static boolean isUploadedAdjustInfo() {
        return UcomiApplication.getApplication().getCachePrefs().getBoolean("ucomi_uploaded_adjust_info", false);
    }
    public static void saveUploadedAdjustInfo(boolean uploadedAdjustInfo) {
        UcomiApplication.getApplication().getCachePrefs().edit().putBoolean("ucomi_uploaded_adjust_info", uploadedAdjustInfo).apply();
    }



    /**
     * These timestamps default to 0 when never saved; the setters' parameter names give the unit
     * as seconds.
     */
    public static long getInstallBeginTimestamp() {
        return UcomiApplication.getApplication().getCachePrefs().getLong("ucomi_install_begin_timestamp_seconds", 0);
    }

    public static void saveInstallBeginTimestamp(long timestampSeconds) {
        UcomiApplication.getApplication().getCachePrefs().edit().putLong("ucomi_install_begin_timestamp_seconds", timestampSeconds).apply();
    }

    public static long getReferrerClickTimestamp() {
        return UcomiApplication.getApplication().getCachePrefs().getLong("ucomi_referrer_click_timestamp_seconds", 0);
    }

    public static void saveReferrerClickTimestamp(long timestampSeconds) {
        UcomiApplication.getApplication().getCachePrefs().edit().putLong("ucomi_referrer_click_timestamp_seconds", timestampSeconds).apply();
    }

    /**
     * Returns null, not an empty string, when no referrer has been saved.
     */
    public static String getInstallReferrer() {
        return UcomiApplication.getApplication().getCachePrefs().getString("ucomi_install_referrer", null);
    }

    public static void saveInstallReferrer(String installReferrer) {
        UcomiApplication.getApplication().getCachePrefs().edit().putString("ucomi_install_referrer", installReferrer).apply();
    }


    /**
     * Returns null when nothing is cached; otherwise the stored JSON is parsed back into
     * TicketData.
     */
    public static TicketData getTicketCache() {
        String json = UcomiApplication.getApplication().getCachePrefs().getString("ucomi_ticket_cache", null);
        if (json == null) {
            return null;
        }
        return JsonUtils.fromJson(json, TicketData.class);
    }

    /**
     * The whole object is serialized to JSON and replaces any earlier cache.
     */
    public static void saveTicketCache(TicketData ticketCache) {
        String json = JsonUtils.toJson(ticketCache);
        UcomiApplication.getApplication().getCachePrefs().edit().putString("ucomi_ticket_cache", json).apply();
    }

    public static void saveLastAuthAppVersion(String version) {
        UcomiApplication.getApplication().getUserPrefs().edit().putString("ucomi_last_auth_app_version", version).apply();
    }

    public static void saveCrashLog(String crashLog) {
        UcomiApplication.getApplication().getCachePrefs().edit().putString("ucomi_crash_log", crashLog).apply();
    }

    /**
     * Returns null when no crash log has been stored.
     */
    public static String getCrashLog() {
        return UcomiApplication.getApplication().getCachePrefs().getString("ucomi_crash_log", null);
    }


    public static void saveOperationalActivity(String operationalActivity) {
        UcomiApplication.getApplication().getUserPrefs().edit().putString("ucomi_operational_activity", operationalActivity).apply();
    }

    /**
     * Returns an empty string when no activity has been saved.
     */
    public static String getOperationalActivity() {
        return UcomiApplication.getApplication().getUserPrefs().getString("ucomi_operational_activity", "");
    }


    /**
     * Returns false until saveInstantExperienceLaunched(true) is called.
     */
    public static boolean isInstantExperienceLaunched() {
        return UcomiApplication.getApplication().getCachePrefs().getBoolean("ucomi_instant_experience_launched", false);
    }

    public static void saveInstantExperienceLaunched(boolean launched) {
        UcomiApplication.getApplication().getCachePrefs().edit().putBoolean("ucomi_instant_experience_launched", launched).apply();
    }


    public static void saveEnterAppTime(long time) {
        UcomiApplication.getApplication().getUserPrefs().edit().putLong("enter_app_time", time).apply();
    }

    public static long getEnterAppTime() {
        return UcomiApplication.getApplication().getUserPrefs().getLong("enter_app_time", 0);
    }

    /**
     * Treats the stored value as a counter. Starting from 0, each call adds one through
     * getEnterAppTime and saveEnterAppTime, so it goes 0 to 1 to 2.
     */
    public static void increaseEnterAppTime() {
        long enterTime = getEnterAppTime();
        enterTime += 1L;
        saveEnterAppTime(enterTime);
    }

    /**
     * Returns 0 when no end time is stored; the setter's parameter name gives the unit as seconds.
     */
    public static long getFirstChargeFloatEndTime() {
        return UcomiApplication.getApplication().getUserPrefs().getLong("ucomi_first_charge_float_end_time", 0);
    }

    public static void saveFirstChargeFloatEndTime(long endTimeSecond) {
        UcomiApplication.getApplication().getUserPrefs().edit().putLong("ucomi_first_charge_float_end_time", endTimeSecond).apply();
    }


    /**
     * Expects a JSON string, which getSysNotifyLatestInfo and clearUnreadNotifyCount parse as
     * SysNotifyLatestInfo.
     */
    public static void saveSysNotifyInfo(String sysNotifyInfo){
        UcomiApplication.getApplication().getUserPrefs().edit().putString("ucomi_sys_notify_last_info", sysNotifyInfo).apply();
    }

    /**
     * When nothing is stored, returns a placeholder built from the no-notify string resource and
     * the current time, instead of null. The placeholder is not saved.
     */
    public static SysNotifyLatestInfo getSysNotifyLatestInfo() {
        String lastSysNoti = UcomiApplication.getApplication().getUserPrefs().
                getString("ucomi_sys_notify_last_info",
                        "");
        if (TextUtils.isEmpty(lastSysNoti)) {
            return new SysNotifyLatestInfo(UcomiApplication.getApplication().getString(R.string.ucomi_string_no_notify),System.currentTimeMillis());
        }

        return JsonUtils.fromJson(lastSysNoti, SysNotifyLatestInfo.class);
    }

    /**
     * Reads with the no-notify resource string as the default and skips the update when the value
     * equals it, so a missing entry stays absent. Otherwise it parses the JSON, sets unread_count
     * to 0 and saves it again; if parsing yields null, the stored value is left as it was.
     */
    public static void clearUnreadNotifyCount(){
        String lastSysNoti = UcomiApplication.getApplication().getUserPrefs().
                getString("ucomi_sys_notify_last_info",
                        UcomiApplication.getApplication().getString(R.string.ucomi_string_no_notify));
        if(!TextUtils.equals(lastSysNoti,UcomiApplication.getApplication().getString(R.string.ucomi_string_no_notify))) {
           SysNotifyLatestInfo sysNotifyLatestInfo = JsonUtils.fromJson(lastSysNoti, SysNotifyLatestInfo.class);
            if(sysNotifyLatestInfo!=null) {
                sysNotifyLatestInfo.setUnread_count(0);
                saveSysNotifyInfo(JsonUtils.toJson(sysNotifyLatestInfo));
            }
        }
    }

    /**
     * Goes through getSysNotifyLatestInfo, so with nothing stored the placeholder's own count is
     * returned. It returns 0 only when parsing yields null.
     */
    public static int getUnreadNotifyCount(){
        SysNotifyLatestInfo sysNotifyLatestInfo = getSysNotifyLatestInfo();
        if(sysNotifyLatestInfo!=null){
            return sysNotifyLatestInfo.getUnread_count();
        }
        return 0;
    }



    /**
     * Each upload token goes through ToastUtils.encrypt before it is stored. The matching getters
     * return the stored string exactly as written.
     */
    public static void saveUploadImgToken(String uploadImgToken) {
        uploadImgToken = ToastUtils.encrypt(uploadImgToken);
        UcomiApplication.getApplication().getUserPrefs().edit().putString("ucomi_upload_img_token", uploadImgToken).apply();
    }

    public static void saveUploadVideoToken(String uploadVideoToken) {
        uploadVideoToken = ToastUtils.encrypt(uploadVideoToken);
        UcomiApplication.getApplication().getUserPrefs().edit().putString("ucomi_upload_video_token", uploadVideoToken).apply();
    }

    public static void saveUploadVoiceToken(String uploadVoiceToken) {
        uploadVoiceToken = ToastUtils.encrypt(uploadVoiceToken);
        UcomiApplication.getApplication().getUserPrefs().edit().putString("ucomi_upload_voice_token", uploadVoiceToken).apply();
    }

    /**
     * getUploadTokenExpireTime returns 0L when no expiry has been saved.
     */
    public static void saveUploadTokenExpireTime(long expireTime) {
        UcomiApplication.getApplication().getUserPrefs().edit().putLong("ucomi_upload_token_expire_time", expireTime).apply();
    }

    public static String getUploadImgToken() {
        String imgToken =  UcomiApplication.getApplication().getUserPrefs().getString("ucomi_upload_img_token", "");
        return imgToken;
    }

    public static String getUploadVideoToken() {
        String videoToken =  UcomiApplication.getApplication().getUserPrefs().getString("ucomi_upload_video_token", "");
       return videoToken;
    }

    public static String getUploadVoiceToken() {
        String voiceToken =  UcomiApplication.getApplication().getUserPrefs().getString("ucomi_upload_voice_token", "");
        return voiceToken;
    }

    public static long getUploadTokenExpireTime() {
        return UcomiApplication.getApplication().getUserPrefs().getLong("ucomi_upload_token_expire_time", 0L);
    }


    /**
     * Builds a comma-separated list for each user under "push_notification_ids_" plus userId.
     * Starting empty, adding 7 and then 9 stores "7" and then "7,9". Duplicate ids are not
     * filtered out.
     */
    public static void addPushNotificationId(int notificationId,String userId) {
        if(TextUtils.isEmpty(getPushNotificationIds(userId))){
            UcomiApplication.getApplication().getUserPrefs().edit().putString("push_notification_ids_" + userId, "" +notificationId).apply();
        }else{
            UcomiApplication.getApplication().getUserPrefs().edit().putString("push_notification_ids_" + userId, getPushNotificationIds(userId) + "," +notificationId).apply();
        }

    }

    public static String getPushNotificationIds(String userId) {
        return UcomiApplication.getApplication().getUserPrefs().getString("push_notification_ids_" + userId, "");
    }

    /**
     * Clears the list by writing an empty string rather than removing the key;
     * getPushNotificationIds reads that the same as an absent key.
     */
    public static void clearPushNotificationIds(String userId){
        UcomiApplication.getApplication().getUserPrefs().edit().putString("push_notification_ids_" + userId, "").apply();
    }

    /**
     * Synchronized so that concurrent first calls cannot both create a UUID. The field is loaded
     * from the cache store once, and if it is still null a random UUID is created and stored.
     * justCreated is true only on the call that created the value; every later call, including one
     * in a new process that reads it back, reports false.
     */
    public static synchronized TrackReporter.DeviceIdentity getOrCreateGuid() {
        if (guid == null) {
            guid = UcomiApplication.getApplication().getCachePrefs().getString("ucomi_guid", null);
        }
        boolean justCreated = guid == null;
        if (justCreated) {
            guid = UUID.randomUUID().toString();
            UcomiApplication.getApplication().getCachePrefs().edit().putString("ucomi_guid", guid).apply();
        }
        return new TrackReporter.DeviceIdentity(guid, justCreated);
    }

    /**
     * Stores today's day of year before comparing, so only the first call on a given day for pkg
     * returns true. Only the day of year is kept, not the year. A missing entry reads as -1, which
     * never matches a real day (1 to 366).
     */
    public static boolean isFirstCheckToday(String pkg) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int doy = UcomiApplication.getApplication().getCachePrefs().getInt(pkg + "_day_of_year", -1);
        UcomiApplication.getApplication().getCachePrefs().edit().putInt(pkg + "_day_of_year", day).apply();
        return day != doy;
    }

    /**
     * Keeps a daily count per pkg. The stored day is overwritten with today first; if it matched,
     * the stored count is returned, or base if none is stored. On a new day the count resets: with
     * base 3 and 1 left yesterday, it returns 3 and saves 3.
     */
    public static int getRemainingTimes(String pkg, int base) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int doy = UcomiApplication.getApplication().getCachePrefs().getInt(pkg + "_remaining_times_doy", -1);
        UcomiApplication.getApplication().getCachePrefs().edit().putInt(pkg + "_remaining_times_doy", day).apply();

        // Read before the branch but used only when the stored day matches today.
        int remainingTime = UcomiApplication.getApplication().getCachePrefs().getInt(pkg + "_remaining_times", base);

        if (day == doy) {
            return remainingTime;
        }

        saveRemainingTimes(pkg, base);
        return base;
    }

    /**
     * Also stamps today's day, so a getRemainingTimes call later the same day returns this value;
     * for example, it saves 2 after one of 3 is used.
     */
    public static void saveRemainingTimes(String pkg, int remaining) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        UcomiApplication.getApplication().getCachePrefs().edit().putInt(pkg + "_remaining_times_doy", day).apply();
        UcomiApplication.getApplication().getCachePrefs().edit().putInt(pkg + "_remaining_times", remaining).apply();
    }


    /**
     * Returns an empty string when no draft is saved.
     */
    public static String getImDraft() {
        return UcomiApplication.getApplication().getUserPrefs().getString("ucomi_system_notify_im_draft", "");
    }

    public static void saveImDraft(String imDraft) {
        UcomiApplication.getApplication().getUserPrefs().edit().putString("ucomi_system_notify_im_draft", imDraft).apply();
    }


    /**
     * Keeps one boolean per id by adding the id to the end of the key; isLotteryAcShowed returns
     * false for any id never saved.
     */
    public static void saveLotteryAcShowed(long id, boolean showed){
        UcomiApplication.getApplication().getUserPrefs().edit().putBoolean("ucomi_lottery_ac_has_showed_" + id, showed).apply();
    }

    public static Boolean isLotteryAcShowed(long id){
        return UcomiApplication.getApplication().getUserPrefs().getBoolean("ucomi_lottery_ac_has_showed_" + id, false);
    }

    /**
     * Ignores a null user. All fields are set on one editor and applied together, and extend is
     * stored as JSON. The stored name comes from getDisplayNameOrNickName, and loadUserInfo
     * restores it into nick_name.
     */
    public static void saveUserInfo(User user) {
        if (user == null)
            return;
        SharedPreferences cachePrefs = UcomiApplication.getApplication().getCachePrefs();
        SharedPreferences.Editor editor = cachePrefs.edit();
        editor.putLong("ucomi_my_user_info_uid", user.getUid());
        editor.putString("ucomi_my_user_info_ucode", user.getUcode());
        editor.putString("ucomi_my_user_info_uname", user.getDisplayNameOrNickName());
        editor.putString("ucomi_my_user_info_avatarUrl", user.getAvatar_url());
        editor.putLong("ucomi_my_user_info_avatarId", user.getAvatar_id());
        editor.putInt("ucomi_my_user_info_status", user.getStatus());
        editor.putInt("ucomi_my_user_info_gender", user.getGender());
        editor.putString("ucomi_my_user_info_birthday", user.getBirthday());

        editor.putLong("ucomi_my_user_info_topic_count", user.getTopic_count());
        editor.putLong("ucomi_my_user_info_circle_count", user.getCircle_count());
        editor.putLong("ucomi_my_user_info_follow_count", user.getFollow_count());
        editor.putLong("ucomi_my_user_info_follower_count", user.getFollower_count());
        editor.putString("ucomi_my_user_info_mobile", user.getMobile());
        editor.putString("ucomi_my_user_info_cover_url", user.getCover_url());
        editor.putString("ucomi_my_user_info_signature", user.getSignature());
        editor.putBoolean("ucomi_my_user_info_has_pwd", user.isHas_pwd());
        editor.putString("ucomi_my_user_info_area", user.getArea());
        editor.putString("ucomi_my_user_info_constellation", user.getConstellation());
        editor.putString("ucomi_my_user_info_extend", JsonUtils.toJson(user.getExtend()));
        editor.apply();
    }

    /**
     * Always returns a non-null User. Its defaults (-1, empty strings and false) match what
     * clearUserInfo writes, so a cleared or never-saved profile reads back with uid -1.
     */
    public static User loadUserInfo() {
        SharedPreferences cachePrefs = UcomiApplication.getApplication().getCachePrefs();
        User user = new User();
        long uid = cachePrefs.getLong("ucomi_my_user_info_uid", -1);
        String ucode = cachePrefs.getString("ucomi_my_user_info_ucode", "");
        String uname = cachePrefs.getString("ucomi_my_user_info_uname", "");
        String avatarUrl = cachePrefs.getString("ucomi_my_user_info_avatarUrl", "");
        long avatarId = cachePrefs.getLong("ucomi_my_user_info_avatarId", -1);
        String birthday = cachePrefs.getString("ucomi_my_user_info_birthday", "");
        String mobile = cachePrefs.getString("ucomi_my_user_info_mobile", "");
        String coverUrl = cachePrefs.getString("ucomi_my_user_info_cover_url", "");
        String signature = cachePrefs.getString("ucomi_my_user_info_signature", "");
        String area = cachePrefs.getString("ucomi_my_user_info_area", "");

        int gender = cachePrefs.getInt("ucomi_my_user_info_gender", -1);
        int status = cachePrefs.getInt("ucomi_my_user_info_status", -1);
        user.setUid(uid);
        user.setUcode(ucode);
        user.setNick_name(uname);
        user.setAvatar_url(avatarUrl);
        user.setAvatar_id(avatarId);
        user.setBirthday(birthday);
        user.setStatus(status);
        user.setGender(gender);
        user.setMobile(mobile);
        user.setCover_url(coverUrl);
        user.setSignature(signature);
        user.setConstellation(cachePrefs.getString("ucomi_my_user_info_constellation", ""));
        // After clearUserInfo the stored extend is an empty string, which is passed to
        // JsonUtils.fromJson unchanged.
        user.setExtend(JsonUtils.fromJson(cachePrefs.getString("ucomi_my_user_info_extend", ""),UserExtend.class));
        user.setTopic_count(cachePrefs.getLong("ucomi_my_user_info_topic_count", -1));
        user.setCircle_count(cachePrefs.getLong("ucomi_my_user_info_circle_count", -1));
        user.setFollow_count(cachePrefs.getLong("ucomi_my_user_info_follow_count", -1));
        user.setFollower_count(cachePrefs.getLong("ucomi_my_user_info_follower_count", -1));
        user.setHas_pwd(cachePrefs.getBoolean("ucomi_my_user_info_has_pwd", false));
        user.setArea(area);
        return user;
    }

    /**
     * Resets each profile key to the same value that loadUserInfo uses as its default.
     */
    public static void clearUserInfo() {
        SharedPreferences cachePrefs = UcomiApplication.getApplication().getCachePrefs();
        SharedPreferences.Editor editor = cachePrefs.edit();
        editor.putLong("ucomi_my_user_info_uid", -1);
        editor.putString("ucomi_my_user_info_ucode", "");
        editor.putString("ucomi_my_user_info_uname", "");
        editor.putString("ucomi_my_user_info_avatarUrl", "");
        editor.putLong("ucomi_my_user_info_avatarId", -1);
        editor.putInt("ucomi_my_user_info_status", -1);
        editor.putInt("ucomi_my_user_info_gender", -1);
        editor.putString("ucomi_my_user_info_birthday", "");
        editor.putLong("ucomi_my_user_info_topic_count", -1);
        editor.putLong("ucomi_my_user_info_circle_count", -1);
        editor.putLong("ucomi_my_user_info_follow_count", -1);
        editor.putLong("ucomi_my_user_info_follower_count", -1);
        editor.putString("ucomi_my_user_info_mobile", "");
        editor.putString("ucomi_my_user_info_cover_url", "");
        editor.putString("ucomi_my_user_info_signature", "");
        editor.putBoolean("ucomi_my_user_info_has_pwd", false);
        editor.putString("ucomi_my_user_info_area", "");
        editor.putString("ucomi_my_user_info_constellation", "");
        editor.putString("ucomi_my_user_info_extend", "");
        // The secret key and session are cleared through their own edits, applied before this
        // editor is. Afterwards getSecretKey falls back to the app key.
        UcomiSharedPreferences.saveSecretKey("");
        UcomiSharedPreferences.saveSession("");
        editor.apply();
    }

    /**
     * Returns false until markLoggedIn runs; no method in this class sets it back to false.
     */
    public static boolean isLoggedIn(){
        return UcomiApplication.getApplication().getCachePrefs().getBoolean("ucomi_has_login", false);
    }

    public static void markLoggedIn(){
        UcomiApplication.getApplication().getCachePrefs().edit().putBoolean("ucomi_has_login", true).apply();
    }

    /**
     * Follows the same set-once pattern as the login flag, under its own key in the cache store.
     */
    public static boolean isAesAuthorized(){
        return UcomiApplication.getApplication().getCachePrefs().getBoolean("uiva_aes_auth", false);
    }
    public static void markAesAuthorized(){
        UcomiApplication.getApplication().getCachePrefs().edit().putBoolean("uiva_aes_auth", true).apply();
    }


    /**
     * Goes through getCheckOrders, so entries older than two days are pruned first. Putting a
     * payOrderId that is already present replaces that entry and restarts its timestamp at the
     * current time.
     */
    public static void addCheckOrder(Long payOrderId,int totalCycles) {
        PayCheckOrder checkOrder = new PayCheckOrder(payOrderId,System.currentTimeMillis(),totalCycles);

        PayCheckOrders checkOrders = getCheckOrders();
        if(checkOrders == null){
            checkOrders = new PayCheckOrders();
        }
        checkOrders.getOrders().put(payOrderId,checkOrder);
        String json = JsonUtils.toJson(checkOrders);
        UcomiApplication.getApplication().getUserPrefs().edit().putString("ucomi_pay_order_check_upload_adjust", json).apply();
    }

    /**
     * Returns null when nothing is stored or the id is absent. It writes back only when an entry
     * was removed, though getCheckOrders may already have saved a pruned map.
     */
    public static PayCheckOrder removeCheckOrder(Long payOrderId) {
        PayCheckOrders checkOrders = getCheckOrders();
        if (checkOrders == null) {
            return null;
        }
        PayCheckOrder removeCheckOrder = checkOrders.getOrders().remove(payOrderId);
        if (removeCheckOrder != null) {
            String json = JsonUtils.toJson(checkOrders);
            UcomiApplication.getApplication().getUserPrefs().edit().putString("ucomi_pay_order_check_upload_adjust", json).apply();
        }
        return removeCheckOrder;
    }

    /**
     * Returns null when nothing is stored. A null parse result or an empty map is returned as is,
     * without pruning.
     */
    public static PayCheckOrders getCheckOrders() {
        boolean hasExpired = false;

        String json = UcomiApplication.getApplication().getUserPrefs().getString("ucomi_pay_order_check_upload_adjust", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        PayCheckOrders checkOrders = JsonUtils.fromJson(json, PayCheckOrders.class);
        if (checkOrders == null || checkOrders.getOrders().isEmpty()) {
            return checkOrders;
        }

        Iterator<Map.Entry<Long, PayCheckOrder>> iterator = checkOrders.getOrders().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, PayCheckOrder> next = iterator.next();
            // The limit is 2*24*60*60*1000 = 172,800,000 ms, so an order stamped at time T is
            // dropped by any read after T + 172,800,000.
            if (System.currentTimeMillis() - next.getValue().getTime() > 2 * 24 * 60 * 60 * 1000L) {
                // 超过2天就不查了
                iterator.remove();
                hasExpired = true;
            }
        }

        // Writes only when something was pruned, so an ordinary read causes no write.
        if (hasExpired) {
            String newJson = JsonUtils.toJson(checkOrders);
            UcomiApplication.getApplication().getUserPrefs().edit().putString("ucomi_pay_order_check_upload_adjust", newJson).apply();
        }

        return checkOrders;
    }

    /**
     * Only writes the flag; no method in this class reads it.
     */
    public static void saveHasNewMatch(boolean hasNewMatch) {
        UcomiApplication.getApplication().getUserPrefs().edit().putBoolean("ucomi_has_new_match", hasNewMatch).apply();
    }

}
