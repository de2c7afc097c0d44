package com.vallafen.user.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vallafen.user.bean.WetPayInfo;

/**
 * Pays a prepaid WeChat order through the WeChat SDK. init(context, appId) comes first, with the
 * app id of the order.
 */
public class WXPay {

    /** The request could not be handed to WeChat (WeChat not installed, or it refused). */
    public static final int ERROR_SEND_REQ = 1;

    private static WXPay mWXPay;
    private final IWXAPI mWXApi;

    private WXPay(Context context, String appId) {
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        mWXApi.registerApp(appId);
    }

    public static void init(Context context, String appId) {
        mWXPay = new WXPay(context, appId);
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public void doPay(WetPayInfo.DataBean data, WXPayResultCallBack callback) {
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        if (!mWXApi.sendReq(req)) {
            callback.onError(ERROR_SEND_REQ);
        }
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
