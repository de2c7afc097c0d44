package com.vallafen.user.bean;

import java.io.Serializable;

public class Coupon implements Serializable {

    private String couponAmount;
    private String couponScopeId;
    private String couponStatus;
    private long expirationTime;
    private String id;
    private String userMobile;

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponScopeId() {
        return couponScopeId;
    }

    public void setCouponScopeId(String couponScopeId) {
        this.couponScopeId = couponScopeId;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
