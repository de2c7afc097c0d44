/*
 * Holds one coupon with amount, scope id, status, id and user mobile as strings and an expiration
 * time as a long; being Serializable, it can travel through Java object serialization.
 */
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

    public String getCouponScopeId() {
        return couponScopeId;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getId() {
        return id;
    }

    public String getUserMobile() {
        return userMobile;
    }
}
