/*
 * Holds an answer code and one record whose isBuy value is a string, not a boolean, read through
 * getters.
 */
package com.vallafen.user.bean;

public class IsBuyLawyerBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String isBuy;

        public String getIsBuy() {
            return isBuy;
        }
    }
}
