/*
 * Holds only a result code and message, for a reply that returns no data.
 */
package com.vallafen.user.bean;

public class ModifyInfo {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
