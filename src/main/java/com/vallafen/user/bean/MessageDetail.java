/*
 * Wraps one MixBean under data with a code and message, and has no list or Page.
 */
package com.vallafen.user.bean;

public class MessageDetail {

    private int code;
    private MixBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public MixBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
