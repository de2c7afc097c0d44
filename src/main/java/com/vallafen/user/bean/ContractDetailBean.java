/*
 * Holds an answer code, message and one detail record; it has setters on the wrapper and on many
 * record fields, so code can build or change an answer after reading it. The record joins money
 * amounts as doubles, a lawyer's profile, the user's profile, an order number, a status as both
 * int and name, and timing values.
 */
package com.vallafen.user.bean;

public class ContractDetailBean {

    private int code;
    private DetailBean data;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Any int is accepted; nothing here checks the code value.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public DetailBean getData() {
        return data;
    }

    /**
     * setData stores the record reference given, so later changes to that record show through
     * getData.
     */
    public void setData(DetailBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * lawyerAuditIdea, lawyerAuditPic, lawyerId, lawyerLevel, lawyerMobile, userLogo and userName
     * have getters only, so outside code can read but not assign them except through reflection.
     */
    public static class DetailBean {

        /**
         * amount, margin and totalAlreadyPay are doubles, so sums of them follow double
         * arithmetic, where 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double amount;
        /**
         * createTime is a long, while days and serviceDays are two separate ints the code here
         * does not relate.
         */
        private long createTime;
        private int days;
        private int id;
        /**
         * img, intro, lawyerAuditPic and the logo fields are plain strings with no format enforced
         * here.
         */
        private String img;
        private String intro;
        private String lawyerAuditIdea;
        private String lawyerAuditPic;
        private String lawyerCity;
        private int lawyerId;
        private String lawyerLevel;
        private String lawyerLogo;
        private String lawyerMobile;
        private String lawyerName;
        private String lawyerOffice;
        private double margin;
        /**
         * orderNo is a string, so leading zeros or letters survive as given.
         */
        private String orderNo;
        private int serviceDays;
        /**
         * status holds an int and statusName a string beside it; each setter changes only its own
         * field, so setting one does not update the other.
         */
        private int status;
        private String statusName;
        private int tag;
        /**
         * totalAlreadyPay is held apart from amount; neither setter adjusts the other.
         */
        private double totalAlreadyPay;
        private String typeName;
        private String userEmail;
        private String userLogo;
        private String userName;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getLawyerAuditIdea() {
            return lawyerAuditIdea;
        }

        public String getLawyerAuditPic() {
            return lawyerAuditPic;
        }

        public String getLawyerCity() {
            return lawyerCity;
        }

        public void setLawyerCity(String lawyerCity) {
            this.lawyerCity = lawyerCity;
        }

        public int getLawyerId() {
            return lawyerId;
        }

        public String getLawyerLevel() {
            return lawyerLevel;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public void setLawyerLogo(String lawyerLogo) {
            this.lawyerLogo = lawyerLogo;
        }

        public String getLawyerMobile() {
            return lawyerMobile;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public void setLawyerName(String lawyerName) {
            this.lawyerName = lawyerName;
        }

        public String getLawyerOffice() {
            return lawyerOffice;
        }

        public void setLawyerOffice(String lawyerOffice) {
            this.lawyerOffice = lawyerOffice;
        }

        public double getMargin() {
            return margin;
        }

        public void setMargin(double margin) {
            this.margin = margin;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setServiceDays(int serviceDays) {
            this.serviceDays = serviceDays;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public double getTotalAlreadyPay() {
            return totalAlreadyPay;
        }

        public void setTotalAlreadyPay(double totalAlreadyPay) {
            this.totalAlreadyPay = totalAlreadyPay;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserName() {
            return userName;
        }
    }
}
