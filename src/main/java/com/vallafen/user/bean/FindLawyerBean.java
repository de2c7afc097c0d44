/*
 * Holds an answer code, message and one record of a lawyer's id, role, name, logo and fast price
 * plus an end time.
 */
package com.vallafen.user.bean;

public class FindLawyerBean {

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
         * endTime is a long while fastPrice is a string, so a price needs parsing before any
         * arithmetic.
         */
        private long endTime;
        private String fastPrice;
        private int lawyerId;
        private String lawyerLogo;
        private String lawyerName;
        /**
         * lawyerRole is an int whose values the code here does not name.
         */
        private int lawyerRole;

        public long getEndTime() {
            return endTime;
        }

        public String getFastPrice() {
            return fastPrice;
        }

        public int getLawyerId() {
            return lawyerId;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public int getLawyerRole() {
            return lawyerRole;
        }
    }
}
