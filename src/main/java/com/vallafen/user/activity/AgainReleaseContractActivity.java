/*
 * Shows the amount still owed on an order and lets the user pay it through Alipay, WeChat Pay or
 * account balance. initView reads a MixBean and a skip flag from the launching intent, and
 * initData fills the title, the amount and a read-only full-or-partial indicator from them. The
 * release button hands the displayed amount to the inherited showPayWindow. When doafterPay
 * receives a pay way, requestPayData posts it to the server and either launches the matching
 * payment SDK or finishes a balance payment from the response alone. Every success path posts a
 * Refresh event, closes the screen and, with the skip flag set, opens ConsultOrderActivity.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AgainReleaseContractActivity extends BaseSwipeBackCompatActivity {
    /**
     * Extra keys shared by startAction and initView: the first carries the MixBean, the second the
     * flag deciding whether a successful payment also opens ConsultOrderActivity.
     */
    private static final String CONTRACT_RELEASE_KEY = "contract_release_key";
    private static final String CONTRACT_SKIP_KEY = "contract_skip_key";
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.amount_tv)
    TextView mAmountTv;
    @Bind(R.id.pay_rl)
    RelativeLayout mPayRl;
    @Bind(R.id.wet_pay_rl)
    RelativeLayout mWetPayRl;
    @Bind(R.id.release_btn)
    Button mReleaseBtn;
    @Bind(R.id.alipay_state_icon_iv)
    ImageView mAlipayStateIconIv;
    @Bind(R.id.wet_pay_state_iv)
    ImageView mWetPayStateIv;
    @Bind(R.id.all_pay_rb)
    RadioButton mAllPayRb;
    @Bind(R.id.section_pay_rb)
    RadioButton mSectionPayRb;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.contract_rg)
    RadioGroup mContractRg;
    @Bind(R.id.letter_city_ll)
    LinearLayout mLetterCityLl;
    @Bind(R.id.imageView)
    ImageView mImageView;
    @Bind(R.id.wet_pay_iv)
    ImageView mWetPayIv;
    /**
     * Pay way code as requestPayData branches on it: 2 Alipay, 1 WeChat, 4 balance; it starts at 2
     * to match the icon initData marks selected.
     */
    private int typeMoney = 2;
    private int mReleaseId;
    private MixBean mMixBean;
    private boolean isSkip;

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // The skip flag is read only when a bean was passed, so isSkip can be true only alongside
        // a non-null mMixBean; without a bean, initData leaves the title and amount untouched.
        if(intent.getSerializableExtra(CONTRACT_RELEASE_KEY) != null){
            mMixBean = (MixBean) intent.getSerializableExtra(CONTRACT_RELEASE_KEY);
            isSkip = intent.getBooleanExtra(CONTRACT_SKIP_KEY,false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract__pay_release;
    }

    @Override
    public void initData() {
        // Both radio buttons are made unclickable so they only show the mode derived from the
        // margin below, never a user choice.
        mSectionPayRb.setClickable(false);
        mAllPayRb.setClickable(false);

        if (mMixBean != null){
            int tag = mMixBean.getTag();
            mReleaseId = mMixBean.getId();
            float mAmount = mMixBean.getAmount();

            // Tags 5, 6 and 4 each pick a title, and any other tag keeps the layout's own title
            // text; the same tag later becomes order_category in startDetailActivity.
            if(tag == 5){
                mTvTitle.setText(getString(R.string.contract_order_release));
            } else if(tag == 6){
                mTvTitle.setText(getString(R.string.contract_audit_release));
            } else if(tag == 4){
                mTvTitle.setText(getString(R.string.letter_file_release));
            }

            // A positive margin means partial payment: its value is shown and the partial button
            // checked. Otherwise the float amount is shown, so an amount of 1500 appears as
            // "1500.0", and that text is exactly what requestPayData later sends as payBalance.
            if(mMixBean.getMargin() > 0){
                mAmountTv.setText(String.valueOf(mMixBean.getMargin()));
                mSectionPayRb.setChecked(true);
            }else {
                mAllPayRb.setChecked(true);
                mAmountTv.setText(String.valueOf(mAmount));
            }
        }
        // Alipay is marked selected so the icons agree with typeMoney's initial value of 2.
        mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
    }

    /**
     * 发布合同页面跳转
     * @param context
     * @param mixBean
     */
    public static void startAction(Context context, MixBean mixBean,boolean isHome) {
        Intent intent = new Intent(context, AgainReleaseContractActivity.class);
        // NEW_TASK lets callers start this screen from a non-activity context; isHome arrives in
        // initView as isSkip.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CONTRACT_RELEASE_KEY,mixBean);
        intent.putExtra(CONTRACT_SKIP_KEY,isHome);
        context.startActivity(intent);
    }

    /**
     * Defaults isHome to false, so a successful payment only closes this screen.
     */
    public static void startAction(Context context, MixBean mixBean) {
        startAction(context,mixBean,false);
    }


    @OnClick({R.id.left_iv,R.id.release_btn,R.id.pay_rl, R.id.wet_pay_rl,R.id.info_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.release_btn:
                // The amount text is empty only when no bean filled it, and then the click does
                // nothing.
                if (!StringUtils.isEmpty(mAmountTv.getText().toString())){
                    showPayWindow(mAmountTv.getText().toString(),mAmountTv);
                }
                break;
            case R.id.pay_rl:
                // Picking a row updates typeMoney and swaps the two selection icons, but
                // doafterPay later overwrites typeMoney with whatever way it receives.
                typeMoney = 2;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                break;
            case R.id.wet_pay_rl:
                typeMoney = 1;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                break;
            case R.id.info_ll:
                // Order details open only when a bean was passed in.
                if(mMixBean != null){
                    OrderDetailActivity.startAction(this,mMixBean);
                }
                break;
        }
    }

    @Override
    protected void doafterPay(int payWay) {
        // The received way replaces the row selection and is passed on, so a way of 4 reaches the
        // balance branch even though no row here ever sets 4.
        typeMoney = payWay;
        requestPayData(typeMoney);
    }


    /**
     * The parameter shadows the field, and the callback tests this captured value, so the branch
     * taken always matches the way that was requested even if the field changes before the
     * response arrives.
     */
    private void requestPayData(final int typeMoney) {
        LoadingUtil.showLoading(this, false);
        Request<String> request = new Request<>();

        // mReleaseId stays 0 when no bean was passed, because initData sets it only from the bean.
        request.put("releaseId",mReleaseId);

        request.setUrl("https://user.app-backend.example/api/user/release/toPayBalance.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("payway", typeMoney);//1:微信 2:支付宝
        request.put("payBalance", mAmountTv.getText().toString());//重新支付金额
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // The loading dialog shown at the start is closed before branching, whatever the
                // pay way.
                LoadingUtil.dismiss();
                if(typeMoney == 2){//支付宝支付
                    PayInfo info = GsonTools.changeGsonToBean(s, PayInfo.class);
                    // A non-zero code shows the server's message.
                    if(info.getCode() == 0){
                        // The pay info arrives URL-encoded and is decoded before pay hands it to
                        // the Alipay client.
                        String payInfo = URLDecoder.decode(info.getData().getPayInfo());
                        pay(payInfo);
                    }else {
                        showShortToast(info.getMessage());
                    }
                }else if(typeMoney == 1){//微信支付
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(s,WetPayInfo.class);
                    // data is read before the code check but used only when the code is 0.
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    if(payInfoBean.getCode() == 0){
                        payWet(data);
                    }else {
                        showShortToast(payInfoBean.getMessage());
                    }
                }else if(typeMoney == 4){//余额支付
                    // Balance payment has no SDK step: a server code of 0 means paid, so the
                    // success steps run right here, and malformed JSON or a missing key shows the
                    // parse-error message instead.
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 0){
                            showShortToast("支付成功");
                            // Unlike the Alipay and WeChat paths, this Refresh leaves the current
                            // position unset.
                            Refresh refresh = new Refresh();
                            refresh.setRefresh(true);
                            EventBus.getDefault().post(refresh);
                            // finish comes first, and the finishing activity can still start
                            // another, so the user lands on ConsultOrderActivity with this screen
                            // already gone.
                            finish();
                            if(isSkip){
                                startDetailActivity();
                            }
                        }else {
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


    /**
     * 调度支付宝类
     *
     * @param payInfo 服务器传过来的dada
     */
    private void pay(String payInfo) {
        // Results arrive through this callback; onDealing only logs, so the screen stays open
        // while the payment is pending.
        Alipay alipay = new Alipay(this, payInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                showShortToast("支付成功");
                Refresh refresh = new Refresh();
                refresh.setRefresh(true);
                // Subscribers to the event receive position 0 along with the refresh flag.
                refresh.setCurrentPosition(0);
                EventBus.getDefault().post(refresh);
                finish();
                if(isSkip){
                    startDetailActivity();
                }
                LogUtils.i("支付宝===", "支付成功");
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

    public void payWet(WetPayInfo.DataBean data) {
        // Without an appid in the response nothing happens here and no message is shown.
        if(data.getAppid() != null){
            // init runs with the server's appid each time, before getInstance is used to pay.
            WXPay.init(getApplicationContext(), data.getAppid());
            WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    showShortToast("支付成功");
                    LogUtils.i("微信===", "支付成功");
                    Refresh refresh = new Refresh();
                    refresh.setRefresh(true);
                    refresh.setCurrentPosition(0);
                    EventBus.getDefault().post(refresh);
                    finish();
                    if(isSkip){
                        startDetailActivity();
                    }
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
     * 跳转到详情界面
     */
    private void startDetailActivity(){
        Bundle bundle = new Bundle();
        // mMixBean is non-null here because isSkip, the only gate into this method, is set only
        // when a bean was passed.
        bundle.putInt("order_category",mMixBean.getTag());
        startActivity(ConsultOrderActivity.class,bundle);
    }

}
