/*
 * Holds one comment: its content, author name and logo, and a creation time as a long, all read
 * through getters only.
 */
package com.vallafen.user.bean;

public class Comment {

    private String content;
    private long createTime;
    private String userLogo;
    private String userName;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserName() {
        return userName;
    }
}
