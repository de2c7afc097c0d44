/*
 * Wraps code, message and a nested pair: duration as an int and walletAmount as text. A missing
 * duration reads as 0, the same as a real zero.
 */
package com.vallafen.user.bean;

public class PhoneTimeBean {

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

        private int duration;
        private String walletAmount;

        public int getDuration() {
            return duration;
        }

        public String getWalletAmount() {
            return walletAmount;
        }
    }
}
