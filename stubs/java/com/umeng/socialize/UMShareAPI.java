// Stands in for UMeng share SDK 6.x com.umeng.socialize.UMShareAPI. There is no QQ, WeChat or Weibo app to log in
// with here: getPlatformInfo completes with a local identity for the platform, made once and kept in
// SharedPreferences, so the same platform gives the same user on this device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    /** The action code of a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> data = identity(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** The login finishes without another app, so there is nothing to take back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private Map<String, String> identity(SHARE_MEDIA platform) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_socialize_identity", Context.MODE_PRIVATE);
        String id = prefs.getString(platform.name(), null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString(platform.name(), id).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", id);
        data.put("uid", id);
        data.put("name", platform.name().toLowerCase() + "_" + id.substring(0, 6));
        data.put("iconurl", "");
        data.put("gender", Character.digit(id.charAt(0), 16) % 2 == 0 ? "男" : "女");
        return data;
    }
}
