/*
 * Holds an answer code and one record of a lawyer's mobile, logo and name, all read through
 * getters; there is no message field.
 */
package com.vallafen.user.bean;

public class DurationBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String lawyerMobile;
        private String lawyerLogo;
        private String lawyerName;

        public String getLawyerMobile() {
            return lawyerMobile;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public String getLawyerName() {
            return lawyerName;
        }
    }
}
