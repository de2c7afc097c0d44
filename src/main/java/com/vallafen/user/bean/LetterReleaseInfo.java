/*
 * Gathers the inputs of one letter request in a single Serializable object: request text, sender
 * and receiver locations, names, addresses and mobiles, survey fields, amount and day counts, plus
 * lawyerId, letterType, a release id and a repayment flag. Every accessor reads or writes exactly
 * one field with no checks. toString renders most fields on one line. Fields never set stay null
 * for Strings, 0 for ints and false for the boolean.
 */
package com.vallafen.user.bean;

import java.io.Serializable;

/**
 * All fields are Strings, ints or a boolean, so an instance serializes whole. No serialVersionUID
 * is declared, so changing the field set makes earlier serialized copies unreadable.
 */
public class LetterReleaseInfo implements Serializable {

    /**
     * flag and type are bare ints that nothing in this class interprets; both read 0 when never
     * set.
     */
    private int flag;
    private int type;
    private String intro;
    private String  attitude;       //要求表述
    private String  aim;            //要求罪犯
    private String  province;
    private String  city;
    private String  receiverProvince;   //收信所在省份或城市
    private String  receiverCity;
    private String  crimeAddress;       // 罪犯地址
    private String  sendName;
    private String  name;   //用户信息字段姓名
    private String  img;    //用户信息字段头像
    /**
     * Exposed through getIsOpen/setIsOpen, so the JavaBean property is isOpen; unset it reads 0.
     */
    private int isOpen;     //匿名注册
    /**
     * An int, yet toString wraps it in quotes like a String field.
     */
    private int level;
    private String  letterSendName;
    private String  address;
    private String  mobile;
    private String  letterReceiverName;
    private String  letterReceiveAddress;
    private String  letterReceiveMobile;
    private String  surveyName;
    private String  surveyRemark;
    /**
     * Kept as text, so any sum or comparison needs parsing with a null and format check first.
     */
    private String  amount;
    /**
     * days and serviceDays are separate Strings that this class never relates or recomputes.
     */
    private String  days;       //律师服务剩余天数
    private String  serviceDays;   //律师服务订单天数
    /**
     * The field carries an m prefix but is exposed through getReleaseId/setReleaseId, so the
     * JavaBean property is releaseId while field-based mapping sees mReleaseId.
     */
    private int mReleaseId; //published信件id

    private int lawyerId; //律师ID
    private String letterType; //送达方式
    /**
     * The field is isRepayment, but isRepayment() and setRepayment() expose the JavaBean property
     * repayment; it is false until set.
     */
    private boolean isRepayment;//是否往来信件
    public int getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(int lawyerId) {
        this.lawyerId = lawyerId;
    }


    public String getLetterType() {
        return letterType;
    }

    public void setLetterType(String letterType) {
        this.letterType = letterType;
    }

    /**
     * Returns mReleaseId, which is 0 until setReleaseId is called.
     */
    public int getReleaseId() {
        return mReleaseId;
    }

    public void setReleaseId(int releaseId) {
        this.mReleaseId = releaseId;
    }

    public boolean isRepayment() {
        return isRepayment;
    }

    public void setRepayment(boolean repayment) {
        isRepayment = repayment;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getServiceDays() {
        return serviceDays;
    }

    public void setServiceDays(String serviceDays) {
        this.serviceDays = serviceDays;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAttitude() {
        return attitude;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }

    public String getAim() {
        return aim;
    }

    public void setAim(String aim) {
        this.aim = aim;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getCrimeAddress() {
        return crimeAddress;
    }

    public void setCrimeAddress(String crimeAddress) {
        this.crimeAddress = crimeAddress;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getLetterSendName() {
        return letterSendName;
    }

    public void setLetterSendName(String letterSendName) {
        this.letterSendName = letterSendName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLetterReceiverName() {
        return letterReceiverName;
    }

    public void setLetterReceiverName(String letterReceiverName) {
        this.letterReceiverName = letterReceiverName;
    }

    public String getLetterReceiveAddress() {
        return letterReceiveAddress;
    }

    public void setLetterReceiveAddress(String letterReceiveAddress) {
        this.letterReceiveAddress = letterReceiveAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLetterReceiveMobile() {
        return letterReceiveMobile;
    }

    public void setLetterReceiveMobile(String letterReceiveMobile) {
        this.letterReceiveMobile = letterReceiveMobile;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }

    public String getSurveyRemark() {
        return surveyRemark;
    }

    public void setSurveyRemark(String surveyRemark) {
        this.surveyRemark = surveyRemark;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        // Covers flag through serviceDays but leaves out mReleaseId, lawyerId, letterType and
        // isRepayment. name is labelled userName and address is labelled userAddress. level is
        // quoted even though it is an int, so flag 1 and level 3 print as flag=1 and level='3'.
        // Null Strings print as the text null.
        return "LetterReleaseInfo{" +
                "flag=" + flag +
                ", type=" + type +
                ", intro='" + intro + '\'' +
                ", attitude='" + attitude + '\'' +
                ", aim='" + aim + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", receiverProvince='" + receiverProvince + '\'' +
                ", receiverCity='" + receiverCity + '\'' +
                ", crimeAddress='" + crimeAddress + '\'' +
                ", sendName='" + sendName + '\'' +
                ", userName='" + name + '\'' +
                ", img='" + img + '\'' +
                ", isOpen=" + isOpen +
                ", level='" + level + '\'' +
                ", letterSendName='" + letterSendName + '\'' +
                ", userAddress='" + address + '\'' +
                ", mobile='" + mobile + '\'' +
                ", letterReceiverName='" + letterReceiverName + '\'' +
                ", letterReceiveAddress='" + letterReceiveAddress + '\'' +
                ", letterReceiveMobile='" + letterReceiveMobile + '\'' +
                ", surveyName='" + surveyName + '\'' +
                ", surveyRemark='" + surveyRemark + '\'' +
                ", amount='" + amount + '\'' +
                ", days='" + days + '\'' +
                ", serviceDays='" + serviceDays + '\'' +
                '}';
    }
}
