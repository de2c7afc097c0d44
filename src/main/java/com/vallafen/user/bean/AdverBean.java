/*
 * Holds an answer code and a list of entries, each carrying only a file path string, all exposed
 * through getters.
 */
package com.vallafen.user.bean;

import java.util.List;

public class AdverBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
