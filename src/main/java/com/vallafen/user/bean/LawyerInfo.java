/*
 * Holds a lawyer's profile inside a wrapper that pairs an int status code and a String message
 * with a nested DataBean payload. Callers reach the profile through getData() and then the
 * DataBean getters. Every accessor in both classes only reads or writes one field, with no checks,
 * conversion or derived values. Only DataBean implements Serializable, so the payload can go
 * through Java serialization on its own but the wrapper cannot. Fields that are never set keep
 * Java defaults: 0 for int and long fields, and null for Strings and for data.
 */
package com.vallafen.user.bean;

import java.io.Serializable;

/**
 * The class does not implement Serializable, so passing a LawyerInfo to an ObjectOutputStream
 * throws NotSerializableException; serialize the DataBean from getData() instead.
 */
public class LawyerInfo {

    /**
     * Kept as a bare int that nothing in this class interprets; it reads 0 when never set, so an
     * unset code cannot be told apart from a real 0.
     */
    private int code;
    /**
     * Stays null until setData is called, so callers must null-check before reading any DataBean
     * field.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Every field is a String, int or long, and all of these serialize, so an instance serializes
     * whole. No serialVersionUID is declared, so the JVM derives one from the class shape: adding,
     * removing or retyping a field makes copies serialized earlier fail to deserialize.
     */
    public static class DataBean implements Serializable {

        private String address;
        private String alipayAccont;
        /**
         * Held as text rather than a number, so code that compares, sorts or averages rates must
         * parse it and handle null or non-numeric values itself.
         */
        private String appraiseRate;
        /**
         * A long rather than an int, so values above 2147483647 fit; like createTime it reads 0
         * when never set.
         */
        private long auditTime;
        private String city;
        private String createUser;
        private String district;
        private String gender;
        private String honorInfo;
        private String honorPicture;
        private int id;
        /**
         * isOnline and letterIsOpen are ints, while fastIsOpen, telIsOpen, productIsOpen and
         * privateLawyerIsOpen are Strings, so an on/off check is written as an int comparison for
         * the first two and a String comparison for the other four.
         */
        private int isOnline;
        private String lawyerLevel;
        private String lawyerLogo;
        private String lawyerOffice;
        private String licenseNo;
        private String licenseNoPicture;
        private String mobile;
        private String personalImg;
        private String province;
        private String realName;
        /**
         * Unlike attentionCount, which is an int, this count is a String, so arithmetic on it
         * needs parsing and a null check first.
         */
        private String serviceCount;        //服务次数
        private String lawyerWord;
        private String teachInfo;
        /**
         * Prices are Strings here, so amounts keep whatever text form they were given and no
         * rounding happens in this class; turning one into a number is left to the caller.
         */
        private String fastPrice;
        private String telPrice;
        private String fastIsOpen;
        private String telIsOpen;
        /**
         * An int that reads 0 when never set, so a missing value looks the same as a lawyer with
         * no followers.
         */
        private int attentionCount;     //关注人数
        /**
         * remainDays and endDate are stored separately as given and never recomputed from each
         * other, so nothing here keeps them consistent.
         */
        private String remainDays;      //剩余天数
        private String endDate;         //到期日期
        private long createTime;
        private String auditPrise;
        private String orderPrise;
        private String productIsOpen;
        /**
         * The only int flag besides isOnline; see the note on isOnline about comparing flags.
         */
        private int letterIsOpen;
        private String letterPrice;
        private String interestType;    //擅长领域
        private String intro;           //律师介绍
        private String privateLawyerIsOpen;  //专属律师服务是否开通
        private String privateLawyerPrice;   //专属律师服务金额

        /**
         * Accessors follow JavaBean get/set naming, so the property name comes from the method
         * name; renaming only the field or only one method of a pair splits the property for
         * reflection-based code.
         */
        public String getAuditPrise() {
            return auditPrise;
        }

        public void setAuditPrise(String auditPrise) {
            this.auditPrise = auditPrise;
        }

        public String getOrderPrise() {
            return orderPrise;
        }

        public void setOrderPrise(String orderPrise) {
            this.orderPrise = orderPrise;
        }

