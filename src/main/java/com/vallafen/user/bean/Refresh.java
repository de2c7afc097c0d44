/*
 * Holds a refresh flag with a getter and setter, plus a current position that can only be set; the
 * flag starts false.
 */
package com.vallafen.user.bean;

public class Refresh {

    private boolean refresh;
    private int currentPosition;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
