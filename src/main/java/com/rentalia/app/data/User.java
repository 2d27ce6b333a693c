/*
 * Holds one user for the chat list, both as a greenDAO row keyed by uid and as a Parcelable passed
 * between screens. Values come in through the constructors or setters. parseExtendData takes the
 * extend payload and derives follow, black, the online state and a missing display name from it.
 * The profile getters read straight from extend and fall back to 0, empty or null when it is
 * absent. writeToParcel and the Parcel constructor must keep the same field order, and extend and
 * onlineStatus cross the Parcel as JSON. update needs a DAO attached through __setDaoSession.
 */
package com.rentalia.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.greendao.UserDao;
import com.rentalia.http.model.CommonUser;

import org.greenrobot.greendao.DaoException;

import java.util.List;

import com.rentalia.app.greendao.DaoSession;

/**
 * A user as the server sends it, stored through greenDAO (UCOMI_USER, keyed by uid) for the chat list and passed
 * between screens as a Parcelable. extend carries the profile the server adds; the profile values below are
 * read from it.
 */
public class User extends DBDataModel implements Parcelable {

    /**
     * Shared by writeToParcel and the Parcel constructor to turn extend and onlineStatus into JSON
     * and back.
     */
    private static final Gson GSON = new Gson();

    private long uid;
    private String ucode;
    private String nick_name;
    private String display_name;
    private String avatar_url;
    private long avatar_id;
    private int gender;
    private String birthday;
    private String signature;
    private int status;
    /**
     * Bit flags; bit value 2 marks a user met in a chat box.
     */
    private int relation;
    /**
     * 1 when the current user follows this one.
     */
    private int follow;

    private String mobile;
    private String cover_url;
    private String area;
    private String constellation;
    private boolean has_pwd;
    private long topic_count;
    private long circle_count;
    private long follow_count;
    private long follower_count;
    /**
     * 1 when the current user has blocked this one.
     */
    private int black;
    /**
     * Set by parseExtendData or setExtend; only parseExtendData also refreshes follow, black,
     * onlineStatus and display_name from it.
     */
    private UserExtend extend;
    /**
     * transient keeps it out of Gson's default output for User, yet writeToParcel still carries it
     * as JSON.
     */
    private transient OnlineStatus onlineStatus;

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient UserDao myDao;

    /**
     * mobile, the counts, black, has_pwd and extend stay at 0, false or null.
     */
    public User(long uid, String ucode, String nick_name, String display_name, String avatar_url, long avatar_id,
                int gender, String birthday, String signature, int status, int relation, int follow) {
        this.uid = uid;
        this.ucode = ucode;
        this.nick_name = nick_name;
        this.display_name = display_name;
        this.avatar_url = avatar_url;
        this.avatar_id = avatar_id;
        this.gender = gender;
        this.birthday = birthday;
        this.signature = signature;
        this.status = status;
        this.relation = relation;
        this.follow = follow;
    }

    public User() {
    }

    /**
     * avatar_id and relation are not copied. follow, black and the online state come only from the
     * extend data.
     */
    public User(CommonUser commonUser) {
        this.uid = commonUser.getUid();
        this.nick_name = commonUser.getNick_name();
        this.avatar_url = commonUser.getAvatar_url();
        this.gender = commonUser.getGender();
        this.birthday = commonUser.getBirthday();
        this.signature = commonUser.getSignature();
        this.status = commonUser.getStatus();
        this.ucode = commonUser.getUcode();
        this.display_name = commonUser.getDisplay_name();
        this.mobile = commonUser.getMobile();
        this.follow_count = commonUser.getFollow_count();
        // Runs after display_name is set, so the extend name only fills an empty one. Example: an
        // empty display name with the extend name Ann gives Ann, while a display name Bo stays Bo.
        parseExtendData(commonUser.getExtend());
    }

