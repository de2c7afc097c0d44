/*
 * Holds an update reply: an integer code and a DataBean with a download URL, a remark and a
 * version number.
 */
package com.vallafen.user.bean;

public class UpdateBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appUrl;
        private String remark;
        /**
         * The version is text, so comparing versions needs parsing; as plain strings, "1.10" sorts
         * before "1.9".
         */
        private String versionNo;

        public String getAppUrl() {
            return appUrl;
        }

        public String getRemark() {
            return remark;
        }

        public String getVersionNo() {
            return versionNo;
        }
    }
}
