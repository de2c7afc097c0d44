/*
 * A plain mutable holder of the signed-in account. It keeps the id, login name, display name,
 * logo, gender, a new-user flag, the access and refresh tokens with their lifetime, and an
 * invitation code. Each field has a matching getter and setter with no checks, so any value, null
 * included, is stored as given. Because it implements Serializable, the whole object can be
 * written out and read back as one unit.
 */
package com.vallafen.user.bean;

import java.io.Serializable;

/**
 * The signed-in user (data of the login answers); BaseApplication keeps it in the preferences.
 */
public class User implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
     * removing a field changes it and makes copies serialized earlier fail to read back.
     */
    private int userId;
    private String username;
    private String name;
    private String logo;
    private int gender;
    /**
     * The new-user flag is a String, not a boolean, so checks on it must compare text.
     */
    private String isNew;
    private String accessToken;
    private String refreshToken;
    /**
     * The unit of this lifetime is not fixed by this class; the setter stores the long exactly as
     * given.
     */
    private long expiresIn;
    private String invitationCode;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