    /**
     * Takes the extend data and the values it carries for this user: the follow and block flags, the online
     * state and the display name.
     */
    public void parseExtendData(UserExtend extend) {
        // Stored even when null, which clears an earlier extend so the profile getters fall back
        // to their defaults.
        this.extend = extend;
        if (extend == null) {
            return;
        }
        // Without a profile, follow and black keep their earlier values.
        if (extend.getProfile() != null) {
            follow = extend.getProfile().getFollow();
            black = extend.getProfile().getBlack();
        }
        // A missing online state leaves the previous one in place instead of clearing it.
        if (extend.getOnline_status() != null) {
            onlineStatus = extend.getOnline_status();
        }
        if (TextUtils.isEmpty(display_name)) {
            display_name = extend.getDisplay_name();
        }
    }

    /**
     * Null-safe step shared by the profile getters; it returns null when extend or its profile is
     * missing.
     */
    private UserProfile profile() {
        return extend == null ? null : extend.getProfile();
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUcode() {
        return this.ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    /**
     * The ucode as a number, 0 when it is not one.
     */
    public int getUcodeInt() {
        try {
            // Trims before parsing. Examples: " 123 " gives 123 and "12a" gives 0. "3000000000"
            // overflows int, throws, and also gives 0. Null or empty gives 0 without parsing.
            return TextUtils.isEmpty(ucode) ? 0 : Integer.parseInt(ucode.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getDisplay_name() {
        return this.display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    /**
     * The name the current user gave this one, else the nickname.
     */
    public String getDisplayNameOrNickName() {
        // An empty display name counts as missing, the same as null.
        return TextUtils.isEmpty(display_name) ? nick_name : display_name;
    }

    public String getAvatar_url() {
        return this.avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public long getAvatar_id() {
        return this.avatar_id;
    }

    public void setAvatar_id(long avatar_id) {
        this.avatar_id = avatar_id;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isMale() {
        // Only 1 counts as male.
        return gender == 1;
    }

    public boolean isGenderUnknown() {
        // 1 and 2 are the known values; 0, negatives and any other number count as unknown.
        return gender != 1 && gender != 2;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRelation() {
        return this.relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getFollow() {
        return this.follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public boolean isFollowed() {
        return follow == 1;
    }

    public void setFollowed(boolean followed) {
        this.follow = followed ? 1 : 0;
    }

    public boolean isBuddyOfMe() {
        // Same test as isFollowed: a follow value of 1.
        return follow == 1;
    }

    public boolean isBuddyBlocked() {
        return black == 1;
    }

    /**
     * Records a block or unblock the current user just made.
     */
    public void blockManualy(boolean blocked) {
        // Changes only the in-memory flag; nothing is written to the database here.
        this.black = blocked ? 1 : 0;
    }

    public boolean isSelf() {
        // Compares against the uid the application reports as current, so the result follows that
        // value if it changes.
        return uid == UcomiApplication.getApplication().getCurrentUid();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public boolean isHas_pwd() {
        return has_pwd;
    }

    public void setHas_pwd(boolean has_pwd) {
        this.has_pwd = has_pwd;
    }

    public long getTopic_count() {
        return topic_count;
    }

    public void setTopic_count(long topic_count) {
        this.topic_count = topic_count;
    }

    public long getCircle_count() {
        return circle_count;
    }

    public void setCircle_count(long circle_count) {
        this.circle_count = circle_count;
    }

    public long getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(long follow_count) {
        this.follow_count = follow_count;
    }

    public long getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(long follower_count) {
        this.follower_count = follower_count;
    }

    public UserExtend getExtend() {
        return extend;
    }

    public void setExtend(UserExtend extend) {
        // Unlike parseExtendData, this sets only the field; follow, black, onlineStatus and
        // display_name keep their values.
        this.extend = extend;
    }

    public OnlineStatus getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(OnlineStatus onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public Float getBalance() {
        // Null, not 0, when extend is missing, so callers must check before unboxing.
        return extend == null ? null : extend.getBalance();
    }

    public List<UserGift> getGifts() {
        return profile() == null ? null : profile().getGifts();
    }

    public boolean hasCharged() {
        // False when extend is missing.
        return extend != null && extend.hasRecharge();
    }

    public boolean isVip() {
        return profile() != null && profile().getIs_vip() == 1;
    }

    public long getVipExpireTime() {
        // 0 when there is no profile.
        return profile() == null ? 0 : profile().getVip_expire_time();
    }

    public boolean isGod() {
        return profile() != null && profile().isGod();
    }

    public int getAge() {
        return profile() == null ? 0 : profile().getAge();
    }

    public int getHeight() {
        return profile() == null ? 0 : profile().getHeight();
    }

    public int getWeight() {
        return profile() == null ? 0 : profile().getWeight();
    }

    public int getChatPrice() {
        return profile() == null ? 0 : profile().getChat_price();
    }

    public int getFolloedCount() {
        // Read from the profile's followed_count, not from the follower_count field.
        return profile() == null ? 0 : profile().getFollowed_count();
    }

    public String getRegionCode() {
        // Falls back to an empty string when there is no profile, while getCountry falls back to
        // null.
        return profile() == null ? "" : profile().getRegion_code();
    }

    public UserCountry getCountry() {
        return profile() == null ? null : profile().getCountry_region();
    }

    public VoiceInfo getVoice() {
        return profile() == null ? null : profile().getVoice();
    }

    public List<UserMedia> getUserMedias() {
        return profile() == null ? null : profile().getPic_videos();
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches, after which update throws.
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // A user built with new or read from a Parcel has no DAO, so update throws DaoException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * extend and the online state travel as JSON; the order of writes must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.ucode);
        dest.writeString(this.nick_name);
        dest.writeString(this.display_name);
        dest.writeString(this.avatar_url);
        dest.writeLong(this.avatar_id);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.signature);
        dest.writeInt(this.status);
        dest.writeInt(this.relation);
        dest.writeInt(this.follow);
        dest.writeString(this.mobile);
        dest.writeString(this.cover_url);
        dest.writeString(this.area);
        dest.writeString(this.constellation);
        // The boolean goes as a byte and is read back as true when non-zero.
        dest.writeByte(this.has_pwd ? (byte) 1 : (byte) 0);
        dest.writeLong(this.topic_count);
        dest.writeLong(this.circle_count);
        dest.writeLong(this.follow_count);
        dest.writeLong(this.follower_count);
        dest.writeInt(this.black);
        // writeString accepts null, so a missing extend arrives as null rather than as an empty
        // object.
        dest.writeString(this.extend == null ? null : GSON.toJson(this.extend));
        dest.writeString(this.onlineStatus == null ? null : GSON.toJson(this.onlineStatus));
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a swapped pair would shift
     * every later value. daoSession and myDao are not carried, so the copy is detached.
     */
    protected User(Parcel in) {
        this.uid = in.readLong();
        this.ucode = in.readString();
        this.nick_name = in.readString();
        this.display_name = in.readString();
        this.avatar_url = in.readString();
        this.avatar_id = in.readLong();
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.signature = in.readString();
        this.status = in.readInt();
        this.relation = in.readInt();
        this.follow = in.readInt();
        this.mobile = in.readString();
        this.cover_url = in.readString();
        this.area = in.readString();
        this.constellation = in.readString();
        this.has_pwd = in.readByte() != 0;
        this.topic_count = in.readLong();
        this.circle_count = in.readLong();
        this.follow_count = in.readLong();
        this.follower_count = in.readLong();
        this.black = in.readInt();
        String extendJson = in.readString();
        // Null JSON gives null, mirroring the write side.
        this.extend = extendJson == null ? null : GSON.fromJson(extendJson, UserExtend.class);
        String statusJson = in.readString();
        this.onlineStatus = statusJson == null ? null : GSON.fromJson(statusJson, OnlineStatus.class);
    }

    /**
     * Android uses this to rebuild Users from a Parcel and to size arrays of them.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
