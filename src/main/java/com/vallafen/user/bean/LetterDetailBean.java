/*
 * Describes one letter order in full. Unlike the list responses, it holds a single DataBean under
 * data and has no Page. The DataBean is Serializable, so the detail can travel through Java
 * serialization without the outer wrapper. Every field is read only through getters, and anything
 * absent stays at 0, 0.0 or null.
 */
package com.vallafen.user.bean;

import java.io.Serializable;

public class LetterDetailBean {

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
     * Keeps lawyer fields (lawyerId, lawyerName, lawyerMobile, lawyerOffice, lawyerLogo) beside
     * user fields (userName, userLogo) and letter fields (letterSendName, letterReceiverName,
     * receiverCity) in one flat record, with no nested types.
     */
    public static class DataBean implements Serializable {

        /**
         * A double, unlike the text prices in the lawyer list types, so it can be used in
         * arithmetic directly but carries binary rounding.
         */
        private double amount;
        private String city;
        /**
         * Both times are long values and read as 0 when absent.
         */
        private long completeTime;
        private long createTime;
        /**
         * flag, isOpen, level and status are plain ints. The class attaches no names to their
         * values, so their meaning lives in the code that reads them.
         */
        private int flag;
        private int id;
        private String img;
        private String intro;
        private int isOpen;
        private int lawyerId;
        private String lawyerLogo;
        private String lawyerMobile;
        private String lawyerName;
        private String lawyerOffice;
        private String letterReceiverName;
        private String letterSendName;
        private int level;
        private String mobile;
        private String name;
        private String orderNo;
        private String receiverCity;
        private String sendName;
        private int status;
        private String userFirstRemark;
        private String userLogo;
        private String userName;

        public double getAmount() {
            return amount;
        }

        public String getCity() {
            return city;
        }

        public long getCompleteTime() {
            return completeTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getFlag() {
            return flag;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getIntro() {
            return intro;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public int getLawyerId() {
            return lawyerId;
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

        public String getLetterReceiverName() {
            return letterReceiverName;
        }

        public String getLetterSendName() {
            return letterSendName;
        }

        public int getLevel() {
            return level;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public String getSendName() {
            return sendName;
        }

        public int getStatus() {
            return status;
        }

        public String getUserFirstRemark() {
            return userFirstRemark;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserName() {
            return userName;
        }
    }
}
