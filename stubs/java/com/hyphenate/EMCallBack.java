// Stands in for com.hyphenate.EMCallBack of the Easemob IM SDK 3.x (not served here).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
