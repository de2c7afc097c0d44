/*
 * Holds one paged response of lawyer records: a numeric code and message beside a list of
 * per-lawyer entries and a Page that carries the total size. Nothing in the class assigns the
 * outer fields, so any field left unfilled keeps the Java default: 0 for code and null for data,
 * message and page. Callers of getData() must handle null as well as an empty list.
 */
package com.vallafen.user.bean;

import java.io.Serializable;
import java.util.List;

public class LawyerBean {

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

    /**
     * One lawyer entry. Because it is Serializable, it can pass through Java object serialization
     * on its own, while the enclosing response type cannot.
     */
    public static class DataBean implements Serializable {

        private String appraiseRate;
        private String auditPrise;
        private String city;
        private String endDate;
        /**
         * Prices such as this one, letterPrice and auditPrise stay as text, so any arithmetic on
         * them needs a parse by the caller.
         */
        private String fastPrice;
        private String gender;
        private int id;
        private String interestType;
        /**
         * Kept as an int flag rather than a boolean; the class gives no meaning to its values.
         */
        private int isOnline;
        private String lawyerLevel;
        private String lawyerLogo;
        private String lawyerOffice;
        private String letterPrice;
        private String orderPrise;
        private String province;
        private String realName;
        private String serviceCount;

        public String getAppraiseRate() {
            return appraiseRate;
        }

        public String getAuditPrise() {
            return auditPrise;
        }

        public String getCity() {
            return city;
        }

        /**
         * Only city, fastPrice, lawyerOffice and realName have setters, so these four are the only
         * fields a caller can overwrite after the entry is built.
         */
        public void setCity(String city) {
            this.city = city;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getFastPrice() {
            return fastPrice;
        }

        public void setFastPrice(String fastPrice) {
            this.fastPrice = fastPrice;
        }

        public String getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public String getInterestType() {
            return interestType;
        }

        public int getIsOnline() {
            return isOnline;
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

        public void setLawyerOffice(String lawyerOffice) {
            this.lawyerOffice = lawyerOffice;
        }

        public String getLetterPrice() {
            return letterPrice;
        }

        public String getOrderPrise() {
            return orderPrise;
        }

        public String getProvince() {
            return province;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getServiceCount() {
            return serviceCount;
        }
    }
}
