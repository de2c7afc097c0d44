/*
 * Holds an answer code and a string payload, read through getters.
 */
package com.vallafen.user.bean;

public class CollectData {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
