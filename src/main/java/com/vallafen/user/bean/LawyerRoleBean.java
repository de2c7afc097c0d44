/*
 * Wraps a single text value under data, with no code or message.
 */
package com.vallafen.user.bean;

public class LawyerRoleBean {

    private String data;

    public String getData() {
        return data;
    }
}
