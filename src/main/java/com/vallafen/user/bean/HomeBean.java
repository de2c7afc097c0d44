/*
 * Holds an answer code, message, a page object and a list of MixBean records, read through getters
 * only.
 */
package com.vallafen.user.bean;

import java.util.List;

public class HomeBean {

    private int code;
    private String message;
    private Page page;
    private List<MixBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Page getPage() {
        return page;
    }

    public List<MixBean> getData() {
        return data;
    }
}
