/*
 * Holds code, message and four prices under data, one each for week, month, quarter and year, all
 * as text. A price left unfilled is null rather than zero, so a caller must check it before
 * parsing.
 */
package com.vallafen.user.bean;

public class PriceBean {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        private String month;
        private String quarter;
        private String week;
        private String year;

        public String getMonth() {
            return month;
        }

        public String getQuarter() {
            return quarter;
        }

        public String getWeek() {
            return week;
        }

        public String getYear() {
            return year;
        }
    }
}
