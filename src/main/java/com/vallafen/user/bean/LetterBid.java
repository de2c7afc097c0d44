/*
 * Carries a paged list of bids from lawyers: code, message, a Page with the total size, and one
 * entry per bid with the lawyer's details and quote. No field has a setter, so values left
 * unfilled stay 0 or null.
 */
package com.vallafen.user.bean;

import java.util.List;

public class LetterBid {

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
         * Stored as a long count, so 0 means the value was never filled.
         */
        private long createTime;
        private String gender;
        private int id;
        private String lawyerCity;
        private String lawyerLevel;
        private String lawyerLogo;
        private String lawyerOffice;
        private String lawyerRealName;
        /**
         * The quoted amount and its reason are both kept as text, so a caller doing arithmetic on
         * quoteAmount must parse it first.
         */
        private String quoteAmount;
        private String quoteReason;

        public long getCreateTime() {
            return createTime;
        }

        public String getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public String getLawyerCity() {
            return lawyerCity;
        }

        public String getLawyerLevel() {
            return lawyerLevel;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public String getLawyerOffice() {
            return lawyerOffice;
        }

        public String getLawyerRealName() {
            return lawyerRealName;
        }

        public String getQuoteAmount() {
            return quoteAmount;
        }

        public String getQuoteReason() {
            return quoteReason;
        }
    }
}
