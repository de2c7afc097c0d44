package com.vallafen.user.bean;

public class HahaBean {

    private String data;

    public String getData() {
        return data;
    }
}
