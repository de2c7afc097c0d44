/*
 * Lets the user pick one of four consultation kinds and a payment channel, then submits a paid
 * fast-consult order and hands the server's reply to the matching payment SDK. Tab and channel
 * taps only update the type and typeMoney fields and the selection icons. The release button opens
 * the pay window from showPayWindow, and its root view is kept so a coupon returned through
 * onActivityResult can update its labels. sendRequestData posts type, typeMoney and any chosen
 * coupon. On success each SDK path opens the success screen with mReleaseId and closes this one.
 */
package com.vallafen.user.activity.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FastConsultActivity extends BasePayCompatActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.alipay_state_icon_iv)
    ImageView mAlipayStateIconIv;
    @Bind(R.id.wet_pay_state_iv)
    ImageView mWetPayStateIv;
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
    // 支付方式 1 微信 2 支付宝
    private int typeMoney = 2;
    // 咨询类型
    private int type = 2;
    /**
     * Order id from the latest successful order reply. It keeps an earlier value when a new reply
     * carries none, and it is passed to the success screen after payment.
     */
    private String mReleaseId;
    /**
     * Coupon chosen on the coupon screen. Null means none, and then couponIds is left out of the
     * order request.
     */
    Coupon coupon = null;
    /**
     * Root of the pay window opened by the release button. It is null until then, and
     * onActivityResult only edits the coupon labels when it is set.
     */
    private View mPayRootView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_fast_consult;
    }

    /**
     * Sets the starting state to match the field initialisers: first tab selected (type 2) and
     * Alipay marked (typeMoney 2). The right icon opens the service explanation page in
     * WebViewActivity.
     */
    @Override
    public void initData() {
        mTvTitle.setText(getString(R.string.consult_fast_title));
        mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
        mType1Tv.setSelected(true);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.drawable.btn_question);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "图文咨询服务介绍");
                bundle.putString("web_url", "http://www.consult.example/appExplain/index.html#/fastProtocol");
                startActivity(WebViewActivity.class, bundle);
            }
        });
    }

    /**
     * Stores the channel chosen in the pay window before submitting. sendRequestData both sends
     * typeMoney and later branches on it to parse the reply.
     */
    @Override
    protected void doafterPay(int payWay) {
        this.typeMoney = payWay;
        sendRequestData();
    }

    /**
     * Tab ids map to server type codes out of tab order: tab 1 → 2, tab 2 → 3, tab 3 → 1, tab 4 →
     * 7. Each tab clears the other three, so exactly one stays selected.
     */
    @OnClick({R.id.left_iv, R.id.wet_pay_rl, R.id.type_1_tv, R.id.type_2_tv, R.id.type_3_tv, R.id.type_4_tv, R.id.pay_rl, R.id.release_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.type_1_tv:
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
            // pay_rl selects Alipay (2) and wet_pay_rl selects WeChat (1), swapping the two
            // indicator icons.
            case R.id.pay_rl:
                typeMoney = 2;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                break;
            case R.id.wet_pay_rl:
                typeMoney = 1;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                break;
            // Keeps the window's root view so a coupon picked afterwards can rewrite its price
            // labels.
            case R.id.release_btn:
                mPayRootView = showPayWindow(true, true, "9.9", "12小时", mIvRight, 1);
                break;
        }
    }

    /**
     * Posts the order with the current type and typeMoney and adds couponIds only when a coupon is
     * set. The amount field sent is always "9.9"; the coupon id goes alongside it.
     */
    protected void sendRequestData() {

        // The loading indicator is dismissed at the end of onResponse or in onError.
        LoadingUtil.showLoading(this, false);
        Request<Object> request = new Request<>();
        request.setUrl("https://user.consult.example/api/user/consult/saveStoreFastConsult.do");
        request.put("accessToken", BaseApplication.getAccessToken());

        request.put("type", type);
        request.put("payway", typeMoney);
        request.put("orderType", 2);

        request.put("amount", "9.9");
        request.put("systemName", BaseApplication.getSystemName());

        if (coupon != null) {
            request.put("couponIds",coupon.getId());
        }

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                // The reply is parsed by the channel current when it arrives: 2 as PayInfo for
                // Alipay, 1 as WetPayInfo for WeChat, 4 as raw JSON. Any other value parses
                // nothing and only dismisses the loading indicator.
                if (typeMoney == 2) {
                    boolean isSuccess;
                    PayInfo payInfo = GsonTools.changeGsonToBean(json, PayInfo.class);
                    isSuccess = errorResult(payInfo.getCode(), payInfo.getMessage());
                    if (isSuccess) {
                        if (payInfo.getData().getReleaseId() != null) {
                            mReleaseId = payInfo.getData().getReleaseId();
                        }
                        // The Alipay order string arrives URL-encoded and is decoded before it
                        // goes to the SDK. The one-argument URLDecoder.decode uses the platform
                        // default encoding.
                        pay(URLDecoder.decode(payInfo.getData().getPayInfo()));
                    }
                } else if (typeMoney == 1) {
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(json, WetPayInfo.class);
                    WetPayInfo.DataBean payData = payInfoBean.getData();
                    boolean isSuccess =
                            errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (isSuccess) {
                        if(payInfoBean.getData().getReleaseId() != null) {
                            mReleaseId = payInfoBean.getData().getReleaseId();
                        }
                        payWet(payData);
                    }
                } else if (typeMoney == 4) {
                    // Channel 4 needs no SDK step. Code 0 goes straight to the success screen with
                    // data.id as the order id; otherwise the server message is shown. A reply that
                    // is not valid JSON shows the parse-error toast.
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");

                        if (code == 0) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            goToPaySuccess("" + jsonData.getInt("id"));
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showShortToast(getString(R.string.parse_error));
                    }
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }


    /**
     * Opens LetterPaySuccessActivity with the order id and type "5", then finishes this screen so
     * it is removed from the back stack.
     */
    private void goToPaySuccess(String id) {

        Bundle bundle = new Bundle();
        bundle.putString("orderId",id);

        bundle.putString("type", "5");
        startActivity(LetterPaySuccessActivity.class, bundle);

        finish();


    }

    /**
     * Turns a server code into a go-ahead. Code 0 returns true. RELOGIN or REFRESH opens the login
     * screen, and any other code toasts the message; both return false so the caller stops.
     */
    private boolean errorResult(int code, String message) {
        boolean isSuccess = false;
        if (code == Code.RELOGIN || code == Code.REFRESH) {
            startActivity(NewLoginActivity.class);
        } else if (code == 0) {
            isSuccess = true;
        } else {
            showShortToast(message);
        }
        return isSuccess;
    }

    /**
     * Wraps the decoded order string in an Alipay client. Only onSuccess leaves the screen;
     * onDealing just logs, and error or cancel toast and keep the user here to retry.
     */
    private void pay(String payInfo) {
        Alipay alipay = new Alipay(this, payInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                goToPaySuccess(mReleaseId);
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
        alipay.doPay();

    }


    /**
     * Does nothing when the reply has no app id, so no SDK call or toast follows. Otherwise WXPay
     * is initialised with that id before getInstance is used for the payment.
     */
    public void payWet(WetPayInfo.DataBean payData) {
        if (payData.getAppid() != null) {
            WXPay.init(getApplicationContext(),
                    payData.getAppid());
            WXPay.getInstance().doPay(payData, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    goToPaySuccess(mReleaseId);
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
     * Handles only request code 999 with non-null data, taking the Serializable extra "data" as
     * the coupon. A null extra clears any earlier choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 999 && data != null) {
            LogUtils.d("sdasadasw", "==========");
            coupon = (Coupon) data.getSerializableExtra("data");

            if (mPayRootView != null) {
                TextView tvSeeCoupon = (TextView) mPayRootView.findViewById(R.id.tv_see_coupon);
                TextView tvPayMoney = (TextView) mPayRootView.findViewById(R.id.tv_pay_money);

                // No coupon resets the coupon label and shows the full price of 9.9.
                if (coupon == null) {
                    LogUtils.d("abcdefg","coupon==null");
                    if (mPayRootView != null) {
                        tvSeeCoupon.setText("不选择优惠券");
                        tvSeeCoupon.setTextColor(getResources().getColor(R.color.color_333333));

                        tvPayMoney.setText(9.9 + "元");
                    }
                } else {
                    LogUtils.d("abcdefg","coupon!=null");
                    if (mPayRootView != null) {

                        // Example: couponAmount "3" shows -3.0元 on the coupon label and 9.9 − 3.0
                        // = 6.9, formatted as 6.9元. Formatting to one decimal hides floating-point
                        // remainders from the subtraction.
                        double couponMoney = Double.valueOf(coupon.getCouponAmount());
                        tvSeeCoupon.setText("-" + couponMoney + "元");
                        String result = String.format("%.1f", 9.9 - couponMoney);

                        tvPayMoney.setText(result + "元");

                        tvSeeCoupon.setTextColor(getResources().getColor(R.color.color_base_orange));
                    }

                }

            }
        }
    }

}
