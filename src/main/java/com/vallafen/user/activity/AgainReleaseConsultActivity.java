/*
 * Shows an earlier consultation request passed in as a MixBean and lets the user pay its reward
 * again. initView reads the bean and a skip flag from the Intent, initData fills the views, and
 * onClick either switches the chosen pay way (typeMoney) or opens the payment window. doafterPay
 * then posts the pay request, and its response leads to the Alipay SDK (way 2), the WeChat SDK
 * (way 1) or an immediate result (way 4). Each success path posts a Refresh event, finishes the
 * screen and, when the skip flag is set, opens the consult order list.
 */
package com.vallafen.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.orderlist.ConsultOrderActivity;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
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

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AgainReleaseConsultActivity extends BaseSwipeBackCompatActivity {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.category_text_tv)
    TextView mCategoryTextTv;
    @Bind(R.id.description_tv)
    TextView mDescriptionTv;
    @Bind(R.id.attitude_tv)
    TextView mAttitudeTv;
    @Bind(R.id.attitude_ll)
    LinearLayout mAttitudeLl;
    @Bind(R.id.purpose_tv)
    TextView mPurposeTv;
    @Bind(R.id.purpose_ll)
    LinearLayout mPurposeLl;
    @Bind(R.id.reward_days_tv)
    TextView mRewardDaysTv;
    @Bind(R.id.reward_price_tv)
    TextView mRewardPriceTv;
    @Bind(R.id.alipay_state_icon_iv)
    ImageView mAlipayStateIconIv;
    @Bind(R.id.wet_pay_state_iv)
    ImageView mWetPayStateIv;
    @Bind(R.id.release_btn)
    Button mReleaseBtn;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    /**
     * Extra key shared by startAction, which writes the bean, and initView, which reads it back.
     */
    private static final String CONSULT_BEST_RELEASE_KEY = "consult_best_release_key";
    private MixBean mMixBean;
    private int mReleaseId;
    /**
     * Pay way: 2 means Alipay and 1 WeChat; it starts at 2 to match the Alipay icon that initData
     * marks as selected.
     */
    private int typeMoney = 2;
    /**
     * Copied from the skip extra; when true, every successful payment also opens
     * ConsultOrderActivity right after finish.
     */
    private boolean isSkip;
    private static final String CONSULT_SKIP_KEY = "skip_key";

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // The skip flag is read only when a bean is present; without one, mMixBean stays null,
        // isSkip stays false and initData leaves the detail views untouched.
        if (intent.getSerializableExtra(CONSULT_BEST_RELEASE_KEY) != null) {
            mMixBean = (MixBean) intent.getSerializableExtra(CONSULT_BEST_RELEASE_KEY);
            isSkip = intent.getBooleanExtra(CONSULT_SKIP_KEY, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_again_release;
    }


    public static void startAction(Context context, MixBean mixBean) {
        startAction(context, mixBean, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the context to be a non-Activity one, such as the application
     * context.
     */
    public static void startAction(Context context, MixBean mixBean, boolean isHome) {
        Intent intent = new Intent(context, AgainReleaseConsultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CONSULT_BEST_RELEASE_KEY, mixBean);
        // isHome is stored under the skip key, so callers that pass true get the order list opened
        // after paying.
        intent.putExtra(CONSULT_SKIP_KEY, isHome);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        if (mMixBean != null) {
            // Tag 2 and tag 3 each choose a title; any other tag keeps the title the layout
            // already holds.
            int tag = mMixBean.getTag();
            // This id is sent as releaseId in requestPayData; it stays 0 when no bean was passed.
            mReleaseId = mMixBean.getId();
            if (tag == 2) {
                mTvTitle.setText(getString(R.string.best_consult_release));
            } else if (tag == 3) {
                mTvTitle.setText(getString(R.string.fast_consult_release));
            }
            mCategoryTextTv.setText(DatasUtil.getType(mMixBean.getType()));
            // The attitude and purpose rows are hidden when their text is empty; their text views
            // are still filled below.
            if (StringUtils.isEmpty(mMixBean.getAttitude())) {
                mAttitudeLl.setVisibility(View.GONE);
            } else {
                mAttitudeLl.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(mMixBean.getAim())) {
                mPurposeLl.setVisibility(View.GONE);
            } else {
                mPurposeLl.setVisibility(View.VISIBLE);
            }

            mDescriptionTv.setText(mMixBean.getIntro());
            mAttitudeTv.setText(mMixBean.getAttitude());
            mPurposeTv.setText(mMixBean.getAim());
            // Days get a unit suffix, so 7 is shown as "7天".
            mRewardDaysTv.setText(mMixBean.getDays() + "天");
            // This text is what release_btn checks and what requestPayData sends as payBalance, so
            // the request always carries the amount that is shown.
            mRewardPriceTv.setText(String.valueOf(mMixBean.getAmount()));
        }
        mLeftIv.setVisibility(View.VISIBLE);
        // Marks Alipay as selected, matching the starting value of typeMoney.
        mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
    }

    @OnClick({R.id.left_iv, R.id.release_btn, R.id.wet_pay_rl, R.id.pay_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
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
            case R.id.release_btn:
                // 支付
                if (!StringUtils.isEmpty(mRewardPriceTv.getText().toString())) {
                    showPayWindow(mRewardPriceTv.getText().toString(), mAttitudeTv);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void doafterPay(int payWay) {
        // The pay way chosen in the payment window replaces the one chosen on screen; it decides
        // both the payway parameter and how the response is parsed.
        typeMoney = payWay;
        requestPayData(typeMoney);
    }


    private void requestPayData(int typeMoney) {
        // The loading indicator shown here is dismissed first thing in onResponse.
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.put("releaseId", mReleaseId);
        request.setUrl("https://user.app.example/api/user/release/toPayBalance.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("payway", typeMoney);
        request.put("payBalance", mRewardPriceTv.getText().toString());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LoadingUtil.dismiss();
                // This reads the method parameter, which hides the field, so a tap that changes
                // the field while the request is running does not change how its response is
                // parsed.
                if (typeMoney == 2) {
                    PayInfo info = GsonTools.changeGsonToBean(json, PayInfo.class);
                    if (info.getCode() == 0) {
                        // The order string is URL-decoded before it reaches Alipay; the
                        // one-argument URLDecoder.decode uses the platform default charset.
                        pay(URLDecoder.decode(info.getData().getPayInfo()));
                    } else {
                        showShortToast(info.getMessage());
                    }
                } else if (typeMoney == 1) {
                    // The WeChat data is taken before the code check, but it is used only when the
                    // code is 0.
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(json, WetPayInfo.class);
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    if (payInfoBean.getCode() == 0) {
                        payWet(data);
                    } else {
                        showShortToast(payInfoBean.getMessage());
                    }
                } else if (typeMoney == 4) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            showShortToast("支付成功");
                            Refresh refresh = new Refresh();
                            refresh.setRefresh(true);
                            EventBus.getDefault().post(refresh);
                            // finish is called before startDetailActivity; both run, because
                            // finish only schedules the close and this activity can still start
                            // the order list.
                            finish();
                            if (isSkip) {
                                startDetailActivity();
                            }
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showShortToast(getString(R.string.parse_error));
                    }
                }
            }
        });
        HttpUtils.post(request);
    }

    private void pay(String payInfo) {
        // onSuccess here repeats the success steps of way 4; onDealing only logs and leaves the
        // screen open.
        final Alipay alipay = new Alipay(this, payInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                showShortToast("支付成功");
                Refresh refresh = new Refresh();
                refresh.setRefresh(true);
                EventBus.getDefault().post(refresh);
                finish();
                if (isSkip) {
                    startDetailActivity();
                }
                LogUtils.i("支付宝===", "支付成功");
            }

            @Override
            public void onDealing() {
                LogUtils.i("支付宝===", "支付中");
            }

            // Error and cancel only show a toast and log, and the screen stays open so the user
            // can pay again.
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


    private void startDetailActivity() {
        Bundle bundle = new Bundle();
        // Passes order_category 2 to the order list screen.
        bundle.putInt("order_category", 2);
        startActivity(ConsultOrderActivity.class, bundle);
    }

    public void payWet(WetPayInfo.DataBean data) {
        // WXPay is set up again with the server's app id before each payment; a null app id skips
        // the payment with no message, and the loading indicator is already gone.
        if (data.getAppid() != null) {
            WXPay.init(getApplicationContext(), data.getAppid());
            WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    showShortToast("支付成功");
                    LogUtils.i("微信===", "支付成功");
                    Refresh refresh = new Refresh();
                    refresh.setRefresh(true);
                    EventBus.getDefault().post(refresh);
                    finish();
                    if (isSkip) {
                        startDetailActivity();
                    }
                }

                // WeChat failure or cancel only shows a toast and logs, keeping the screen open
                // for another try.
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
}
