/*
 * Holds an answer code, message, page object and a list of detail records; each record has an
 * arrival time as a long and the rest as strings: arrival and detail types, loose change and
 * integral amounts, a release id, a subordinate count, the user's logo, mobile and name, and a
 * wallet intro.
 */
package com.vallafen.user.bean;

import java.util.List;

public class IntegralDetail {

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
         * arriveTime is the only non-string field, so ordering by time works on numbers while
         * amounts and counts need parsing first.
         */
        private long arriveTime;
        private String arriveType;
        private String detailType;
        private String looseChange;
        private String looseIntegral;
        private String releaseId;
        /**
         * subordinateCount is a string here, while LachineUserBean keeps its count as an int.
         */
        private String subordinateCount;
        private String userLogo;
        private String userMobile;
        private String userName;
        private String walletIntro;

        public long getArriveTime() {
            return arriveTime;
        }

        public String getArriveType() {
            return arriveType;
        }

        public String getDetailType() {
            return detailType;
        }

        public String getLooseChange() {
            return looseChange;
        }

        public String getLooseIntegral() {
            return looseIntegral;
        }

        public String getReleaseId() {
            return releaseId;
        }

        public String getSubordinateCount() {
            return subordinateCount;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserName() {
            return userName;
        }

        public String getWalletIntro() {
            return walletIntro;
        }
    }
}
