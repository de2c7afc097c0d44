/*
 * Wraps code, message and a nested set of three lawyer stats held as text: appraiseRate,
 * lawyerLevel and serviceCount. PhoneEnd's data and LawyerBean's entries carry the same three
 * names, also as Strings.
 */
package com.vallafen.user.bean;

public class PhoneStart {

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

        private String appraiseRate;
        private String lawyerLevel;
        private String serviceCount;

        public String getAppraiseRate() {
            return appraiseRate;
        }

        public String getLawyerLevel() {
            return lawyerLevel;
        }

        public String getServiceCount() {
            return serviceCount;
        }
    }
}
