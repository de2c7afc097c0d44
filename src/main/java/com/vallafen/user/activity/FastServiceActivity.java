/*
 * Screen for publishing a quick consultation to a lawyer and paying for it. The intent supplies
 * the price, lawyer id and a phone value; the user picks Alipay or WeChat, and the release button
 * hands off to the inherited pay window, which comes back through doafterPay. gotoPay creates the
 * order, then either starts the matching payment SDK or, for payment type 4, skips payment. Each
 * success path then calls requestData, which checks the duration for the saved release id and, if
 * that succeeds, requests the IM count for the lawyer. The screen finishes with result code 3 only
 * when that last call succeeds. typeMoney and mReleaseId are shared across these steps and
 * callbacks.
 */
package com.vallafen.user.activity;

import android.content.Intent;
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
import com.vallafen.user.bean.DurationBean;
import com.vallafen.user.bean.FindLawyerBean;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ToastUitl;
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

import org.json.JSONException;
import org.json.JSONObject;

public class FastServiceActivity extends BaseSwipeBackCompatActivity{

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.reward_price_tv)
    TextView mRewardPriceTv;
    @Bind(R.id.alipay_state_icon_iv)
    ImageView mAlipayStateIconIv;
    @Bind(R.id.wet_pay_state_iv)
    ImageView mWetPayStateIv;

    /**
     * Stays 2 until a payment row is tapped or doafterPay supplies a value; gotoPay's response
     * handler branches on it.
     */
    private int typeMoney = 2; // 支付方式: 1: 微信, 2：支付宝, 4: 无需支付

    /**
     * Used only when no intent is present; otherwise initData overwrites it with the fastPrice
     * extra, even if that extra is absent.
     */
    private String mFastPrice = "9.9";
    private String mLawyerId;
    private String mLawyerPhone;
    /**
     * Set from the order response in gotoPay before any payment starts, and read later by
     * requestData to query the duration for this release.
     */
    private String mReleaseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_service;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if(intent!=null){
            // The extra is shown unchanged as the displayed price and is sent unchanged as the
            // order amount.
            mFastPrice=intent.getStringExtra("fastPrice");
            mRewardPriceTv.setText(mFastPrice);
            mLawyerId=intent.getStringExtra("lawyerId");
            mLawyerPhone=DatasUtil.entryString(intent.getStringExtra("userId"));
        }
        // 打开界面默认设置为支付宝支付
        mAlipayStateIconIv.setBackgroundResource(R.drawable.selected);


        mLeftIv.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.fast_consult_release));
        mIvRight.setVisibility(View.GONE);
    }


    /**
     * The pay rows keep typeMoney and the two state icons in step: the chosen row shows the
     * selected drawable and the other row shows the normal one.
     */
    @OnClick({R.id.left_iv, R.id.pay_rl, R.id.wet_pay_rl, R.id.release_btn})
    public void onClick(View v) {
        switch (v.getId()){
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
            // This button does not read typeMoney directly; the payment type that is finally used
            // comes back through doafterPay.
            case R.id.release_btn:
                //快速咨询快捷支付时长填24h
                showPayWindowWithTime(mFastPrice, mRewardPriceTv,"24小时", 2);
                break;

        }
    }

    /**
     * Overrides the base class's post-selection hook, so the payway given here replaces any row
     * choice before the order request is built.
     */
    @Override
    protected void doafterPay(int payWay) {
        typeMoney = payWay;
        gotoPay();
    }

    /**
     * Posts the order with the current typeMoney as payway. The loading dialog shown here is
     * dismissed first in either callback, before any branch runs. The branch is picked by
     * typeMoney when the response arrives, and a value other than 1, 2 or 4 does nothing after
     * dismissing.
     */
    private void gotoPay() {
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.setUrl("https://user.service.example/api/user/consult/saveStoreFastConsult.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("orderType", 1);
        request.put("amount", mFastPrice);
        request.put("lawyerId", mLawyerId);
        request.put("payway", typeMoney);
        request.put("systemName", BaseApplication.getSystemName());

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LoadingUtil.dismiss();
                // For Alipay the order string in the payload is URL-decoded before it goes to the
                // SDK, and the release id is saved first so requestData can use it after payment.
                if (typeMoney == 2) {
                    PayInfo payInfoBean = GsonTools.changeGsonToBean(s, PayInfo.class);
                    boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (isSuccess) {
                        mReleaseId = payInfoBean.getData().getReleaseId();
                        pay(URLDecoder.decode(payInfoBean.getData().getPayInfo()));
                    }

                } else if (typeMoney == 1) {
                    // The data bean is read before the code is checked; it is used only when
                    // errorResult reports success.
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(s, WetPayInfo.class);
                    WetPayInfo.DataBean payInfoData = payInfoBean.getData();
                    boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (isSuccess) {
                        mReleaseId = payInfoBean.getData().getReleaseId();
                        payWet(payInfoData);
                    }

                }else if(typeMoney == 4){
                    // Type 4 has no payment step. The release id is read from the integer data.id
                    // field and converted to a string, and requestData runs at once; a JSON error
                    // shows the parse-error toast.
                    try{
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if(code==0){
                            final JSONObject obj = jsonObject.getJSONObject("data");
                            mReleaseId = obj.getInt("id")+"";
                            requestData();
                        }else{
                            showShortToast(jsonObject.getString("message"));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        showShortToast(getString(R.string.parse_error));
                    }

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

    private void pay(String s) {
        Alipay alipay = new Alipay(FastServiceActivity.this,
                s, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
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
        }
        );
        alipay.doPay();
    }


    /**
     * Starts WeChat pay only when the payload carries an appid; without one, nothing happens and
     * no message is shown. The API is initialised with that appid before each payment.
     */
    public void payWet(WetPayInfo.DataBean data) {
        if (data.getAppid() != null) {
            WXPay.init(getApplicationContext(), data.getAppid());  //初始化微信api
            WXPay.getInstance().doPay(data, wxPayResultCallBack);
        }
    }

    /**
     * Shared by every WeChat payment from this screen; only onSuccess goes on to requestData.
     */
    private WXPay.WXPayResultCallBack wxPayResultCallBack = new WXPay.WXPayResultCallBack() {
        @Override
        public void onSuccess() {
            requestData();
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
    };
    /**
     * First of two chained follow-up calls. It shows loading and, on code 0, keeps it visible
     * while requestData(mLawyerPhone) runs, because that second call dismisses it. Any other code
     * dismisses it without a message.
     */
    private void requestData() {
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.service.example/api/user/getLawyerLastDuration.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                DurationBean durationBean = GsonTools.changeGsonToBean(s,DurationBean.class);
                if(durationBean.getCode()==0){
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
    /**
     * Maps a response code to a success flag. RELOGIN and REFRESH open the normal dialog, 0
     * returns true, and any other code shows the server message. Only 0 returns true.
     */
    private boolean errorResult(int code, String message) {
        boolean success = false;
        if (code == Code.RELOGIN || code == Code.REFRESH) {
            DialogUtil.initNormalDialog(this);
        } else if (code == 0) {     //返回正常
            success = true;
        } else {            //如果不是code = 0 就是服务器返回错误
            showShortToast(message);
        }
        return success;
    }

    /**
     * On code 0 it takes endTime from the response and returns it, with the lawyer phone value, to
     * the caller. On any other code the screen stays open and the server message is shown. Loading
     * is dismissed in every case.
     */
    private void requestData(String lawyerMobile) {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerMobile", lawyerMobile);
        request.setUrl("https://user.service.example/api/user/getUserImCount.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                FindLawyerBean findLawyerBean = GsonTools.changeGsonToBean(s, FindLawyerBean.class);
                if (findLawyerBean.getCode() == 0) {
                    long ease_end_time = findLawyerBean.getData().getEndTime();
                    Intent intent = new Intent();
                    intent.putExtra("userId",mLawyerPhone);
                    intent.putExtra("ease_end_time", ease_end_time);
                    // Result code 3 carries the userId and ease_end_time extras back to the
                    // activity that started this screen.
                    setResult(3,intent);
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
