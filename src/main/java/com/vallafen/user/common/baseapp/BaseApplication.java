package com.vallafen.user.common.baseapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.user.bean.User;
import com.vallafen.user.common.commonutil.SPUtil;
import com.vallafen.user.common.constants.SPKey;
import com.vallafen.user.easechat.IMHelper;

/**
 * The app's Application. It starts the HTTP client and the IM, and keeps the logged-in user under
 * the SPKey names in the same preferences as SPUtil: a field written there directly (logo, name)
 * shows in getUserInfo(). Logged out, getUserInfo() gives a user with userId -1.
 */
public class BaseApplication extends Application {

    /**
     * Secret appended as "key=..." to the sorted request parameters before they are MD5-signed
     * (HttpUtils.getParams); the server checks the sign with the same key.
     */
    public static String requestSignKey = "vallafen-local-sign-key";

    /**
     * Set to false once a chat screen has been opened.
     */
    public static boolean isFirst = true;

    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        OkHttpUtils.init(this);
        IMHelper.getInstance();
    }

    public static Context getAppContext() {
        return baseApplication;
    }

    private static SharedPreferences sp() {
        return SPUtil.getSharedPreferences(baseApplication);
    }

    /**
     * The stored user, never null; userId is -1 when nobody is logged in.
     */
    public static User getUserInfo() {
        SharedPreferences sp = sp();
        User user = new User();
        user.setUserId(sp.getInt(SPKey.USER_INFO_USERID, -1));
        user.setUsername(sp.getString(SPKey.USER_INFO_USERNAME, ""));
        user.setName(sp.getString(SPKey.USER_INFO_NAME, ""));
        user.setLogo(sp.getString(SPKey.USER_INFO_LOGO, ""));
        user.setGender(sp.getInt(SPKey.USER_INFO_GENDER, 0));
        user.setIsNew(sp.getString(SPKey.USER_INFO_ISNEW, "0"));
        user.setAccessToken(sp.getString(SPKey.USER_INFO_ACCESS_TOKEN, ""));
        user.setRefreshToken(sp.getString(SPKey.USER_INFO_REFRESH_TOKEN, ""));
        user.setExpiresIn(sp.getLong(SPKey.USER_INFO_EXPIRESIN, 0));
        user.setInvitationCode(sp.getString(SPKey.USER_INFO_INVITATION_CODE, ""));
        return user;
    }

    public static void saveUserInfo(User user) {
        sp().edit()
                .putInt(SPKey.USER_INFO_USERID, user.getUserId())
                .putString(SPKey.USER_INFO_USERNAME, user.getUsername())
                .putString(SPKey.USER_INFO_NAME, user.getName())
                .putString(SPKey.USER_INFO_LOGO, user.getLogo())
                .putInt(SPKey.USER_INFO_GENDER, user.getGender())
                .putString(SPKey.USER_INFO_ISNEW, user.getIsNew())
                .putString(SPKey.USER_INFO_ACCESS_TOKEN, user.getAccessToken())
                .putString(SPKey.USER_INFO_REFRESH_TOKEN, user.getRefreshToken())
                .putLong(SPKey.USER_INFO_EXPIRESIN, user.getExpiresIn())
                .putString(SPKey.USER_INFO_INVITATION_CODE, user.getInvitationCode())
                .apply();
    }

    public static void clearUserInfo() {
        sp().edit()
                .remove(SPKey.USER_INFO_USERID)
                .remove(SPKey.USER_INFO_USERNAME)
                .remove(SPKey.USER_INFO_NAME)
                .remove(SPKey.USER_INFO_LOGO)
                .remove(SPKey.USER_INFO_GENDER)
                .remove(SPKey.USER_INFO_ISNEW)
                .remove(SPKey.USER_INFO_ACCESS_TOKEN)
                .remove(SPKey.USER_INFO_REFRESH_TOKEN)
                .remove(SPKey.USER_INFO_EXPIRESIN)
                .remove(SPKey.USER_INFO_INVITATION_CODE)
                .apply();
    }

    /**
     * "" when logged out.
     */
    public static String getAccessToken() {
        return sp().getString(SPKey.USER_INFO_ACCESS_TOKEN, "");
    }

    public static String getRefreshToken() {
        return sp().getString(SPKey.USER_INFO_REFRESH_TOKEN, "");
    }

    /**
     * The push token of this device; "" when none was received.
     */
    public static String getDeviceToken() {
        return sp().getString(SPKey.UMENG_DEVICE_TOKEN, "");
    }

    public static String getSystemName() {
        return "ANDROID";
    }

    /**
     * This device's id (Android ID), sent as the open UDID at login; may be null.
     */
    public static String getOpenId() {
        return Settings.Secure.getString(baseApplication.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
