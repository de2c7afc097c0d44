/*
 * Holds one record filled through setters: amount, city, creation time, mobile, nick name,
 * province, intro and status as strings and an int id. Only createTime, id, intro and status can
 * be read back through getters; the rest can be assigned but not read from outside.
 */
package com.vallafen.user.bean;

public class EngageLawsuitBean {

    /**
     * amount is a string, not a number, so arithmetic needs parsing first.
     */
    private String amount;
    private String city;
    private String createTime;
    private int id;
    private String intro;
    private String mobile;
    private String nickName;
    private String province;
    private String status;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
