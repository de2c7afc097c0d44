/*
 * Runs a paid phone consult flow. The user picks a consult type and a pay way, enters a phone
 * number and an SMS code, then pays through Alipay or WeChat Pay, after which the letter pay
 * success screen opens. The code path is checkIdentifyingCode, then sendRequestData(2), then a 60
 * second countdown. The order path is doafterPay, then sendRequestData(1); the reply is parsed
 * according to typeMoney and handed to pay or payWet. onActivityResult applies a chosen coupon to
 * the open pay window and keeps it for the order request.
 */
package com.vallafen.user.activity.phone;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.BasePayCompatActivity;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.WebViewActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.Coupon;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.baseapp.AppManager;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 电话咨询 typeMoney==2 支付宝 typeMoney==1 微信
 */

public class PhoneConsultActivity extends BasePayCompatActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.username_et)
    EditText mUsernameEt;

    @Bind(R.id.code_et)
    EditText mCodeEt;

    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;

    @Bind(R.id.second_tv)
    TextView mSecondTv;

    @Bind(R.id.alipay_state_icon_iv)
    ImageView mAlipayStateIconIv;

    @Bind(R.id.wet_pay_state_iv)
    ImageView mWetPayStateIv;

    /**
     * Read from the inputs on each click, so these hold what was typed when the last request was
     * made, not the live text.
     */
    private String mPhone;
    private String mIdentifyingCode;
    /**
     * Kept so onDestroy can cancel a running countdown; each accepted code send replaces it with a
     * new timer.
     */
    private CountDownTimer mTimer;
    /**
     * 支付方式
     */
    private int typeMoney = 2;
    /**
     * 咨询类型
     */
    private int type = 2;

    @Bind(R.id.type_1_tv)
    TextView mType1Tv;
    @Bind(R.id.type_2_tv)
    TextView mType2Tv;
    @Bind(R.id.type_3_tv)
    TextView mType3Tv;
    @Bind(R.id.type_4_tv)
    TextView mType4Tv;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    /**
     * Returned by showPayWindow and null until the release button passes its checks;
     * onActivityResult finds the coupon and price texts inside it.
     */
    private View mPayRootView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_phone_consult;
    }

    /**
     * Marks the Alipay icon and the first type tab as selected, so the screen matches the starting
     * values typeMoney = 2 and type = 2. The phone field is prefilled with the stored username
     * only when that username is non-empty.
     */
    @Override
    public void initData() {
        mTvTitle.setText(getString(R.string.phone_consult_title));
        //默认支付宝选中
        mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);

        if (!StringUtils.isEmpty(BaseApplication.getUserInfo().getUsername())) {
            mUsernameEt.setText(BaseApplication.getUserInfo().getUsername());
        }
        mType1Tv.setSelected(true);

        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.drawable.btn_question);
        // The right icon opens a web page about the service, passing its title and address in a
        // Bundle under the keys TITLE and web_url.
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "电话咨询服务介绍");
                bundle.putString("web_url", "http://www.company.example/appExplain/index.html#/telProtocol");
                startActivity(WebViewActivity.class, bundle);
            }
        });
    }

    String money = "19.9";
    /**
     * Set from the coupon screen's result and null when none is chosen; when set, its id is sent
     * as couponIds with the order.
     */
    Coupon coupon = null;

    /**
     * Dispatches by view id. The pay rows and type tabs only change state and selection; nothing
     * is sent until the release button or the get-code link is tapped.
     */
    @OnClick({R.id.pay_rl, R.id.wet_pay_rl, R.id.tv_get_code, R.id.release_btn, R.id.left_iv, R.id.type_1_tv, R.id.type_2_tv, R.id.type_3_tv, R.id.type_4_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_rl:
                // The two icons are swapped so that only the row matching typeMoney looks
                // selected.
                typeMoney = 2;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                break;
            case R.id.wet_pay_rl:
                typeMoney = 1;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                break;
            case R.id.release_btn:
                mPhone = mUsernameEt.getText().toString();
                mIdentifyingCode = mCodeEt.getText().toString();

                // The phone is checked before the code, so with both fields empty only the phone
                // hint is shown.
                if (StringUtils.isEmpty(mPhone)) {
                    showShortToast(R.string.tip_please_input_username);
                } else if (StringUtils.isEmpty(mIdentifyingCode)) {
                    showShortToast(R.string.tip_please_input_code);
                } else {
                    // Login state decides the first flag and the last argument passed to the base
                    // class pay window; the returned view is kept for coupon updates.
                    if (!DatasUtil.isLogin()) {
                        mPayRootView = showPayWindow(false, true, "19.9", "20分钟", mCodeEt, 3);
                    } else {
                        mPayRootView = showPayWindow(true, true, "19.9", "20分钟", mCodeEt, 1);
                    }
                }
                break;
            case R.id.tv_get_code:
                checkIdentifyingCode();
                break;
            case R.id.left_iv:
                finish();
                break;
            case R.id.type_1_tv:
                // The value sent as type does not follow tab order: tabs one to four send 2, 3, 1
                // and 7, so reordering the tabs must keep each number with its tab.
                type = 2;
                mType1Tv.setSelected(true);
                mType2Tv.setSelected(false);
                mType3Tv.setSelected(false);
                mType4Tv.setSelected(false);
                break;
            case R.id.type_2_tv:
                type = 3;
                mType1Tv.setSelected(false);
                mType2Tv.setSelected(true);
                mType3Tv.setSelected(false);
                mType4Tv.setSelected(false);
                break;

            case R.id.type_3_tv:
                type = 1;
                mType1Tv.setSelected(false);
                mType2Tv.setSelected(false);
                mType3Tv.setSelected(true);
                mType4Tv.setSelected(false);
                break;
            case R.id.type_4_tv:
                type = 7;
                mType1Tv.setSelected(false);
                mType2Tv.setSelected(false);
                mType3Tv.setSelected(false);
                mType4Tv.setSelected(true);
                break;
            default:
                break;

        }
    }

    /**
     * Requests an SMS code for the typed number; an empty number shows a hint and focuses the
     * field. Otherwise the link is hidden and disabled before sending, so a second tap cannot send
     * again while the request runs. sendRequestData shows the link again if the send fails.
     */
    private void checkIdentifyingCode() {
        mPhone = mUsernameEt.getText().toString();
        if (StringUtils.isEmpty(mPhone)) {
            showShortToast(R.string.tip_please_input_username);
            mUsernameEt.requestFocus();
        } else {
            mSecondTv.setVisibility(View.VISIBLE);
            mTvGetCode.setVisibility(View.GONE);
            mTvGetCode.setEnabled(false);
            sendRequestData(2);
        }
    }

    /**
     * 开启倒计时
     */
    private void startCountDownTimer() {

        // Counts down 60 seconds in 1 second ticks. Each tick shows whole seconds by integer
        // division, e.g. 42500 ms left shows 42s, and onFinish brings back the enabled get-code
        // link.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                if (AppManager.getAppManager().currentActivity() != null) {
                    mSecondTv.setText(l / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                mSecondTv.setVisibility(View.GONE);
                mTvGetCode.setEnabled(true);
                mTvGetCode.setVisibility(View.VISIBLE);
            }
        };
        mTimer.start();
    }

    /**
     * Sends one of two POST requests chosen by tag: tag 1 creates the paid consult order from the
     * current fields, and tag 2 asks for an SMS code for mPhone. The loading indicator shown first
     * is dismissed by the code-send reply, by failures, and by pay or payWet.
     */
    protected void sendRequestData(final int tag) {
        LoadingUtil.showLoading(this, false);
        Request request = new Request<>();
        if (tag == 1) {
            request.setUrl("https://user.company.example/api/consult/telFirstConsult.do");
            /**
             * 咨询类型
             */
            request.put("type", type);

            /**
             * 支付类型 2 支付宝 1 微信
             */
            request.put("payway", typeMoney);
            /**
             * 支付金额
             */
            request.put("amount", "19.9");
            /**
             * 验证码
             */
            request.put("telCode", mIdentifyingCode);
            /**
             * 手机号码
             */
            request.put("mobile", mPhone);

            // userId and systemName come from the application's stored user info; the coupon id is
            // added only when a coupon has been chosen.
            request.put("userId", BaseApplication.getUserInfo().getUserId());

            request.put("systemName", BaseApplication.getSystemName());
            if (coupon != null) {
                request.put("couponIds", coupon.getId());
            }

        } else if (tag == 2) {
            //获取验证码
            request.put("mobile", mPhone);
            request.setUrl("https://user.company.example/api/sms/sendTelCode.do");
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String response, final okhttp3.Request request, @Nullable Response response1) {
                // Each reply is first read as OutBean to check its code, and only 0 counts as
                // success. An order reply is then read again as PayInfo or WetPayInfo, chosen by
                // typeMoney.
                final OutBean outBean = GsonTools.changeGsonToBean(response, OutBean.class);
                if (outBean.getCode() == 0) {
                    if (tag == 2) {
                        showShortToast(getString(R.string.get_code_success));
                        startCountDownTimer();
                        LoadingUtil.dismiss();
                    } else {
                        // typeMoney here is the pay way stored by doafterPay, which may differ
                        // from the row selected on screen.
                        if (typeMoney == 2) {
                            PayInfo info = GsonTools.changeGsonToBean(response, PayInfo.class);
                            boolean isSuccess = errorResult(info.getCode(), info.getMessage());
                            if (isSuccess) {
                                // The pay string from the reply is URL-decoded before it is handed
                                // to the Alipay client.
                                pay(URLDecoder.decode(info.getData().getPayInfo()));
                            }

                        } else if (typeMoney == 1) {
                            WetPayInfo payInfoBean = GsonTools.changeGsonToBean(response, WetPayInfo.class);
                            WetPayInfo.DataBean data = payInfoBean.getData();
                            boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                            if (isSuccess) {
                                payWet(data);
                            }

                        } else if (typeMoney == 4) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", 4 + "");
                            startActivity(LetterPaySuccessActivity.class, bundle);
                            finish();
                        }
                    }

                } else {
                    // Restores the get-code link after a rejected code send, since
                    // checkIdentifyingCode hid it before sending.
                    LoadingUtil.dismiss();
                    if (tag == 2) {
                        mSecondTv.setVisibility(View.GONE);
                        mTvGetCode.setVisibility(View.VISIBLE);
                        mTvGetCode.setEnabled(true);
                    }
                    showShortToast(outBean.getMessage());
                }

            }

            // A network failure ends like a rejected reply: loading is dismissed, a code request
            // shows the link again, and a no-network message is shown.
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
                if (tag == 2) {
                    mSecondTv.setVisibility(View.GONE);
                    mTvGetCode.setVisibility(View.VISIBLE);
                    mTvGetCode.setEnabled(true);
                }
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Cancelling the timer stops ticks from writing to the views after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Only onSuccess leaves this screen, opening the success screen with type "4"; error and
     * cancel show a toast and keep the user here to try again.
     */
    private void pay(String payInfo) {
        LoadingUtil.dismiss();

        Alipay mAlipay = new Alipay(this, payInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                Bundle bundle = new Bundle();
                bundle.putString("type", 4 + "");
                startActivity(LetterPaySuccessActivity.class, bundle);
                finish();
            }

            @Override
            public void onDealing() {
                LogUtils.i("支付宝===", "支付中");
            }

            @Override
            public void onError(int error_code) {
                showShortToast("支付错误");
                LogUtils.i("支付宝===", "支付错误");
            }

            @Override
            public void onCancel() {
                showShortToast("支付取消");
                LogUtils.i("支付宝===", "支付取消");
            }
        });
        mAlipay.doPay();
    }

    /**
     * WXPay is initialised with the reply's app id before getInstance is used. When the app id is
     * null, nothing happens beyond dismissing the loading indicator.
     */
    public void payWet(WetPayInfo.DataBean data) {
        LoadingUtil.dismiss();
        if (data.getAppid() != null) {
            WXPay.init(getApplicationContext(), data.getAppid());
            WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", 4 + "");
                    startActivity(LetterPaySuccessActivity.class, bundle);
                    finish();

                    LogUtils.i("微信===", "支付成功");
                }

                @Override
                public void onError(int error_code) {
                    showShortToast("支付失败");
                    LogUtils.i("微信===", "支付失败");
                }

                @Override
                public void onCancel() {
                    showShortToast("支付取消");

                    LogUtils.i("微信===", "支付取消");
                }
            });
        }
    }

    /**
     * 判断返回值是否正确，正确就走下一步
     */
    private boolean errorResult(int code, String message) {
        // Code.RELOGIN or Code.REFRESH opens the login screen, any other non-zero code shows the
        // server message, and only 0 returns true.
        boolean success = false;
        if (code == Code.RELOGIN || code == Code.REFRESH) {
            startActivity(NewLoginActivity.class);
        } else if (code == 0) {
            success = true;
        } else {
            showShortToast(message);
        }
        return success;
    }

    /**
     * typeMoney must be stored before sending, because the reply handler in sendRequestData
     * branches on it to choose the pay client.
     */
    @Override
    protected void doafterPay(int payWay) {
        typeMoney = payWay;
        sendRequestData(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 999 that carry data are handled; the "data" extra is the
        // chosen coupon, or null when none is picked.
        if (requestCode == 999 && data != null) {
            LogUtils.d("sdasadasw", "==========");

            coupon = (Coupon) data.getSerializableExtra("data");
            if (mPayRootView != null) {
                TextView tvSeeCoupon = (TextView) mPayRootView.findViewById(R.id.tv_see_coupon);
                TextView tvPayMoney = (TextView) mPayRootView.findViewById(R.id.tv_pay_money);

                if (coupon == null) {
                    LogUtils.d("sdasadasw", "coupon==null");
                    if (mPayRootView != null) {
                        tvSeeCoupon.setText("不选择优惠券");
                        tvSeeCoupon.setTextColor(getResources().getColor(R.color.color_333333));
                        tvPayMoney.setText(19.9 + "元");
                    }
                } else {
                    LogUtils.d("sdasadasw", "coupon!=null");
                    if (mPayRootView != null) {
                        // The coupon amount is parsed as a double, so a non-numeric amount throws
                        // NumberFormatException here.
                        double couponMoney = Double.valueOf(coupon.getCouponAmount());
                        tvSeeCoupon.setText("-" + couponMoney + "元");
                        tvPayMoney.setText(19.9 - couponMoney + "元");

                        // Rounds to one decimal and replaces the text set just above: for example,
                        // an amount of 5 gives 19.9 - 5.0 = 14.899999999999999, shown as 14.9元.
                        String result = String.format("%.1f", 19.9 - couponMoney);
                        tvPayMoney.setText(result + "元");
                        tvSeeCoupon.setTextColor(getResources().getColor(R.color.color_base_orange));
                    }
                }
            }
        }
    }
}
