/*
 * Screen for buying a private lawyer service for a fixed period. It shows the lawyer passed in
 * through the launching Intent, fetches the week, month, quarter and year prices, and lets the
 * user pick a period and a payment way. The choice is held in privateLawyerType, typeMoney and
 * mPrice: onClick updates them and goToPay sends them. The base-class hook doafterPay stores the
 * payway it is given and calls goToPay, whose response branches on typeMoney into Alipay, WXPay or
 * a direct result. Each success path closes this screen and two earlier ones, records the purchase
 * in shared preferences and opens the phone consult screen.
 */
package com.vallafen.user.activity.find;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.PriceBean;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.AppManager;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.TimeUtil;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DialogUtil;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定向服务购买界面
 */
public class BuyPrivateLawyerServiceActivity extends BaseSwipeBackCompatActivity {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.alipay_state_icon_iv)
    ImageView mAlipayStateIconIv;
    @Bind(R.id.wet_pay_state_iv)
    ImageView mWetPayStateIv;
    @Bind(R.id.type_1_ll)
    LinearLayout mType1Ll;
    @Bind(R.id.type_2_ll)
    LinearLayout mType2Ll;
    @Bind(R.id.type_3_ll)
    LinearLayout mType3Ll;
    @Bind(R.id.type_4_ll)
    LinearLayout mType4Ll;
    @Bind(R.id.month_price_tv)
    TextView mMonthPriceTv;
    @Bind(R.id.season_price_tv)
    TextView mSeasonPriceTv;
    @Bind(R.id.year_price_tv)
    TextView mYearPriceTv;
    @Bind(R.id.wek_price_tv)
    TextView mWekPriceTv;
    @Bind(R.id.tv_date_week)
    TextView mTvDateWeek;
    @Bind(R.id.tv_month_week)
    TextView mTvMonthWeek;
    @Bind(R.id.tv_season_week)
    TextView mTvSeasonWeek;
    @Bind(R.id.tv_date_year)
    TextView mTvDateYear;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.avatar_civ)
    ImageView mAvatarCiv;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_local)
    TextView mTvLocal;

    /**
     * Payment way sent to the server. onClick sets 2 for pay_rl and 1 for wet_pay_rl, and goToPay
     * also handles 4. Any other value leaves the response unhandled. The default of 2 matches the
     * icon preselected in initData.
     */
    private int typeMoney = 2;      //支付类型
    /**
     * Defaults to 0 (week), which matches the row initData marks as selected.
     */
    private int privateLawyerType;  //定向服务类型（0:按周 1:按月 2：按季度 3：按年 ）
    private String lawyerLevel;
    /**
     * Stays 0 when the launching Intent lacks the extra.
     */
    private int mLawyerId;
    /**
     * Null until the price request succeeds or a period row is tapped; this is the amount handed
     * to showPayWindow.
     */
    private String mPrice;

    /**
     * The layout must contain every id the generated binder requires, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_service;
    }

    /**
     * Reads the extras written by startAction; the key names must match on both sides.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mLawyerId = intent.getIntExtra("private_lawyer_id", 0);
            lawyerLevel = intent.getStringExtra("private_lawyer_level");

            mTvName.setText(intent.getStringExtra("lawyerName"));
            mTvLocal.setText(intent.getStringExtra("lawyerLocal"));

            ImageLoaderUtils.displayRound(this, mAvatarCiv, intent.getStringExtra("lawyerPhoto"));
        }
        // Preselects the first payment icon so the screen agrees with typeMoney's default of 2.
        mAlipayStateIconIv.setBackgroundResource(R.drawable.selected);
        // Expiry labels are today plus a fixed number of days, 7, 30, 90 and 365, not calendar
        // months. For example, a week bought today shows the date seven days ahead followed by the
        // expiry suffix.
        mTvDateWeek.setText("(" + TimeUtil.getStringByOffset(new Date(), TimeUtil.dateFormatYMDofChinese, Calendar.DATE, 7) + "失效)");
        mTvDateYear.setText("(" + TimeUtil.getStringByOffset(new Date(), TimeUtil.dateFormatYMDofChinese, Calendar.DATE, 365) + "失效)");
        mTvMonthWeek.setText("(" + TimeUtil.getStringByOffset(new Date(), TimeUtil.dateFormatYMDofChinese, Calendar.DATE, 30) + "失效)");
        mTvSeasonWeek.setText("(" + TimeUtil.getStringByOffset(new Date(), TimeUtil.dateFormatYMDofChinese, Calendar.DATE, 90) + "失效)");

        mLeftIv.setVisibility(View.VISIBLE);
        mTvTitle.setText("购买私人律师服务");
        mIvRight.setVisibility(View.GONE);
        // The week row is preselected to match privateLawyerType 0. The price request comes last
        // so every view is set up before its response fills the labels.
        mType1Ll.setSelected(true);
        requestPriceData();
    }

    //获取私人律师服务价格
    private void requestPriceData() {
        // Posts the lawyer level and access token. On code 0 it fills all four price labels and
        // shows the week price as the current price, because week is the preselected period. Any
        // other code shows the server's message.
        Request request = new Request<>();
        request.setUrl("https://api.app.example/api/user/getPrivateLawyerPrise.do");
        request.put("lawyerLevevl", lawyerLevel);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, okhttp3.Request request, @Nullable Response response) {
                PriceBean priceBean = GsonTools.changeGsonToBean(t, PriceBean.class);
                if (priceBean.getCode() == 0) {
                    PriceBean.DataBean detailsBean = priceBean.getData();
                    mMonthPriceTv.setText(detailsBean.getMonth());
                    mSeasonPriceTv.setText(detailsBean.getQuarter());
                    mWekPriceTv.setText(detailsBean.getWeek());
                    mYearPriceTv.setText(detailsBean.getYear());
                    mPriceTv.setText(detailsBean.getWeek());
                    // Keeps mPrice in step with the summary so paying without tapping a row uses
                    // the week price.
                    mPrice = detailsBean.getWeek();
                } else
                    showShortToast(priceBean.getMessage());
            }
        });
        HttpUtils.post(request);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity Context. The five
     * extras here are the only inputs initData reads.
     */
    public static void startAction(Context context, int lawyerId, String lawyerLevel, String nickname, String photo,
                                   String lawyerLocal) {
        Intent intent = new Intent(context, BuyPrivateLawyerServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("private_lawyer_id", lawyerId);
        intent.putExtra("private_lawyer_level", lawyerLevel);
        intent.putExtra("lawyerName", nickname);
        intent.putExtra("lawyerPhoto", photo);
        intent.putExtra("lawyerLocal", lawyerLocal);
        context.startActivity(intent);
    }

    /**
     * One handler for every bound click. Period rows set the type code, select only the tapped row
     * and copy that row's price label into mPrice and the summary. For example, tapping type_3_ll
     * sets privateLawyerType to 2 and mPrice to the quarter label's text.
     */
    @OnClick({R.id.left_iv, R.id.pay_rl, R.id.wet_pay_rl, R.id.tv_pay, R.id.type_1_ll,
            R.id.type_2_ll, R.id.type_3_ll, R.id.type_4_ll, R.id.profile_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.type_1_ll:      //按周
                privateLawyerType = 0;
                mType1Ll.setSelected(true);
                mType2Ll.setSelected(false);
                mType3Ll.setSelected(false);
                mType4Ll.setSelected(false);
                // The price comes from the label text, so before the price response arrives it is
                // whatever the layout initially shows.
                mPrice = mWekPriceTv.getText().toString();
                mPriceTv.setText(mWekPriceTv.getText().toString());
                break;
            case R.id.type_2_ll:     //按月
                privateLawyerType = 1;
                mType1Ll.setSelected(false);
                mType2Ll.setSelected(true);
                mType3Ll.setSelected(false);
                mType4Ll.setSelected(false);
                mPrice = mMonthPriceTv.getText().toString();
                mPriceTv.setText(mMonthPriceTv.getText().toString());
                break;
            case R.id.type_3_ll:     //按季
                privateLawyerType = 2;
                mType1Ll.setSelected(false);
                mType2Ll.setSelected(false);
                mType3Ll.setSelected(true);
                mType4Ll.setSelected(false);
                mPrice = mSeasonPriceTv.getText().toString();
                mPriceTv.setText(mSeasonPriceTv.getText().toString());
                break;
            case R.id.type_4_ll:     //按年
                privateLawyerType = 3;
                mType1Ll.setSelected(false);
                mType2Ll.setSelected(false);
                mType3Ll.setSelected(false);
                mType4Ll.setSelected(true);
                mPrice = mYearPriceTv.getText().toString();
                mPriceTv.setText(mYearPriceTv.getText().toString());
                break;
            case R.id.left_iv:
                finish();
                break;
            // Payment rows only set typeMoney and swap the two icons; no request is sent until
            // payment is confirmed.
            case R.id.pay_rl:  //支付宝
                typeMoney = 2;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.selected);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                break;
            case R.id.wet_pay_rl: //微信
                typeMoney = 1;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                mWetPayStateIv.setBackgroundResource(R.drawable.selected);

                break;
            // Does not start payment itself: it passes the current price to showPayWindow, and
            // goToPay runs later through doafterPay.
            case R.id.tv_pay:
                showPayWindow(mPrice, mTvName, 2);
                break;
            case R.id.profile_rl:
                // Opens the lawyer's detail screen using the id received at launch.
                FindLawyerDetailActivity.startAction(BuyPrivateLawyerServiceActivity.this, mLawyerId);
                break;
        }
    }

    /**
     * Sends the lawyer id, payment way, period type and system name. The loading indicator is
     * dismissed on both response and error so it never stays up.
     */
    private void goToPay() {
        LoadingUtil.showLoading(this, false);
        Request request = new Request<>();
        request.setUrl("https://api.app.example/api/user/buyMyPrivateLawyer.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerId", mLawyerId);
        request.put("payway", typeMoney);
        request.put("privateLawyerType", privateLawyerType);
        request.put("systemName", BaseApplication.getSystemName());

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("sadada", t);
                LoadingUtil.dismiss();
                // For payment way 2, the response carries a URL-encoded signed order string. It is
                // decoded and handed to pay only when errorResult reports success.
                if (typeMoney == 2) {
                    PayInfo payInfo = GsonTools.changeGsonToBean(t, PayInfo.class);
                    boolean flag = errorResult(payInfo.getCode(), payInfo.getMessage());
                    if (flag) {
                        String signInfo = URLDecoder.decode(payInfo.getData().getPayInfo());
                        pay(signInfo);
                    }
                } else if (typeMoney == 1) {
                    // For payment way 1, the data block is handed to payWet only when errorResult
                    // reports success.
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(t, WetPayInfo.class);
                    WetPayInfo.DataBean wetPay = payInfoBean.getData();
                    boolean flag = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (flag)
                        payWet(wetPay);
                } else if (typeMoney == 4) {
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            // This screen is finished first; the detail and private lawyer screens
                            // are then closed through AppManager, so the back stack does not
                            // return to them.
                            finish();
                            // 关闭律师详情界面、私人律师界面
                            // 保存已购服务的状态，进入私人律师咨询界面
                            AppManager.getAppManager().finishActivity(FindLawyerDetailActivity.class);
                            AppManager.getAppManager().finishActivity(PrivateLawyerActivity.class);
                            // The stored flag records that a service has been bought; every
                            // success path writes it before opening the consult screen.
                            SharePrefUtil.saveBoolean("buy_lawyer_service", true);
                            PrivatePhoneConsultActivity.startAction(BuyPrivateLawyerServiceActivity.this, mLawyerId);
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A malformed body is reported as a parse error rather than crashing the
                        // callback.
                        e.printStackTrace();
                        showShortToast(getString(R.string.parse_error));
                    }
                }
            }

            // Network failure is reported the same way for every payment way.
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
     * Starts Alipay with the decoded signed order. Only onSuccess changes screens; onDealing just
     * logs, and errors or cancels show a toast and leave this screen open for another try.
     */
    private void pay(String payInfo) {

        Alipay mAlipay = new Alipay(this, payInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                finish();
                AppManager.getAppManager().finishActivity(FindLawyerDetailActivity.class);
                AppManager.getAppManager().finishActivity(PrivateLawyerActivity.class);
                SharePrefUtil.saveBoolean("buy_lawyer_service", true);
                PrivatePhoneConsultActivity.startAction(BuyPrivateLawyerServiceActivity.this, mLawyerId);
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
     * Does nothing when the server sent no appid, with no message shown. WXPay is initialised with
     * that appid before getInstance, on every payment.
     */
    public void payWet(WetPayInfo.DataBean wetPay) {
        if (wetPay.getAppid() != null) {
            WXPay.init(getApplicationContext(), wetPay.getAppid());
            WXPay.getInstance().doPay(wetPay, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {

                    finish();
                    AppManager.getAppManager().finishActivity(FindLawyerDetailActivity.class);
                    AppManager.getAppManager().finishActivity(PrivateLawyerActivity.class);
                    SharePrefUtil.saveBoolean("buy_lawyer_service", true);
                    PrivatePhoneConsultActivity.startAction(BuyPrivateLawyerServiceActivity.this, mLawyerId);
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
     * token过期或重新登录     处理
     *
     * @param code
     * @param msg
     * @return false：发生错误，成功是返回true
     */
    private boolean errorResult(int code, String msg) {
        // Returns true only for code 0. RELOGIN or REFRESH opens the login dialog and returns
        // false without a toast, and any other code shows msg and returns false.
        boolean isSuccess = false;
        if (code == Code.RELOGIN || code == Code.REFRESH) {
            DialogUtil.initNormalDialog(this);
        } else {
            if (code == 0) {
                isSuccess = true;
            } else {
                showShortToast(msg);
            }
        }
        return isSuccess;
    }

    /**
     * The payway given here overwrites typeMoney, so it, and not the last payment row tapped,
     * decides which branch goToPay's response takes.
     */
    @Override
    protected void doafterPay(int payway) {
        typeMoney = payway;
        goToPay();
    }

}
