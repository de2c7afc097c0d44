/*
 * Models a paged list of order records with code, message, a Page total, and one entry per order
 * showing amount, times, lawyer details, type and status.
 */
package com.vallafen.user.bean;

import java.util.List;

public class PhoneStoreListDetail {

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

        private String amount;
        /**
         * createTime is a long while endTime is text, so the two times need different handling
         * before they can be compared.
         */
        private long createTime;
        private String endTime;
        /**
         * The id is a String here, unlike the int ids of the other entry types.
         */
        private String id;
        private String lawyerLevel;
        private String lawyerLogo;
        private String lawyerName;
        private String orderNo;
        private String orderType;
        private String status;

        public String getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getLawyerLevel() {
            return lawyerLevel;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getStatus() {
            return status;
        }
    }
}
