/*
 * Holds an answer code, message and one data record of username, password and payInfo strings,
 * each readable only through getters.
 */
package com.vallafen.user.bean;

public class AuthBean {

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

        private String username;
        private String password;
        /**
         * payInfo travels in the same record as the login pair.
         */
        private String payInfo;

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getPayInfo() {
            return payInfo;
        }
    }
}
