/*
 * Holds a reply carrying one rating, made of its text and an integer star count, next to a code
 * and a message.
 */
package com.vallafen.user.bean;

public class UserComment {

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

        private String appraiseContent;
        /**
         * The star count has no range check here, so any int comes back from the getter unchanged.
         */
        private int appraiseStar;

        public String getAppraiseContent() {
            return appraiseContent;
        }

        public int getAppraiseStar() {
            return appraiseStar;
        }
    }
}
