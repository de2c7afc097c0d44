/*
 * Holds an answer code, message, a page object and a list of Comment records, typed as ArrayList
 * rather than List.
 */
package com.vallafen.user.bean;

import java.util.ArrayList;

public class CommentBean {

    private int code;
    private ArrayList<Comment> data;
    private String message;
    private Page page;

    public int getCode() {
        return code;
    }

    public ArrayList<Comment> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Page getPage() {
        return page;
    }
}
