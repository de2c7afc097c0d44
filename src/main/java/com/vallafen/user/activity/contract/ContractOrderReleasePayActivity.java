/*
 * Handles the payment step for releasing a contract order: it shows the amount from the launching
 * intent, lets the user pick Alipay or WeChat Pay and full or part payment, then posts the order
 * and hands the server reply to the matching payment client. initData reads the extras and
 * highlights Alipay to match the default typeMoney. The click and radio handlers update typeMoney
 * and mMargin, which sendRequest reads when the release button is pressed. errorResult vets the
 * reply code, and on code 0 the reply goes to pay or payWet, whose success callbacks open
 * ReleaseSuccessActivity.
 */
package com.vallafen.user.activity.contract;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.ReleaseSuccessActivity;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ContractOrderReleasePayActivity extends BaseSwipeBackCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.contract_rg)
    RadioGroup mContractRg;
    @Bind(R.id.amount_tv)
    TextView mAmountTv;
    @Bind(R.id.pay_rl)
    RelativeLayout mPayRl;
    @Bind(R.id.wet_pay_rl)
    RelativeLayout mWetPayRl;
    @Bind(R.id.release_btn)
    Button mReleaseBtn;
    //支付方式 1代表微信  2代表支付宝
    private int typeMoney = 2;
    @Bind(R.id.alipay_state_icon_iv)
    ImageView mAlipayStateIconIv;
    @Bind(R.id.wet_pay_state_iv)
    ImageView mWetPayStateIv;
    /**
     * Full amount string from the extras, kept so the full-payment radio can restore it after part
     * payment replaced the display.
     */
    private String mAmount;
    /**
     * Title selector from the extras: 5 and 6 pick the two titles, and any other value leaves the
     * layout's title.
     */
    private int mTag;
    /**
     * Deposit sent with the order; it stays 0 until part payment is chosen and is reset to 0 by
     * full payment.
     */
    private int mMargin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract__pay_release;
    }

    @Override
    public void initData() {
        mLeftIv.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTag = bundle.getInt("tag");
            if (mTag == 5) {
                mTvTitle.setText(getString(R.string.contract_order_release_pay));
            } else if (mTag == 6) {
                mTvTitle.setText(getString(R.string.contract_audit_release_pay));
            }
            mAmount = bundle.getString("amount");
            mAmountTv.setText(mAmount);
        }
        mIvRight.setVisibility(View.GONE);
        // Alipay is highlighted at start because typeMoney starts at 2; changing one without the
        // other leaves the icons out of step with what sendRequest sends.
        mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
        // Registered after mAmount is set, so onCheckedChanged finds the amount read from the
        // extras.
        mContractRg.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.info_ll, R.id.left_iv, R.id.pay_rl, R.id.release_btn, R.id.wet_pay_rl})
    public void onClick(View view) {
        // Extras are re-read on every click; the info and release cases do nothing when the
        // activity was started without extras.
        final Bundle bundle = getIntent().getExtras();
        switch (view.getId()) {
            case R.id.info_ll:
                if (bundle != null) {
                    // Forwards the whole extras bundle unchanged to the detail screen.
                    startActivity(ContractOrderDetailActivity.class, bundle);
                }
                break;
            case R.id.left_iv:
                finish();
                break;
            case R.id.pay_rl:
                typeMoney = 2;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                break;
            case R.id.release_btn:
                if (bundle != null) {
                    // Every order field is copied from the extras; only mMargin and, inside
                    // sendRequest, typeMoney come from choices made on this screen.
                    int type = bundle.getInt("type");
                    int tag = bundle.getInt("tag");
                    String intro = bundle.getString("intro");
                    String page = bundle.getString("page");
                    int level = bundle.getInt("level");
                    String province = bundle.getString("province");
                    String city = bundle.getString("city");
                    String letter_province = bundle.getString("letter_province");
                    String letter_city = bundle.getString("letter_city");
                    String email = bundle.getString("email");
                    int isOpen = bundle.getInt("isOpen");
                    String amount = bundle.getString("amount");
                    String days = bundle.getString("days");
                    String img = bundle.getString("img");
                    LogUtils.i("提交的数据" + type + "" + tag + "" + intro + page + level + "" + province + city + letter_province + letter_city + email + isOpen + amount + days);
                    sendRequest(tag, type, intro, page, level, province, city, letter_province, letter_city, email, isOpen, days, amount, mMargin, img);
                }
                break;
            case R.id.wet_pay_rl:
                typeMoney = 1;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                break;
        }
    }

    private void sendRequest(int tag, int type, String intro, String page, int level, String province, String city, String receiverProvince, String receiverCity, String userEmail, int isOpen, String days, String amount, int margin,String img) {
        // Loading is dismissed in both onResponse and onError, so the indicator closes whichever
        // way the request ends.
        LoadingUtil.showLoading(this, false);
        com.vallafen.user.okhttp.Request request = new com.vallafen.user.okhttp.Request();
        request.setUrl("https://user.sample-app.example/api/user/contract/save.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("tag", tag);
        request.put("type", type);
        request.put("intro", intro);
        request.put("page", page);
        request.put("level", level);
        request.put("province", province);
        request.put("city", city);
        request.put("receiverProvince", receiverProvince);
        request.put("receiverCity", receiverCity);
        request.put("userEmail", userEmail);
        request.put("isOpen", isOpen);
        request.put("img",img);
        // Drops the last character of days, so a four-character value sends its first three.
        request.put("days", days.substring(0, days.length() - 1));
        request.put("serviceDays", "0");
        // The full amount; the margin, when part payment is checked, goes separately.
        request.put("amount", amount);
        request.put("margin", margin);
        // 1 or 2 as chosen on this screen; the reply is later parsed according to this same field.
        request.put("payway", typeMoney);
        request.put("systemName", BaseApplication.getSystemName());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String json, okhttp3.Request request, @Nullable Response response) {
                LoadingUtil.dismiss();
                // typeMoney is read again when the reply arrives rather than captured at send
                // time, so the parse branch follows the method selected at that moment.
                if (typeMoney == 2) {
                    PayInfo aliPorder = GsonTools.changeGsonToBean(json, PayInfo.class);
                    boolean success = errorResult(aliPorder.getCode(), aliPorder.getMessage());
                    if (success) {
                        // The order string from the Alipay reply is URL-decoded before it is
                        // handed to the Alipay client.
                        pay(URLDecoder.decode(aliPorder.getData().getPayInfo()));
                    }
                } else if (typeMoney == 1) {
                    WetPayInfo wetPayInfo = GsonTools.changeGsonToBean(json, WetPayInfo.class);
                    // The data bean is taken before the code check but used only when errorResult
                    // accepts the code.
                    WetPayInfo.DataBean wetPayInfoData = wetPayInfo.getData();
                    boolean success = errorResult(wetPayInfo.getCode(), wetPayInfo.getMessage());
                    if (success) {
                        payWet(wetPayInfoData);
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

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // Only the two known radio ids are handled; any other checked id changes nothing.
        switch (checkedId) {
            case R.id.all_pay_rb:
                mAmountTv.setText(mAmount);
                mMargin = 0;
                break;
            case R.id.section_pay_rb:
                // With no amount in the extras, the margin and the display stay as they were.
                if (!StringUtils.isEmpty(mAmount)) {
                    double amount = Double.parseDouble(mAmount);
                    // Part payment is 10% of the amount, truncated to whole units, with a floor of
                    // 50: 1234.5 gives 123, while 300 gives 30, which is then raised to 50.
                    mMargin = (int) (amount * 0.1d);
                    if (mMargin < 50) {
                        mMargin = 50;
                    }
                    mAmountTv.setText(String.valueOf(mMargin));
                }
                break;
        }
    }

    /**
     * Splits a comma-separated list of image names into full URLs by prefixing the picture host.
     * Empty pieces are skipped, and empty or null input gives an empty list rather than null, so
     * "a.jpg,,b.jpg" yields two URLs.
     */
    public List<String> getPictureList(String pictures) {
        List<String> list;
        if (!TextUtils.isEmpty(pictures)) {
            list = new ArrayList<String>();
            String[] array = pictures.split(",");
            if (array != null && array.length > 0) {
                for (String a : array) {
                    if (!TextUtils.isEmpty(a)) {
                        String url = "http://pic.sample-app.example/" + a;
                        list.add(url);
                    }
                }
            }

        } else {
            list = new ArrayList<String>();
        }
        return list;
    }

    //支付宝支付
    private void pay(String payInfo) {
        // Only onSuccess leaves this screen; the other outcomes only toast or log.
        Alipay alipay = new Alipay(this, payInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                startActivity(ReleaseSuccessActivity.class, true);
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
     * 微信支付
     */
    public void payWet(WetPayInfo.DataBean wetPayInfoData) {
        // Nothing happens when the reply carries no app id.
        if (wetPayInfoData.getAppid() != null) {
            // Uses the application context and the app id from the server reply, with init called
            // before getInstance.
            WXPay.init(getApplicationContext(), wetPayInfoData.getAppid());    //初始化微信api
            WXPay.getInstance().doPay(wetPayInfoData, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    LogUtils.i("微信===", "支付成功");
                    startActivity(ReleaseSuccessActivity.class, true);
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
     * 返回结果：成功返回 true，需要重新登录时跳转登录页，其他情况提示错误信息
     */
    private boolean errorResult(int code, String message) {
        boolean isSuccess = false;
        // Relogin and refresh codes are checked first, so they open the login screen with no toast
        // and count as failure; code 0 is the only success.
        if (code != Code.RELOGIN && code != Code.REFRESH) {
            if (code == 0) {
                isSuccess = true;
            } else {
                showShortToast(message);
            }
        } else {
            startActivity(NewLoginActivity.class);
        }
        return isSuccess;
    }
}