        public String getProductIsOpen() {
            return productIsOpen;
        }

        public void setProductIsOpen(String productIsOpen) {
            this.productIsOpen = productIsOpen;
        }

        public int getLetterIsOpen() {
            return letterIsOpen;
        }

        public void setLetterIsOpen(int letterIsOpen) {
            this.letterIsOpen = letterIsOpen;
        }

        public String getLetterPrice() {
            return letterPrice;
        }

        public void setLetterPrice(String letterPrice) {
            this.letterPrice = letterPrice;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAlipayAccont() {
            return alipayAccont;
        }

        public void setAlipayAccont(String alipayAccont) {
            this.alipayAccont = alipayAccont;
        }

        public String getAppraiseRate() {
            return appraiseRate;
        }

        public void setAppraiseRate(String appraiseRate) {
            this.appraiseRate = appraiseRate;
        }

        public long getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(long auditTime) {
            this.auditTime = auditTime;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHonorInfo() {
            return honorInfo;
        }

        public void setHonorInfo(String honorInfo) {
            this.honorInfo = honorInfo;
        }

        public String getHonorPicture() {
            return honorPicture;
        }

        public void setHonorPicture(String honorPicture) {
            this.honorPicture = honorPicture;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInterestType() {
            return interestType;
        }

        public void setInterestType(String interestType) {
            this.interestType = interestType;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        /**
         * The getter is named getIsOnline, so the JavaBean property is isOnline, not online.
         */
        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public String getLawyerLevel() {
            return lawyerLevel;
        }

        public void setLawyerLevel(String lawyerLevel) {
            this.lawyerLevel = lawyerLevel;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public void setLawyerLogo(String lawyerLogo) {
            this.lawyerLogo = lawyerLogo;
        }

        public String getLawyerOffice() {
            return lawyerOffice;
        }

        public void setLawyerOffice(String lawyerOffice) {
            this.lawyerOffice = lawyerOffice;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public String getLicenseNoPicture() {
            return licenseNoPicture;
        }

        public void setLicenseNoPicture(String licenseNoPicture) {
            this.licenseNoPicture = licenseNoPicture;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPersonalImg() {
            return personalImg;
        }

        public void setPersonalImg(String personalImg) {
            this.personalImg = personalImg;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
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

        public void setServiceCount(String serviceCount) {
            this.serviceCount = serviceCount;
        }

        public String getLawyerWord() {
            return lawyerWord;
        }

        public void setLawyerWord(String lawyerWord) {
            this.lawyerWord = lawyerWord;
        }

        public String getTeachInfo() {
            return teachInfo;
        }

        public void setTeachInfo(String teachInfo) {
            this.teachInfo = teachInfo;
        }

        public String getFastPrice() {
            return fastPrice;
        }

        public void setFastPrice(String fastPrice) {
            this.fastPrice = fastPrice;
        }

        public String getTelPrice() {
            return telPrice;
        }

        public void setTelPrice(String telPrice) {
            this.telPrice = telPrice;
        }

        public String getFastIsOpen() {
            return fastIsOpen;
        }

        public void setFastIsOpen(String fastIsOpen) {
            this.fastIsOpen = fastIsOpen;
        }

        public String getTelIsOpen() {
            return telIsOpen;
        }

        public void setTelIsOpen(String telIsOpen) {
            this.telIsOpen = telIsOpen;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public String getRemainDays() {
            return remainDays;
        }

        public void setRemainDays(String remainDays) {
            this.remainDays = remainDays;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * The open flag and the price are separate Strings, and nothing here ties a price to the
         * flag being set; a caller may find a price while the service is not open, or the reverse.
         */
        public String getPrivateLawyerIsOpen() {
            return privateLawyerIsOpen;
        }

        public void setPrivateLawyerIsOpen(String privateLawyerIsOpen) {
            this.privateLawyerIsOpen = privateLawyerIsOpen;
        }

        public String getPrivateLawyerPrice() {
            return privateLawyerPrice;
        }

        public void setPrivateLawyerPrice(String privateLawyerPrice) {
            this.privateLawyerPrice = privateLawyerPrice;
        }
    }
}
