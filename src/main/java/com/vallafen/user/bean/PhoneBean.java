/*
 * Wraps a phone reply whose data holds resultcode and virtualNumber as text. resultcode is
 * separate from the outer int code, so a caller may need to check both.
 */
package com.vallafen.user.bean;

public class PhoneBean {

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

        private String resultcode;
        private String virtualNumber;

        public String getResultcode() {
            return resultcode;
        }

        public String getVirtualNumber() {
            return virtualNumber;
        }
    }
}
