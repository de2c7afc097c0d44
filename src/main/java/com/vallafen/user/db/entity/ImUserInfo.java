package com.vallafen.user.db.entity;

/**
 * IM联系人: one row of the im_user table (userMobile, username, url).
 */
public class ImUserInfo {

    private String id;
    private String name;
    private String url;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
