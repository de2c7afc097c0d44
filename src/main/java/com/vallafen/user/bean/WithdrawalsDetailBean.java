/*
 * Holds a reply describing one money record: an amount, a creation time, a lawyer name, an order
 * number and an integer tag, next to a code and a message.
 */
package com.vallafen.user.bean;

public class WithdrawalsDetailBean {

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
         * The amount is a double, so a value such as 0.1 is a binary approximation; format it for
         * display instead of printing it raw.
         */
        private double amount;
        private long createTime;
        private String lawyerName;
        private String orderNo;
        private int tag;

        public double getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getTag() {
            return tag;
        }
    }
}
