/*
 * Carries a code and a nested count of unread items. getNotReadCount() returns 0 both when there
 * are none and when the value is missing.
 */
package com.vallafen.user.bean;

public class MessgeBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int notReadCount;

        public int getNotReadCount() {
            return notReadCount;
        }
    }
}
