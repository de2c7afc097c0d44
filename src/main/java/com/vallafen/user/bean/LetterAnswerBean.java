/*
 * Holds a paged response whose data is an ArrayList of Letter items, plus code, message and a Page
 * total; unset fields stay 0 or null.
 */
package com.vallafen.user.bean;

import java.util.ArrayList;

public class LetterAnswerBean {

    private int code;
    private ArrayList<Letter> data;
    private String message;
    private Page page;

    public int getCode() {
        return code;
    }

    public ArrayList<Letter> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Page getPage() {
        return page;
    }
}
