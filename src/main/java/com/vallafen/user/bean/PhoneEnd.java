/*
 * Carries call details under data (amount, duration, start time, status, a record file URL and
 * lawyer stats) beside code and message.
 */
package com.vallafen.user.bean;

public class PhoneEnd {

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

        /**
         * Every field is a String, including duration and callAmount, so numeric use needs
         * parsing; PhoneTimeBean keeps duration as an int instead.
         */
        private String appraiseRate;
        private String callAmount;
        private String duration;
        private String lawyerLevel;
        /**
         * The URL is only text here; nothing in the class checks or opens it.
         */
        private String recordFileUrl;
        private String serviceCount;
        private String startTime;
        private String status;

        public String getAppraiseRate() {
            return appraiseRate;
        }

        public String getCallAmount() {
            return callAmount;
        }

        public String getDuration() {
            return duration;
        }

        public String getLawyerLevel() {
            return lawyerLevel;
        }

        public String getRecordFileUrl() {
            return recordFileUrl;
        }

        public String getServiceCount() {
            return serviceCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
