/*
 * Gathers in one flat, Serializable object the fields that several kinds of item can carry:
 * amounts, counts, answer texts, lawyer and user details, and status values. Nothing groups the
 * fields by kind, so for any given item many of them may stay at 0 or null. Only releaseId can be
 * changed after the object is built.
 */
package com.vallafen.user.bean;

import java.io.Serializable;

public class MixBean implements Serializable {

    private String aim;
    /**
     * amount is a float while margin is a double, so the two carry different precision.
     */
    private float amount;
    /**
     * The counts here (answers, collects, comments, reads, supports) are ints that read as 0 when
     * absent, which cannot be told apart from a real zero.
     */
    private int answerCount;
    private String attitude;
    private int collectCount;
    private int commentCount;
    private long createTime;
    private int days;
    private int id;
    private String intro;
    private String lawAnalyzeAnswerContent;
    private int lawyerId;
    private String lawyerMobile;
    private double margin;
    private String orderNo;
    /**
     * page is a String field, not the Page type that the paged responses use.
     */
    private String page;
    private int readCount;
    private String receiverCity;
    private String releaseAnswerContent;
    private int releaseId;
    private int serviceDays;
    /**
     * status sits beside statusName, and type sits beside typeName, so a caller can show the name
     * without mapping the number itself.
     */
    private int status;
    private String statusName;
    private int supportCount;
    private int tag;
    private int type;
    private String typeName;
    private String userLogo;
    private String userName;
    private int mUserId;

    public String getAim() {
        return aim;
    }

    public float getAmount() {
        return amount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getAttitude() {
        return attitude;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDays() {
        return days;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getLawAnalyzeAnswerContent() {
        return lawAnalyzeAnswerContent;
    }

    public int getLawyerId() {
        return lawyerId;
    }

    public String getLawyerMobile() {
        return lawyerMobile;
    }

    public double getMargin() {
        return margin;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPage() {
        return page;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReleaseAnswerContent() {
        return releaseAnswerContent;
    }

    public int getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(int releaseId) {
        this.releaseId = releaseId;
    }

    public int getServiceDays() {
        return serviceDays;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public int getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The getter name keeps the lowercase m of the field, so bean tools that derive property names
     * from getters see mUserId rather than userId.
     */
    public int getmUserId() {
        return mUserId;
    }
}
