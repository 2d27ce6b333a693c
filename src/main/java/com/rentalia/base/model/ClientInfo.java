/*
 * Collects device and app facts in getClientInfo from the application context and Build constants,
 * while the referrer and ad fields are filled only through their setters. toJson serializes the
 * object with Gson's field reflection, so field names become the JSON keys. getClientInfo requires
 * BaseApplication to have been created.
 */
package com.rentalia.base.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.rentalia.base.BaseApplication;

import java.util.Locale;

/**
 * Device and app facts sent with config, login and socket auth, as JSON.
 */
public class ClientInfo {
    /**
     * The names, underscores included, are the JSON keys; renaming a field changes what is sent.
     */
    private String device_id;
    private String version;
    private String model;
    private String system;
    private String lang;
    private String appPackage;
    private String channel;
    private String installReferrer;
    /**
     * Primitive fields are always written, as 0 or false when never set, while string fields left
     * null are left out by Gson's default settings.
     */
    private long referrerClickTimestampSeconds;
    private long installBeginTimestampSeconds;
    private boolean instantExperienceLaunched;
    private String ad_info;

    public static ClientInfo getClientInfo(String channel) {
        Context context = BaseApplication.getContext();
        ClientInfo info = new ClientInfo();
        info.channel = channel;
        // A null ANDROID_ID becomes an empty string, so device_id is never null.
        info.device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (info.device_id == null) {
            info.device_id = "";
        }
        info.appPackage = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(info.appPackage, 0);
            // A failed lookup gives ""; a package without a versionName leaves version null, and
            // then it is left out of the JSON.
            info.version = packageInfo.versionName;
        } catch (Exception e) {
            info.version = "";
        }
        info.model = Build.MODEL;
        // Holds the release name with "Android " in front.
        info.system = "Android " + Build.VERSION.RELEASE;
        // Only the language code, such as "en", with no region.
        info.lang = Locale.getDefault().getLanguage();
        return info;
    }

    public String toJson() {
        // A new Gson with default settings is built on every call.
        return new Gson().toJson(this);
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getVersion() {
        return version;
    }

    public String getModel() {
        return model;
    }

    public String getSystem() {
        return system;
    }

    public String getLang() {
        return lang;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setInstallReferrer(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public void setReferrerClickTimestampSeconds(long seconds) {
        this.referrerClickTimestampSeconds = seconds;
    }

    public void setInstallBeginTimestampSeconds(long seconds) {
        this.installBeginTimestampSeconds = seconds;
    }

    public void setInstantExperienceLaunched(boolean launched) {
        this.instantExperienceLaunched = launched;
    }

    public void setAd_info(String ad_info) {
        this.ad_info = ad_info;
    }
}
