// Stands in for com.hyphenate.exceptions.HyphenateException of the Easemob IM SDK 3.x (not served here).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
