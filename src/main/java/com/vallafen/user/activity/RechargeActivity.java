/*
 * Lets a logged-in user pick a recharge amount from five fixed tiers or type a custom one, then
 * creates a recharge order on the server and hands the reply to Alipay or WeChat Pay. Tapping a
 * tier calls updatePayView, which records the amount in payMoney and highlights that row. The
 * release button turns payMoney, or the typed text when payMoney is 0, into mMoney, checks it and
 * opens the payment window. doafterPay then stores the chosen channel in typeMoney and runs
 * sendRequest. When the server code is 0 the matching payment SDK starts, and on success a Refresh
 * event is posted and the screen closes.
 */
package com.vallafen.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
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
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.bean.User;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.KeyBordUtil;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends BaseSwipeBackCompatActivity {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_money_6)
    TextView mTvMoney6;
    @Bind(R.id.ll_6)
    LinearLayout mLl6;
    @Bind(R.id.tv_money_68)
    TextView mTvMoney68;
    @Bind(R.id.ll_68)
    LinearLayout mLl68;
    @Bind(R.id.tv_money_208)
    TextView mTvMoney208;
    @Bind(R.id.ll_208)
    LinearLayout mLl208;
    @Bind(R.id.tv_money_698)
    TextView mTvMoney698;
    @Bind(R.id.ll_698)
    LinearLayout mLl698;
    @Bind(R.id.tv_money_998)
    TextView mTvMoney998;
    @Bind(R.id.ll_998)
    LinearLayout mLl998;
    @Bind(R.id.tv_other)
    TextView mTvOther;
    @Bind(R.id.ll_other)
    LinearLayout mLlOther;
    @Bind(R.id.edt_pay_money)
    EditText mEdtPayMoney;
    @Bind(R.id.tv_price)
    TextView mTvPrice;

    /**
     * Payment channel read by sendRequest: 2 selects the Alipay order endpoint, 1 the WeChat one.
     */
    private int typeMoney = 2;
    /**
     * Amount sent as totalFee. The release click rewrites it from the current selection before the
     * payment window opens.
     */
    private String mMoney = "20";  //支付金额
    /**
     * Selected tier amount. 0 means "other", where the amount comes from mEdtPayMoney.
     */
    private int payMoney=6;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData() {
        mLeftIv.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.recharge_title));
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Preselects the 6 tier so payMoney, the edit box text and the highlighted row agree from
        // the start.
        updatePayView(6);
        // The box starts unfocusable so tapping it does not open the keyboard. updatePayView(0)
        // makes it focusable when "other" is chosen.
        mEdtPayMoney.setFocusable(false);
    }

    @Override
    protected void doafterPay(int payWay) {
        super.doafterPay(payWay);
        // Must be stored before sendRequest, which picks the endpoint and callback from typeMoney.
        this.typeMoney = payWay;
        sendRequest();
    }
    /**
     * 是否为登录状态
     */
    private boolean isLogin() {
        User user = BaseApplication.getUserInfo();
        // A user counts as logged in only when user info exists and its id is not -1.
        if (user!=null&&user.getUserId()!=-1) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * 创建充值订单并发起支付
     */
    private void sendRequest() {
        // Every callback below dismisses this loading indicator, on success and on network error
        // alike.
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.put("subject", "充值"); //商品的标题
        // mMoney is the amount already checked by isAmount, for example "68".
        request.put("totalFee", mMoney + ""); //交易金额
        request.put("payType", 2);
        // Dereferences the user info without a null check. The release path reaches here only
        // after isLogin passed.
        request.put("userId", BaseApplication.getUserInfo().getUserId());
        if (typeMoney == 2) {
            request.setUrl("https://pay.appsite.example/appApi/ali/appPlayRechargePayment");
            request.setCallback(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                    PayInfo aliPayBean = GsonTools.changeGsonToBean(s, PayInfo.class);
                    LoadingUtil.dismiss();
                    boolean isSuccess = errorResult(aliPayBean.getCode(),aliPayBean.getMessage());
                    if (isSuccess){
                         // The payment string is URL-decoded before it goes to the Alipay SDK. The
                         // one-argument decode uses the platform default charset.
                         String desPay = URLDecoder.decode(aliPayBean.getData().getPayInfo());
                         pay(desPay);
                    }
                }
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    showShortToast(getString(R.string.net_error));
                    LoadingUtil.dismiss();
                }
            });
        } else if (typeMoney == 1) {
            request.setUrl("https://pay.appsite.example/appApi/wechat/appPlayRechargePayment");
            request.setCallback(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                    LoadingUtil.dismiss();
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(s, WetPayInfo.class);
                    // data is read before the code is checked, but it is used only when
                    // errorResult returns true.
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (isSuccess){
                        payWet(data);
                    }
                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    showShortToast(getString(R.string.net_error));
                    LoadingUtil.dismiss();
                }
            });
        }
        HttpUtils.post(request);
    }


    /**
     * Returns true only for code 0. Relogin or refresh codes open the login screen without a
     * toast, and any other code shows the server message. For example, code 0 gives true, while
     * code 5 shows the message and gives false.
     */
    private boolean errorResult(int code,String message){
        boolean result = false;
        if (code == Code.RELOGIN || code == Code.REFRESH){
            //重新登录
            startActivity(NewLoginActivity.class);
        }else if(code == 0){
            result = true;
        }else {
            showShortToast(message);
        }
        return result;
    }

    /**
     * 支付宝
     */
    private void pay(String info) {
        // On success a Refresh(true) event goes out through EventBus so subscribers can reload,
        // and the activity finishes. onDealing only logs, and error or cancel show a toast and
        // leave the screen open.
        Alipay alipay = new Alipay(this, info, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                showShortToast("支付成功");
                Refresh refresh = new Refresh();
                refresh.setRefresh(true);
                EventBus.getDefault().post(refresh);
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
        // Starts the payment. The outcome arrives only through the callbacks above.
        alipay.doPay();
    }

    /**
     * 微信
     */
    public void payWet(WetPayInfo.DataBean wetPayInfo) {
        // Nothing happens when the reply has no appid. WXPay must be initialised with that appid
        // before getInstance is used.
        if (wetPayInfo.getAppid() != null) {
            WXPay.init(getApplicationContext(), wetPayInfo.getAppid());
            WXPay.getInstance().doPay(wetPayInfo, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    showToastWithImg("支付成功", R.drawable.ic_success);
                    LogUtils.i("微信===", "支付成功");
                    showShortToast("支付成功");
                    Refresh refresh = new Refresh();
                    refresh.setRefresh(true);
                    EventBus.getDefault().post(refresh);
                    finish();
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
     * Every bound click source arrives here and is told apart by view id.
     */
    @OnClick({R.id.ll_6, R.id.ll_68, R.id.ll_208, R.id.ll_698, R.id.ll_998,R.id.ll_other,R.id.tv_release,R.id.tv_web_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_6:
                updatePayView(6);
                break;
            case R.id.ll_68:
                updatePayView(68);
                break;
            case R.id.ll_208:
                updatePayView(208);
                break;
            case R.id.ll_698:
                updatePayView(698);
                break;
            case R.id.ll_998:
                updatePayView(998);
                break;
            case R.id.ll_other:
                updatePayView(0);
                break;
            case R.id.tv_release:
                if (isLogin()){
                    // payMoney 0 means "other", so the trimmed typed text is used. A tier is
                    // turned into text instead, so 208 becomes "208".
                    if (payMoney ==0){
                        mMoney = mEdtPayMoney.getText().toString().trim();
                    }else {
                    mMoney = payMoney+"";
                    }
                    // When isAmount rejects the value, a toast is shown and the payment window
                    // never opens.
                    if (!StringUtils.isAmount(mMoney)){
                        showShortToast("非法金额");
                        return;
                    }
                    // Passes the checked amount and the edit box to the base-class payment window,
                    // which leads on to doafterPay.
                    showPayWindowWithoutBanacle(mMoney,mEdtPayMoney);
                }else {
                    // A user who is not logged in goes to the login screen and no order is made.
                    startActivity(NewLoginActivity.class);
                }
                break;
            case R.id.tv_web_tip:
                Bundle bundle = new Bundle();
                // The agreement page opens in WebViewActivity, which receives its address under
                // the "web_url" key.
                bundle.putString("web_url","http://www.appsite.example/agreement.html");
                startActivity(WebViewActivity.class,bundle);

                break;
        }
    }

    /**
     * @param money  选中的金额
     */
    private void updatePayView(int money) {
        // The guard lets a tier amount be written into the box, for example 68 becomes "68". For 0
        // the box is cleared further down.
        payMoney = money;
        if (mEdtPayMoney!=null&&money!=0){
            mEdtPayMoney.setText(money+"");
        }


        // Each tier compares its own amount and "other" compares 0, so one row pair is selected.
        // For example, money 68 selects only mLl68 and mTvMoney68.
        mLl6.setSelected(money == 6);
        mTvMoney6.setSelected(money == 6);
        mLl68.setSelected(money == 68);
        mTvMoney68.setSelected(money == 68);
        mLl208.setSelected(money == 208);
        mTvMoney208.setSelected(money == 208);
        mLl698.setSelected(money == 698);
        mTvMoney698.setSelected(money == 698);
        mLl998.setSelected(money == 998);
        mTvMoney998.setSelected(money == 998);
        mLlOther.setSelected(money == 0);
        mTvOther.setSelected(money == 0);

        // For "other" the box is cleared, made editable and focusable (undoing initData), focused
        // with the keyboard shown, and mTvPrice is hidden.
        if (money ==0){
            mEdtPayMoney.setText("");
            mEdtPayMoney.setEnabled(true);
            mEdtPayMoney.setFocusable(true);
            mEdtPayMoney.setFocusableInTouchMode(true);
            mEdtPayMoney.requestFocus();
            mEdtPayMoney.findFocus();
            KeyBordUtil.showSoftKeyboard(mEdtPayMoney);
            mTvPrice.setVisibility(View.GONE);
        }else {
            // For a fixed tier the box is disabled so the shown amount cannot be edited, and
            // mTvPrice is shown again.
            mEdtPayMoney.setEnabled(false);
            mTvPrice.setVisibility(View.VISIBLE);
        }
    }

}
