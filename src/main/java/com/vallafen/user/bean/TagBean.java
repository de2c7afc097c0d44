/*
 * Holds a server reply whose data is a plain list of strings, alongside an integer code and a
 * message. It has getters only.
 */
package com.vallafen.user.bean;

import java.util.List;

public class TagBean {

    private int code;
    private List<String> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
