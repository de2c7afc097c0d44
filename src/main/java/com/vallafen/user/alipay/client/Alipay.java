package com.vallafen.user.alipay.client;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order string from the server through the Alipay SDK. The SDK call blocks, so it runs on
 * a worker thread; the outcome is reported on the UI thread.
 */
public class Alipay {

    /** resultStatus of a finished payment. */
    private static final String PAY_SUCCESS = "9000";
    /** The outcome is not known yet (network or bank processing). */
    private static final String PAY_DEALING = "8000";
    private static final String PAY_UNKNOWN = "6004";
    private static final String PAY_CANCEL = "6001";

    private final Activity mActivity;
    private final String mPayInfo;
    private final AlipayResultCallBack mCallback;

    public Alipay(Activity activity, String payInfo, AlipayResultCallBack callback) {
        mActivity = activity;
        mPayInfo = payInfo;
        mCallback = callback;
    }

    public void doPay() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(mActivity).payV2(mPayInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    private void report(String resultStatus) {
        if (PAY_SUCCESS.equals(resultStatus)) {
            mCallback.onSuccess();
        } else if (PAY_DEALING.equals(resultStatus) || PAY_UNKNOWN.equals(resultStatus)) {
            mCallback.onDealing();
        } else if (PAY_CANCEL.equals(resultStatus)) {
            mCallback.onCancel();
        } else {
            mCallback.onError(TextUtils.isEmpty(resultStatus) || !TextUtils.isDigitsOnly(resultStatus) ? -1 : Integer.parseInt(resultStatus));
        }
    }

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
