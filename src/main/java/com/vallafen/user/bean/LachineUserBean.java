/*
 * Holds an answer code, message and one record of an int id, money totals as doubles for instant,
 * last month, received and today, and recommend and subordinate counts as ints.
 */
package com.vallafen.user.bean;

public class LachineUserBean {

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

        private int id;
        /**
         * The money totals are separate doubles; the code here does not derive one from another.
         */
        private double instantMoney;
        private double lastMonthMoney;
        private double receivedMoney;
        private double todayMoney;
        /**
         * Counts are ints, unlike the string subordinateCount in IntegralDetail records.
         */
        private int recommendCount;
        private int subordinateCount;

        public int getId() {
            return id;
        }

        public double getInstantMoney() {
            return instantMoney;
        }

        public double getLastMonthMoney() {
            return lastMonthMoney;
        }

        public double getReceivedMoney() {
            return receivedMoney;
        }

        public double getTodayMoney() {
            return todayMoney;
        }

        public int getRecommendCount() {
            return recommendCount;
        }

        public int getSubordinateCount() {
            return subordinateCount;
        }
    }
}
