// Stands in for UMeng share SDK 6.x com.umeng.socialize.bean.SHARE_MEDIA: the platforms the app shares to and logs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE;

    /** The platform whose name matches (case ignored), or null. */
    public static SHARE_MEDIA convertToEmun(String name) {
        for (SHARE_MEDIA media : values()) {
            if (media.name().equalsIgnoreCase(name)) {
                return media;
            }
        }
        return null;
    }
}
