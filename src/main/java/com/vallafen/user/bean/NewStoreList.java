/*
 * Holds one set of store and seat counters under data, with code and message, and has no list or
 * Page. Every counter is a String, so a caller has to parse each one before doing arithmetic, and
 * an unset counter is null rather than zero.
 */
package com.vallafen.user.bean;

public class NewStoreList {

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

    /**
     * The counters fall into groups by prefix. Plain totals are auditCount, entrustCount,
     * freeCount, majorCount and orderCount. The seats* fields pair a count with an in-service
     * figure for fast, letter and tel. The store* fields cover contract, fast, letter and tel.
     */
    public static class DataBean {

        private String auditCount;
        private String entrustCount;
        private String entrustStatus1;
        /**
         * fast and major have no Count suffix, unlike their neighbours, yet they are kept as text
         * in the same way.
         */
        private String fast;
        private String freeCount;
        private String major;
        private String majorCount;
        private String orderCount;
        /**
         * The two reward* fields carry no Count suffix and are read through getters spelled the
         * same way as the fields.
         */
        private String rewardAduit;
        private String rewardOrder;
        private String seatsFastCount;
        private String seatsFastInService;
        private String seatsLetterCount;
        private String seatsLetterInService;
        private String seatsTelCount;
        private String seatsTelInService;
        /**
         * The store contract group has three figures (audit count, order count, order service).
         * The letter group has a count and an in-service figure. The fast and tel groups have only
         * a count.
         */
        private String storeContractAuditCount;
        private String storeContractOrderCount;
        private String storeContractOrderService;
        private String storeFastCount;
        private String storeLetterCount;
        private String storeLetterInService;
        private String storeTelCount;

        public String getAuditCount() {
            return auditCount;
        }

        public String getEntrustCount() {
            return entrustCount;
        }

        public String getEntrustStatus1() {
            return entrustStatus1;
        }

        public String getFast() {
            return fast;
        }

        public String getFreeCount() {
            return freeCount;
        }

        public String getMajor() {
            return major;
        }

        public String getMajorCount() {
            return majorCount;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getRewardAduit() {
            return rewardAduit;
        }

        public String getRewardOrder() {
            return rewardOrder;
        }

        public String getSeatsFastCount() {
            return seatsFastCount;
        }

        public String getSeatsFastInService() {
            return seatsFastInService;
        }

        public String getSeatsLetterCount() {
            return seatsLetterCount;
        }

        public String getSeatsLetterInService() {
            return seatsLetterInService;
        }

        public String getSeatsTelCount() {
            return seatsTelCount;
        }

        public String getSeatsTelInService() {
            return seatsTelInService;
        }

        public String getStoreContractAuditCount() {
            return storeContractAuditCount;
        }

        public String getStoreContractOrderCount() {
            return storeContractOrderCount;
        }

        public String getStoreContractOrderService() {
            return storeContractOrderService;
        }

        public String getStoreFastCount() {
            return storeFastCount;
        }

        public String getStoreLetterCount() {
            return storeLetterCount;
        }

        public String getStoreLetterInService() {
            return storeLetterInService;
        }

        public String getStoreTelCount() {
            return storeTelCount;
        }
    }
}
