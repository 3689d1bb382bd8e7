/*
 * Builds the account, payment and question-report URLs by appending a fixed path to a base
 * address. The base is read from the app's preferences on every call, so a change made through
 * setServerUrl applies to the next request. NO_SERVER is used while no base is stored. getValue
 * separately reads manifest meta-data.
 */
package com.quamera.jiakao.cmy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.vip.common.PrefsUtils;

/**
 * Addresses of the account and pay server. Its base address is a setting kept in the app's
 * preferences (setServerUrl), e.g. the loopback address of the local stand-in server; no address
 * is fixed in code.
 */
public class AppConfig {

    /**
     * Used while no server is set: the reserved name "invalid" never resolves, so requests end in
     * a network error.
     */
    public static final String NO_SERVER = "http://invalid";

    public static void setServerUrl(String url) {
        // Stored under KEY_SERVER_URL, the key that getServerUrl reads.
        PrefsUtils.putString("KEY_SERVER_URL", url);
    }

    private static String getServerUrl() {
        String url = PrefsUtils.getPrefs().getString("KEY_SERVER_URL");
        // A missing or empty setting falls back to NO_SERVER, so the URL getters always return a
        // complete address.
        return TextUtils.isEmpty(url) ? NO_SERVER : url;
    }

    public static String getPayConfigUrl() {
        // The path is appended as is, with no handling of slashes, so the stored base decides the
        // exact form of every URL.
        return getServerUrl() + "/pay_config";
    }

    public static String getUserInfoUrl() {
        return getServerUrl() + "/user_info";
    }

    public static String getLoginUrl() {
        return getServerUrl() + "/login";
    }

    public static String getImageCaptchaUrl() {
        return getServerUrl() + "/image_captcha";
    }

    public static String getVerifyCodeUrl() {
        return getServerUrl() + "/sms_code";
    }

    public static String getResetPwdUrl() {
        return getServerUrl() + "/reset_pwd";
    }

    public static String getRechargeUrl() {
        return getServerUrl() + "/recharge";
    }

    public static String getAlipayResultUrl() {
        return getServerUrl() + "/alipay_result";
    }

    public static String getQuestionReportUrl() {
        return getServerUrl() + "/question_report";
    }

    /**
     * @return the application's manifest meta-data value for key, null when absent
     */
    public static String getValue(Context context, String key) {
        // Asks the PackageManager for this app's own info with GET_META_DATA. It returns null when
        // there is no meta-data bundle, when the key is missing, or on NameNotFoundException.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
