/*
 * Wraps a code with nested share content and link, both as text. There is no message field, and an
 * unset link reads as null.
 */
package com.vallafen.user.bean;

public class ShareBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shareContent;
        private String shareLink;

        public String getShareContent() {
            return shareContent;
        }

        public String getShareLink() {
            return shareLink;
        }
    }
}
