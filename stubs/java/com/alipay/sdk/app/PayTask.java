// Stands in for the Alipay SDK's com.alipay.sdk.app.PayTask. No payment can be made here: payV2 always answers
// unpaid, as when the user leaves the Alipay cashier: resultStatus "6001", memo "用户中途取消", empty result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Runs on a worker thread, as the SDK's does. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
