/*
 * Holds a paged server reply: a code, a message, a Page and a list of DataBean rows. Each row
 * describes one order with the lawyer's name, office, mobile and logo, an order number, an amount,
 * a creation time and a status. There are getters only, so fields never assigned stay null or 0.
 */
package com.vallafen.user.bean;

import java.util.List;

public class StoreListDetail {

    private int code;
    /**
     * Stays null when never assigned, so callers should check it before iterating.
     */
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
         * The amount is kept as text, unlike the double amount in WithdrawalsDetailBean, so any
         * arithmetic needs a parse first.
         */
        private String amount;
        private long createTime;
        private int id;
        private String lawyerLogo;
        private String lawyerMobile;
        private String lawyerName;
        private String lawyerOffice;
        private String orderNo;
        private int status;

        public String getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public String getLawyerMobile() {
            return lawyerMobile;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public String getLawyerOffice() {
            return lawyerOffice;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }
    }
}
