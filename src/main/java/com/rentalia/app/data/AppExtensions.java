/*
 * Holds app-wide settings as plain fields with getters and setters, plus one lookup, hasNgc, which
 * treats the ngc string as a comma-separated list and checks whether a given value is one of its
 * entries.
 */
package com.rentalia.app.data;

import android.text.TextUtils;

public class AppExtensions {
    private String contact_number;

    private String faq;

    private String ngc;

    private String user_stats_url;

    /**
     * 是否开启FB登录
     */
    private boolean enable_facebook_login;

    /**
     * 是否开启Google登录
     */
    private boolean enable_google_login;
    /**
     * 获取广告开关
     */
    private String see_ad_switch;


    public String getContact_number() {
        return contact_number;
    }

    public String getFaq() {
        return faq;
    }

    public String getNgc() {
        return ngc;
    }

    public String getUser_stats_url() {
        return user_stats_url;
    }

    public boolean isEnable_facebook_login() {
        return enable_facebook_login;
    }

    public boolean isEnable_google_login() {
        return enable_google_login;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setEnable_facebook_login(boolean enable_facebook_login) {
        this.enable_facebook_login = enable_facebook_login;
    }

    public void setEnable_google_login(boolean enable_google_login) {
        this.enable_google_login = enable_google_login;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public void setNgc(String ngc) {
        this.ngc = ngc;
    }

    public void setUser_stats_url(String user_stats_url) {
        this.user_stats_url = user_stats_url;
    }

    /**
     * Returns false when ngc is null or empty. Otherwise it splits ngc on commas and compares each
     * piece exactly, with no trimming, so for ngc "a,b" the value "b" matches but " b" and "a,b"
     * do not. A null ngc_value never matches, because equals(null) is false.
     */
    public boolean hasNgc(String ngc_value) {
        if (TextUtils.isEmpty(ngc)) {
            return false;
        }
        String[] strings = ngc.split(",");
        for (String str : strings) {
            if (str.equals(ngc_value)) {
                return true;
            }
        }
        return false;
    }

}
