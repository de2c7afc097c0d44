/*
 * Wraps a User as the data of a reply with an integer code and a message; it has getters only.
 */
package com.vallafen.user.bean;

public class UserBean {

    private int code;
    private User data;
    private String message;

    public int getCode() {
        return code;
    }

    public User getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
