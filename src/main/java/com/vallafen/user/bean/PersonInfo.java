/*
 * Holds one user's profile under data, along with code and message. No field has a setter, so
 * unset values stay 0 or null.
 */
package com.vallafen.user.bean;

public class PersonInfo {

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

        private String address;
        private String city;
        /**
         * gender is an int here but a String in the lawyer types, so the two cannot be compared
         * without converting one of them.
         */
        private int gender;
        /**
         * An int flag, not a boolean; the class gives no names to its values.
         */
        private int isHaveServiceOrder;
        private String logo;
        private String mobile;
        private String name;
        private String province;
        private String userEmail;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public int getGender() {
            return gender;
        }

        public int getIsHaveServiceOrder() {
            return isHaveServiceOrder;
        }

        public String getLogo() {
            return logo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getUserEmail() {
            return userEmail;
        }
    }
}
