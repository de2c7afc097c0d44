// Stands in for com.hyphenate.EMConnectionListener of the Easemob IM SDK 3.x (not served here).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /** 206: the account logged in on another device; 207: the account was removed. */
    void onDisconnected(int errorCode);
}
