/*
 * Holds one share target as a SHARE_MEDIA value, with a getter and setter; it is null until set.
 */
package com.vallafen.user.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDataBean {

    private SHARE_MEDIA platform;

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }
}
