// Stands in for UMeng share SDK 6.x com.umeng.socialize.ShareAction. No platform app is reachable here: share()
// records the shared link in SharedPreferences "umeng_socialize_shares" (keys platform, url, title, description)
// and reports success to the listener on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** Only the share board uses these, and the app never opens it. */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (platform == null) {
            if (listener != null) {
                listener.onError(platform, new IllegalStateException("no platform to share to"));
            }
            return;
        }
        activity.getSharedPreferences("umeng_socialize_shares", Activity.MODE_PRIVATE).edit()
                .putString("platform", platform.name())
                .putString("url", web.getUrl())
                .putString("title", web.getTitle())
                .putString("description", web.getDescription())
                .apply();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(platform);
                }
            });
        }
    }
}
