/*
 * Holds one answer record: answerContent and the text parts actionSuggest, lawAnalyze and lawReg,
 * with details about the user and the answering lawyer and counters such as acceptCount,
 * discussCount and praiseCount. Every accessor only reads or writes one field. toString builds a
 * one-line summary from a subset of the fields. The class implements Serializable and holds only
 * Strings, ints, a long and a boolean, so an instance serializes whole.
 */
package com.vallafen.user.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field breaks the reading of copies serialized earlier.
 */
public class Letter  implements Serializable{

    private String userName;
    /**
     * id is a String while releaseId and lawyerId are ints, so id is matched as text and the other
     * two numerically.
     */
    private String id;
    private int releaseId;
    private int lawyerId;
    private String answerContent;
    private long createTime;
    private String userLogo;        //用户头像
    private String userCity;
    private String lawyerCity;      //律师所在城市
    private String lawyerLevel;
    private String lawyerOffice;
    private String lawyerLogo;
    private String lawyerName;
    /**
     * A numeric count, while isAccept is a String, so the count and the accept state are read with
     * different types.
     */
    private int acceptCount;
    private String lawyerServerCount;
    private String appraiseRate;        //律师好评率
    /**
     * A String here, though LawyerInfo.DataBean keeps attentionCount as an int; copying between
     * the two needs a conversion that handles null.
     */
    private String attentionCount;      //律师关注人数
    private String isAccept;
    private int discussCount;
    private String actionSuggest;
    private String lawAnalyze;
    private String lawReg;

    public String getActionSuggest() {
        return actionSuggest;
    }

    public void setActionSuggest(String actionSuggest) {
        this.actionSuggest = actionSuggest;
    }

    public String getLawAnalyze() {
        return lawAnalyze;
    }

    public void setLawAnalyze(String lawAnalyze) {
        this.lawAnalyze = lawAnalyze;
    }

    public String getLawReg() {
        return lawReg;
    }

    public void setLawReg(String lawReg) {
        this.lawReg = lawReg;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * Declared after its accessors, which Java allows; it reads 0 when never set.
     */
    private int praiseCount ;
    /**
     * The field is isAllChange, but isAllChange() and setAllChange() expose the JavaBean property
     * allChange, so code that reads fields sees a different name from code that reads accessors.
     */
    private boolean isAllChange;

    public boolean isAllChange() {
        return isAllChange;
    }

    public void setAllChange(boolean allChange) {
        isAllChange = allChange;
    }

    public String getLawyerServerCount() {
        return lawyerServerCount;
    }

    public void setLawyerServerCount(String lawyerServerCount) {
        this.lawyerServerCount = lawyerServerCount;
    }

    public String getAppraiseRate() {
        return appraiseRate;
    }

    public void setAppraiseRate(String appraiseRate) {
        this.appraiseRate = appraiseRate;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }

    public int getAcceptCount() {
        return acceptCount;
    }

    public void setAcceptCount(int acceptCount) {
        this.acceptCount = acceptCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(int releaseId) {
        this.releaseId = releaseId;
    }

    public int getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(int lawyerId) {
        this.lawyerId = lawyerId;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getLawyerCity() {
        return lawyerCity;
    }

    public void setLawyerCity(String lawyerCity) {
        this.lawyerCity = lawyerCity;
    }

    public String getLawyerLevel() {
        return lawyerLevel;
    }

    public void setLawyerLevel(String lawyerLevel) {
        this.lawyerLevel = lawyerLevel;
    }

    public String getLawyerOffice() {
        return lawyerOffice;
    }

    public void setLawyerOffice(String lawyerOffice) {
        this.lawyerOffice = lawyerOffice;
    }

    public String getLawyerLogo() {
        return lawyerLogo;
    }

    public void setLawyerLogo(String lawyerLogo) {
        this.lawyerLogo = lawyerLogo;
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

    public String getIsAccept() {
        return isAccept;
    }

    public void setIsAccept(String isAccept) {
        this.isAccept = isAccept;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    @Override
    public String toString() {
        // Prints userName through discussCount but leaves out acceptCount, lawyerServerCount,
        // appraiseRate, attentionCount, actionSuggest, lawAnalyze, lawReg, praiseCount and
        // isAllChange. Null Strings print as the text null, and answerContent is printed whole
        // however long it is.
        return "Letter{" +
                "userName='" + userName + '\'' +
                ", id='" + id + '\'' +
                ", releaseId=" + releaseId +
                ", lawyerId=" + lawyerId +
                ", answerContent='" + answerContent + '\'' +
                ", createTime=" + createTime +
                ", userLogo='" + userLogo + '\'' +
                ", userCity='" + userCity + '\'' +
                ", lawyerCity='" + lawyerCity + '\'' +
                ", lawyerLevel='" + lawyerLevel + '\'' +
                ", lawyerOffice='" + lawyerOffice + '\'' +
                ", lawyerLogo='" + lawyerLogo + '\'' +
                ", lawyerName='" + lawyerName + '\'' +
                ", isAccept='" + isAccept + '\'' +
                ", discussCount=" + discussCount +
                '}';
    }
}
