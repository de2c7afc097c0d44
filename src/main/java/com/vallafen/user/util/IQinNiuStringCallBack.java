/*
 * Receives an upload's outcome: a result string, or error text.
 */
package com.vallafen.user.util;

public interface IQinNiuStringCallBack {
    void onSuccess(String str);

    void onFailure(String error);
}
