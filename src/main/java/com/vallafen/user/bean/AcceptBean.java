/*
 * Holds a server answer of a numeric code, a message and a string payload, readable through
 * getters only.
 */
package com.vallafen.user.bean;

public class AcceptBean {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
