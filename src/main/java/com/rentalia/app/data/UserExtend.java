/*
 * Holds an extended user record: a nested profile and stats, wallet and count values, flags stored
 * as ints, and a relation bit mask. Int flags such as show_follow and has_recharge are read as
 * booleans by comparing them with 1. The relation mask is tested bit by bit, and this class can
 * only add the I-liked bit to it. getDistanceForm turns a numeric distance string into a display
 * label.
 */
package com.rentalia.app.data;

import android.text.TextUtils;

public class UserExtend {
    private UserProfile profile;
    private UserStats stats;
    private Float balance;
    private Float income;
    private int show_follow;
    private int show_follower;
    private int credit;
    private OnlineStatus online_status;
    /**
     * Bit mask tested against the RELATION_ constants; for example 0b1010 (10) has the 0b10 and
     * 0b1000 bits set, so isRelationILiked and relationIBlocked return true and relationLikeMe
     * returns false.
     */
    private int relation;
    private String distance;
    private String display_name;
    private int diamond;
    private boolean has_pwd;
    private int  has_recharge;
    private int likes_count;  //目前好友收获赞的总量
    private int new_likes_count; //新增赞数
    private static final int RELATION_I_LICKED = 0b10;
    private static final int RELATION_LICK_ME = 0b100;
    private static final int RELATION_I_BLOCKED = 0b1000;

    public Float getBalance() {
        return balance;
    }

    public int getCredit() {
        return credit;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * An empty or null distance is returned as is; otherwise the string must parse as an integer,
     * or Integer.valueOf throws NumberFormatException. Values above 1000 are divided by 1000 with
     * integer truncation, so "2500" gives "2KM" while "1000" gives "1000M".
     */
    public String getDistanceForm() {
        if(!TextUtils.isEmpty(distance)){
            Integer distanceInt = Integer.valueOf(distance);
            if(distanceInt > 1000){
                distanceInt = distanceInt/1000;
                return distanceInt + "KM";
            }
            return distance + "M";
        }
        return distance;
    }

    public int getFollow() {
        // Falls back to -1 when no profile is set; otherwise forwards UserProfile.getFollow.
        return profile == null ? -1 : profile.getFollow();
    }

    public String getDisplay_name() {
        return display_name;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public int getNew_likes_count() {
        return new_likes_count;
    }

    public OnlineStatus getOnline_status() {
        return online_status;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public int getRelation() {
        return relation;
    }

    public UserStats getStats() {
        return stats;
    }

    public boolean isHas_pwd() {
        return has_pwd;
    }

    public boolean isShow_follow() {
        return show_follow == 1;
    }

    public boolean isShow_follower() {
        return show_follower == 1;
    }

    //自己点过赞
    public boolean isRelationILiked(){
        // Or-ing the bit in leaves relation unchanged only if that bit was already set, so this is
        // true exactly when the 0b10 bit is on.
        return ( relation | RELATION_I_LICKED ) == relation;
    }

    //被点过赞
    public boolean relationLikeMe(){
        return ( relation | RELATION_LICK_ME ) == relation;
    }

    //拉黑
    public boolean relationIBlocked(){
        return ( relation | RELATION_I_BLOCKED ) == relation;
    }

    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHas_pwd(boolean has_pwd) {
        this.has_pwd = has_pwd;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public void setNew_likes_count(int new_likes_count) {
        this.new_likes_count = new_likes_count;
    }

    public void setOnline_status(OnlineStatus online_status) {
        this.online_status = online_status;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public void setStats(UserStats stats) {
        this.stats = stats;
    }

    public boolean hasRecharge(){
        return has_recharge == 1;
    }

    /**
     * Sets only the 0b10 bit and keeps every other relation bit, so calling it twice gives the
     * same result as calling it once.
     */
    public void setRelationILiked() {
        this.relation = this.relation | RELATION_I_LICKED;
    }
}
