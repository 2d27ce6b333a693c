/*
 * Resolves the backend and web base URLs afresh on every call, with no caching, so a changed
 * preference takes effect on the next call. Page URLs and push links are built on top of them.
 * setting picks the first non-empty value among a system property, a default preference and a
 * fallback. withSlash ensures relative page paths can simply be appended.
 */
package com.rentalia.app.base;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rentalia.app.data.BuildConfigurations;
import com.rentalia.base.BaseApplication;

/**
 * Where the app finds its backend and web pages. The API and web bases are settings, not
 * constants: a system property (rentalia.api.base / rentalia.web.base) or the default
 * preferences key (api_base_url / web_base_url); without either the API is on this machine at
 * http://127.0.0.1:18080/ and the web pages under its h5/ path.
 */
public class AppUrls {
    public static final String KEY_API_BASE_URL = "api_base_url";
    public static final String KEY_WEB_BASE_URL = "web_base_url";
    public static final String DEFAULT_API_BASE_URL = "http://127.0.0.1:18080/";

    /** Push deep-link prefix of the app's own scheme. */
    private static final String PUSH_PREFIX = "rentalia://";

    public static boolean isDebugMode() {
        // Boolean.getBoolean is true only when the system property rentalia.debug equals "true",
        // ignoring case; an unset property gives false.
        return Boolean.getBoolean("rentalia.debug");
    }

    public static String getApiBaseUrl() {
        return withSlash(setting("rentalia.api.base", KEY_API_BASE_URL, DEFAULT_API_BASE_URL));
    }

    /** Base of the web pages; apiDomain and share links use it too. */
    public static String getH5BaseUrl() {
        return withSlash(setting("rentalia.web.base", KEY_WEB_BASE_URL, getApiBaseUrl() + "h5/"));
    }

    /** Signing secret before login. */
    public static String getAppKey() {
        return "rentalia-app-key";
    }

    public static String getUserAgreementUrl() {
        return getH5BaseUrl() + "agreement/user.html";
    }

    public static String getPrivacyPolicyUrl() {
        return getH5BaseUrl() + "agreement/privacy.html";
    }

    public static String getNewVersionUrl() {
        return getH5BaseUrl() + "version.html";
    }

    public static String getCourseUrl() {
        return getH5BaseUrl() + "course.html";
    }

    public static String getCertificationUrl() {
        return getH5BaseUrl() + "certification.html";
    }

    public static String getCertificationAgreementUrl() {
        return getH5BaseUrl() + "agreement/certification.html";
    }

    public static String getRechargeAgreementUrl() {
        return getH5BaseUrl() + "agreement/recharge.html";
    }

    public static String getTaskSpecificationUrl() {
        return getH5BaseUrl() + "rules/task.html";
    }

    public static String getWithdrawSpecificationUrl() {
        return getH5BaseUrl() + "rules/withdraw.html";
    }

    public static String getInviteRuleUrl() {
        return getH5BaseUrl() + "rules/invite.html";
    }

    public static String getRedPackUrl() {
        return getH5BaseUrl() + "rules/red_pack.html";
    }

    /** A fresh set of URLs read from the current settings. */
    public static BuildConfigurations loadBuildConfigurations() {
        return new BuildConfigurations();
    }

    public static String CHAT_URL() {
        return PUSH_PREFIX + "chat";
    }

    public static String ANCHOR_ONLINE_URL() {
        return PUSH_PREFIX + "anchor_online";
    }

    public static String SYS_MSG_URL() {
        return PUSH_PREFIX + "sys_msg";
    }

    public static String FREE_CARD_URL() {
        return PUSH_PREFIX + "free_card";
    }

    private static String setting(String property, String key, String fallback) {
        String value = System.getProperty(property);
        // Preferences are read only when the application instance exists. Before that, a missing
        // property falls straight through to the fallback.
        if (TextUtils.isEmpty(value) && BaseApplication.getInstance() != null) {
            SharedPreferences prefs = BaseApplication.getInstance().getDefaultPreferences();
            value = prefs.getString(key, null);
        }
        // A chosen value is trimmed; the fallback is returned as is.
        return TextUtils.isEmpty(value) ? fallback : value.trim();
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
