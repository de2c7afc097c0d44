/*
 * Buys a fixed-price 9.9 consult with one lawyer. initData finds the lawyer from the 'userId'
 * extra, the pay rows pick Alipay or WeChat, and release_btn opens the pay window. When a way
 * comes back through doafterPay, gotoPay saves the order and then, by typeMoney, starts Alipay
 * (2), starts WeChat (1), or for 4 skips payment. A successful payment, or the way-4 order, runs
 * requestData(), then requestData(String), which hands the lawyer's chat end time back to the
 * caller with result code 3 and finishes. typeMoney, mReleaseId, coupon and mPayRootView are
 * shared by these callbacks, and a coupon picked through onActivityResult shows in the pay window
 * and is sent with the order.
 */
package com.vallafen.user.activity;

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
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.Coupon;
import com.vallafen.user.bean.DurationBean;
import com.vallafen.user.bean.FindLawyerBean;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.User;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.db.dao.ImDao;
import com.vallafen.user.db.entity.ImUserInfo;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.DialogUtil;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买咨询服务
 */
public class BuyChatServiceActivity extends BasePayCompatActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.reward_price_tv)
    TextView mRewardPriceTv;
    @Bind(R.id.alipay_state_icon_iv)
    ImageView mAlipayStateIconIv;
    @Bind(R.id.wet_pay_state_iv)
    ImageView mWetPayStateIv;
    @Bind(R.id.name_text_tv)
    TextView mNameTextTv;
    @Bind(R.id.tv_service_time)
    TextView mTimeTextTv;
    /**
     * Decoded from the 'userId' extra. It is sent as lawyerMobile in the order and in the end-time
     * query, and is returned to the caller under 'userId'.
     */
    private String mLawyerPhone;
    /**
     * Payment way sent as payway. 2 (the default, matching the icon marked in initData) takes the
     * Alipay branch, 1 WeChat, and 4 a branch with no payment step. The pay rows and doafterPay
     * set it.
     */
    private int typeMoney = 2;
    /**
     * Order id taken from the save response. requestData() sends it as releaseId, so it must be
     * set before any payment success callback runs.
     */
    private String mReleaseId;
    /**
     * Null until release_btn is clicked. onActivityResult updates coupon and total labels only
     * while this is set.
     */
    private View mPayRootView;
    /**
     * Null means no coupon. When set, its id is added to the order as couponIds.
     */
    Coupon coupon = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_chat_service;
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, this field stays null and no name is shown.
            mLawyerPhone = DatasUtil.entryString(extras.getString("userId"));

            // The name is read from this result with no null check, so a stored ImUserInfo for
            // this number is expected.
            ImUserInfo imUserInfo = ImDao.getInstance(BaseApplication.getAppContext()).queryData(mLawyerPhone);

            mNameTextTv.setText(imUserInfo.getName());
        }
        mTvTitle.setText(getString(R.string.buy_chat_service));
        mAlipayStateIconIv.setBackgroundResource(R.drawable.selected);
    }

    @OnClick({R.id.left_iv, R.id.pay_rl, R.id.wet_pay_rl, R.id.release_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.release_btn:
                // The returned root view is kept so that onActivityResult can rewrite the coupon
                // and total labels inside the window.
                mPayRootView = showPayWindowWithTime("9.9", mTimeTextTv, "12小时", 1);
                break;
            case R.id.left_iv:
                finish();
                break;
            case R.id.pay_rl:
                typeMoney = 2;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.selected);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                break;
            case R.id.wet_pay_rl:
                typeMoney = 1;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                mWetPayStateIv.setBackgroundResource(R.drawable.selected);
                break;
        }
    }

    @Override
    protected void doafterPay(int payWay) {
        // The way chosen in the pay window replaces the row selected on the page before the order
        // is placed.
        this.typeMoney = payWay;
        gotoPay();
    }

    private void gotoPay() {
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.setUrl("https://user.lawconsult.example/api/user/consult/saveStoreFastConsult.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("payway", typeMoney);
        request.put("orderType", 2);
        request.put("lawyerMobile", mLawyerPhone);
        // The amount sent stays 9.9 even with a coupon. The server learns of the discount only
        // through couponIds.
        request.put("amount", "9.9");
        request.put("type", 2);
        request.put("systemName", BaseApplication.getSystemName());
        if (coupon != null) {
            LogUtils.d("abcdefg", "couponIds===" + coupon.getId());
            request.put("couponIds", coupon.getId());
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abc", "onResponse=116=" + s);
                // The loading indicator is dismissed first, because the way-4 branch calls
                // requestData(), which shows it again.
                LoadingUtil.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        if (typeMoney == 2) {
                            PayInfo info = GsonTools.changeGsonToBean(s, PayInfo.class);
                            // mReleaseId is stored before payment starts, since the success
                            // callbacks call requestData(), which sends it.
                            mReleaseId = info.getData().getReleaseId();
                            boolean isSuccess = errorResult(info.getCode(), info.getMessage());
                            if (isSuccess) {
                                // payInfo arrives URL-encoded. It is decoded with the platform
                                // default charset before being passed to Alipay.
                                pay(URLDecoder.decode(info.getData().getPayInfo()));
                            }
                        } else if (typeMoney == 1) {
                            WetPayInfo payInfoBean = GsonTools.changeGsonToBean(s, WetPayInfo.class);
                            WetPayInfo.DataBean data = payInfoBean.getData();
                            mReleaseId = data.getReleaseId();
                            boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                            if (isSuccess) {
                                payWet(data);
                            }
                        } else if (typeMoney == 4) {
                            // Way 4 has no payment step: the order id comes from data.id, and the
                            // end-time query starts at once.
                            JSONObject data = jsonObject.getJSONObject("data");
                            mReleaseId = data.getInt("id") + "";
                            requestData();
                        }
                        // Posted after every code 0 reply, before any payment result, so
                        // subscribers hear of the order whatever the way.
                        EventBus.getDefault().post(new User());
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 999 is the coupon picker's request code. A null result intent leaves the previous coupon
        // in place.
        if (requestCode == 999 && data != null) {
            LogUtils.d("sdasadasw", "==========");
            // A missing 'data' extra sets coupon to null, which resets the labels to no coupon and
            // the full 9.9 price.
            coupon = (Coupon) data.getSerializableExtra("data");

            if (mPayRootView != null) {
                TextView tvSeeCoupon = (TextView) mPayRootView.findViewById(R.id.tv_see_coupon);
                TextView tvPayMoney = (TextView) mPayRootView.findViewById(R.id.tv_pay_money);
                if (coupon == null) {
                    LogUtils.d("abcdefg", "coupon==null");
                    if (mPayRootView != null) {
                        tvSeeCoupon.setText("不选择优惠券");
                        tvSeeCoupon.setTextColor(getResources().getColor(R.color.color_333333));
                        tvPayMoney.setText("9.9元");
                    }
                } else {
                    LogUtils.d("abcdefg", "coupon!=null");
                    if (mPayRootView != null) {
                        // Example: a coupon amount of 3 gives the label "-3.0元" and a total of 9.9
                        // - 3.0 = 6.9, shown as "6.9元". %.1f also hides floating-point noise, so
                        // 9.9 - 2.2 = 7.700000000000001 shows as "7.7".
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

    /**
     * Runs after a payment succeeds, or straight after a way-4 order. Only a code 0 reply chains
     * to requestData(String), which leaves the indicator up until it finishes. Any other code just
     * dismisses it.
     */
    private void requestData() {
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.lawconsult.example/api/user/getLawyerLastDuration.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                DurationBean durationBean = GsonTools.changeGsonToBean(s, DurationBean.class);
                if (durationBean.getCode() == 0) {
                    requestData(mLawyerPhone);
                } else {
                    LoadingUtil.dismiss();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    //支付宝支付
    private void pay(String requestData) {

        // Only onSuccess moves the flow on. Dealing only logs, and an error or cancel toasts and
        // leaves the activity open.
        Alipay alipay = new Alipay(this, requestData, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                requestData();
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

    //微信支付
    public void payWet(final WetPayInfo.DataBean data) {
        // Without an appid nothing happens and no message is shown. Otherwise WXPay is initialised
        // with that appid before doPay.
        if (data.getAppid() != null) {
            WXPay.init(getApplicationContext(), data.getAppid());
            WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    requestData();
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

    //支付结果解析
    private boolean errorResult(int code, String message) {
        // Returns true only for code 0. RELOGIN or REFRESH open the expired-account dialog, and
        // any other code toasts the message. Both of those return false.
        boolean ordinal;
        if (code == Code.RELOGIN || code == Code.REFRESH) {
            //账号过期
            DialogUtil.initNormalDialog(this);
            ordinal = false;
        } else if (code == 0) {
            ordinal = true;
        } else {
            ordinal = false;
            showShortToast(message);
        }
        return ordinal;
    }

    //查询与律师聊天的结束时间，成功后返回上一页
    private void requestData(String userId) {
        // Ends the chain started by requestData(). Every path here dismisses the loading
        // indicator, and only a code 0 reply closes the activity.
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerMobile", userId);
        request.setUrl("https://user.lawconsult.example/api/user/getUserImCount.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                FindLawyerBean findLawyerBean = GsonTools.changeGsonToBean(s, FindLawyerBean.class);
                if (findLawyerBean.getCode() == 0) {
                    long endTime = findLawyerBean.getData().getEndTime();
                    Intent intent = new Intent();
                    intent.putExtra("userId", mLawyerPhone);
                    intent.putExtra("ease_end_time", endTime);

                    // Result code 3 is how the caller recognises a completed purchase carrying
                    // 'userId' and 'ease_end_time'.
                    setResult(3, intent);
                    finish();
                } else {
                    ToastUitl.showShort(findLawyerBean.getMessage());
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

}
