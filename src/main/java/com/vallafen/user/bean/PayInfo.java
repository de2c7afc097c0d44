/*
 * Wraps a payment reply: code, message, and a nested pair of texts, payInfo and releaseId. Here
 * releaseId is a String, while MixBean keeps it as an int.
 */
package com.vallafen.user.bean;

public class PayInfo {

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

        private String payInfo;
        private String releaseId;

        public String getPayInfo() {
            return payInfo;
        }

        public String getReleaseId() {
            return releaseId;
        }
    }
}
