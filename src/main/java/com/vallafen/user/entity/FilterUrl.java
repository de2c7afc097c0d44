package com.vallafen.user.entity;

/**
 * The drop-down filter's current choices, shared by the menu and the screens that read them.
 */
public class FilterUrl {

    private static final FilterUrl INSTANCE = new FilterUrl();

    /** Area menu: the chosen city ("全部地区" for all). */
    public String doubleListRight;

    public static FilterUrl instance() {
        return INSTANCE;
    }
}
