/*
 * Holds a reply with the fields of a mobile payment request: app and partner ids, a prepay id, a
 * package value, a nonce, a timestamp and a signature, plus a releaseId. All of them are Strings
 * with getters only, kept exactly as received.
 */
package com.vallafen.user.bean;

import com.google.gson.annotations.SerializedName;

public class WetPayInfo {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword, so the field is named packageValue and Gson's
         * SerializedName maps it to the JSON key "package".
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * The timestamp stays a String and is not parsed here.
         */
        private String timestamp;
        private String sign;
        private String releaseId;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getReleaseId() {
            return releaseId;
        }
    }
}
