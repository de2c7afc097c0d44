// Stands in for the Alipay SDK's com.alipay.sdk.app.AuthTask. There is no Alipay app here: authV2 authorises at
// once as a local Alipay user, made once and kept in SharedPreferences, and answers in the SDK's result format:
// resultStatus "9000", memo, and result = success="true"&result_code="200"&auth_code="..."&user_id="2088..."
// (values in double quotes, as the SDK gives them).
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Runs on a worker thread, as the SDK's does. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        SharedPreferences prefs = activity.getSharedPreferences("alipay_identity", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = String.format("2088%012d", (long) (new Random().nextDouble() * 1e12));
            prefs.edit().putString("user_id", userId).apply();
        }
        String authCode = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "处理成功");
        result.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"" + authCode
                + "\"&user_id=\"" + userId + "\"");
        return result;
    }
}
