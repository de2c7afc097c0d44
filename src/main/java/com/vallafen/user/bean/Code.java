package com.vallafen.user.bean;

/**
 * Server answer codes beside 0 (success).
 */
public class Code {

    /** The login has expired: sign in again. */
    public static final int RELOGIN = 1001;
    /** The data changed on the server: reload it. */
    public static final int REFRESH = 1002;
}
