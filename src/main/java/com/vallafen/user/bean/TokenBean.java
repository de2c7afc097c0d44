/*
 * Wraps a single access-token string inside a DataBean; unlike the other replies it has no code or
 * message.
 */
package com.vallafen.user.bean;

public class TokenBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }
    }
}
