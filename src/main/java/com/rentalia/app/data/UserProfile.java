/*
 * Holds a user's profile as plain fields: personal details, location and region, VIP and level
 * values, follow and block counts or flags, voice, gifts, a media list and chat price. Almost
 * every accessor reads or writes one field as stored, and int codes are left raw. Only isGod turns
 * is_god into a boolean. vip_expire_time has two setters, so both int and long values can be
 * stored. UserExtend.getFollow reads this class's follow value.
 */
package com.rentalia.app.data;

import java.util.List;

public class UserProfile {
    private String province;
    private String location;
    /**
     * Paired with is_vip, which is kept as a raw int flag; neither value is checked against the
     * other in this class.
     */
    private long vip_expire_time;
    private int bust;
    private long uid;
    private int weight;
    private String area;
    private int age;
    private String region_code;
    private String age_section;
    private int height;
    /**
     * Raw int status as stored; no method here interprets its values.
     */
    private int avatar_audit_status;
    private int is_vip;
    private int follow_count;
    private int no_disturb;
    /**
     * List of UserMedia items; it stays null until setPic_videos is called, and the getter returns
     * the same list object, so changes made through it show up here.
     */
    private List<UserMedia> pic_videos;
    private int followed_count;
    private int gender;
    private int black;
    private String brithday;
    private int country_region_id;
    private int level_num;
    /**
     * Read by UserExtend.getFollow, which forwards this value when a profile is present.
     */
    private int follow;
    private int black_me;
    private int is_god; //是否是大神
    private VoiceInfo voice;
    /**
     * Gift entries of type UserGift; null until set, and the getter returns the stored list
     * itself.
     */
    private List<UserGift> gifts;
    /**
     * Region object held alongside country_region_id; the two are set separately, and nothing here
     * keeps them in step.
     */
    private UserCountry country_region;
    /**
     * Kept as a double, unlike the other numeric values, which are int or long.
     */
    private double rating_score;
    private int chat_price;
    /**
     * Stored as a long next to chat_price; the class only stores it and does no time checks of its
     * own.
     */
    private long chat_price_update_time;
    private int hot_value;

    public int getAge() {
        return age;
    }

    public String getAge_section() {
        return age_section;
    }

    public String getArea() {
        return area;
    }

    public int getAvatar_audit_status() {
        return avatar_audit_status;
    }

    public int getBlack() {
        return black;
    }

    public int getBlack_me() {
        return black_me;
    }

    public String getBrithday() {
        return brithday;
    }

    public int getBust() {
        return bust;
    }

    public int getChat_price() {
        return chat_price;
    }

    public long getChat_price_update_time() {
        return chat_price_update_time;
    }

    public UserCountry getCountry_region() {
        return country_region;
    }

    public int getCountry_region_id() {
        return country_region_id;
    }

    public int getFollow() {
        return follow;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public int getFollowed_count() {
        return followed_count;
    }

    public int getGender() {
        return gender;
    }

    public List<UserGift> getGifts() {
        return gifts;
    }

    public int getHeight() {
        return height;
    }

    public int getHot_value() {
        return hot_value;
    }

    public int getIs_god() {
        return is_god;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getLevel_num() {
        return level_num;
    }

    public String getLocation() {
        return location;
    }

    public int getNo_disturb() {
        return no_disturb;
    }

    public List<UserMedia> getPic_videos() {
        return pic_videos;
    }

    public String getProvince() {
        return province;
    }

    public double getRating_score() {
        return rating_score;
    }

    public String getRegion_code() {
        return region_code;
    }

    public long getUid() {
        return uid;
    }

    public long getVip_expire_time() {
        return vip_expire_time;
    }

    public VoiceInfo getVoice() {
        return voice;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * True only when is_god equals 1; 0, 2 or any other value gives false, while getIs_god still
     * returns the raw int.
     */
    public boolean isGod() {
        return is_god == 1;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAge_section(String age_section) {
        this.age_section = age_section;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatar_audit_status(int avatar_audit_status) {
        this.avatar_audit_status = avatar_audit_status;
    }

    public void setBlack(int black) {
        this.black = black;
    }

    public void setBlack_me(int black_me) {
        this.black_me = black_me;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public void setBust(int bust) {
        this.bust = bust;
    }

    public void setChat_price(int chat_price) {
        this.chat_price = chat_price;
    }

    public void setChat_price_update_time(long chat_price_update_time) {
        this.chat_price_update_time = chat_price_update_time;
    }

    public void setCountry_region(UserCountry country_region) {
        this.country_region = country_region;
    }

    public void setCountry_region_id(int country_region_id) {
        this.country_region_id = country_region_id;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public void setFollowed_count(int followed_count) {
        this.followed_count = followed_count;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGifts(List<UserGift> gifts) {
        this.gifts = gifts;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHot_value(int hot_value) {
        this.hot_value = hot_value;
    }

    public void setIs_god(int is_god) {
        this.is_god = is_god;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setLevel_num(int level_num) {
        this.level_num = level_num;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNo_disturb(int no_disturb) {
        this.no_disturb = no_disturb;
    }

    public void setPic_videos(List<UserMedia> pic_videos) {
        this.pic_videos = pic_videos;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRating_score(double rating_score) {
        this.rating_score = rating_score;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * An int argument is widened to long and stored in the same field as the long overload, so
     * both setters end in one value.
     */
    public void setVip_expire_time(int vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }

    /**
     * Java picks this overload for long arguments and the int one for int arguments; either way
     * the getter returns a long.
     */
    public void setVip_expire_time(long vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }

    public void setVoice(VoiceInfo voice) {
        this.voice = voice;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
