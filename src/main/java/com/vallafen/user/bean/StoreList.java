/*
 * Holds one server reply made of an integer code, a message and a DataBean with five text values.
 * Every field has only a getter and nothing here assigns them, so unset strings read as null and
 * the code reads as 0.
 */
package com.vallafen.user.bean;

public class StoreList {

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

    /**
     * The payload of the reply. All five fields are Strings, tel included, so nothing is parsed
     * here.
     */
    public static class DataBean {

        private String fast;
        private String free;
        private String major;
        private String rewardLetter;
        private String tel;

        public String getFast() {
            return fast;
        }

        public String getFree() {
            return free;
        }

        public String getMajor() {
            return major;
        }

        public String getRewardLetter() {
            return rewardLetter;
        }

        public String getTel() {
            return tel;
        }
    }
}
