/*
 * Holds an answer code, message and a list of records, each with complain content and a complain
 * image string, read through getters only.
 */
package com.vallafen.user.bean;

import java.util.List;

public class ComplainBean {

    private int code;
    private List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        private String complainContent;
        private String complainImg;

        public String getComplainContent() {
            return complainContent;
        }

        public String getComplainImg() {
            return complainImg;
        }
    }
}
