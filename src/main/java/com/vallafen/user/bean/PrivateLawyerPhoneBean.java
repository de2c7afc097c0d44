/*
 * Models a paged list of call records: code, message, a Page total, and one entry per call.
 */
package com.vallafen.user.bean;

import java.util.List;

public class PrivateLawyerPhoneBean {

    private int code;
    private List<DataBean> data;
    private String message;
    private Page page;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Page getPage() {
        return page;
    }

    public static class DataBean {

        /**
         * All five fields are Strings, including duration, startTime and telCost, so sorting or
         * summing them needs parsing first; an unset field is null.
         */
        private String duration;
        private String lawyerLogo;
        private String lawyerName;
        private String startTime;
        private String telCost;

        public String getDuration() {
            return duration;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTelCost() {
            return telCost;
        }
    }
}
