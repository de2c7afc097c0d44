/*
 * Holds only a result code and message; both read as 0 or null when not filled.
 */
package com.vallafen.user.bean;

public class ReceiverBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
