/*
 * Read-only holder for the user object of a login or user-info answer. Every field is filled when
 * the answer is decoded and is only read afterwards through getters. The nested extend object is
 * decoded as a UserExtend along with the rest.
 */
package com.rentalia.http.model;

import com.rentalia.app.data.UserExtend;

/**
 * The user object of a login or user-info answer, as the server sends it; User(CommonUser) turns
 * it into the app's User.
 */
public class CommonUser {
    private long uid;
    private String ucode;
    /**
     * Field names match the answer's keys as they stand, snake_case included, so renaming a field
     * would stop that key from being filled.
     */
    private String nick_name;
    private String display_name;
    private String avatar_url;
    private int gender;
    private String birthday;
    private String signature;
    private int status;
    private String mobile;
    private long follow_count;
    private UserExtend extend;

    public long getUid() {
        return uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }

    public int getStatus() {
        return status;
    }

    public String getUcode() {
        return ucode;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getMobile() {
        return mobile;
    }

    public long getFollow_count() {
        return follow_count;
    }

    /** The profile the server adds (VIP, chat price, region, relation, online state). */
    public UserExtend getExtend() {
        return extend;
    }
}
