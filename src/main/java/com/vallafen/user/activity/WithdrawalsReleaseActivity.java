/*
 * Lets a signed-in user withdraw a whole-number amount from a wallet balance to a linked Alipay
 * account. initData starts two independent POSTs: one stores the balance in mWalletAmount and
 * shows it as the amount hint, and the other looks for a linked account and sets mHasBindingALI.
 * Tapping the withdrawal-way label runs the linking chain requestAlipay, then loginAuth, which
 * runs the SDK authorisation on a background thread, then requestAppOAuthData, which sets the flag
 * and queries the binding again. The submit button passes through prepareWithdrawals, which checks
 * the input against both pieces of shared state before requestWithdrawals posts. The null and
 * false checks cover taps made before those responses arrive.
 */
package com.vallafen.user.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.AuthBean;
import com.vallafen.user.bean.AuthResult;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalsReleaseActivity extends BaseActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.iv_draw_cash_way)
    ImageView mIvDrawCashWay;
    @Bind(R.id.tv_draw_cash_way)
    TextView mTvDrawCashWay;
    @Bind(R.id.edt_draw_cash_money)
    EditText mEdtDrawCashMoney;
    @Bind(R.id.tv_draw_cash_error)
    TextView mTvDrawCashError;
    /**
     * Raw balance string from the wallet response; it stays null until that response is parsed,
     * and the click handlers check for null before reading it.
     */
    private String mWalletAmount;
    /**
     * Set to true either when the binding query returns a non-empty account or when linking
     * succeeds; prepareWithdrawals refuses to continue while it is false.
     */
    private boolean mHasBindingALI = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals_release;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("提现");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The two requests do not depend on each other, so their responses can arrive in either
        // order.
        requestWalletMoney();
        requestHasBindingInfo();
    }

    /**
     * 判断是否绑定支付宝
     */
    private void requestHasBindingInfo() {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.service.example/api/user/info.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String responseBody, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("dasdwcw", "是否绑定：" + responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody);
                    // The value is discarded, but getInt throws when "code" is missing, so that
                    // case ends in the parse-error toast.
                    object.getInt("code");
                    JSONObject jsonObject = object.getJSONObject("data");
                    if (jsonObject.has("alipayAccont")) {
                        String mAlipayAccont = jsonObject.getString("alipayAccont");
                        LogUtils.d("dasdwcw", mAlipayAccont);
                        LogUtils.d("dasdwcw", mAlipayAccont != null);
                        LogUtils.d("dasdwcw", TextUtils.isEmpty(mAlipayAccont) ? false : true);
                        // The literal "null" check is needed because org.json's getString returns
                        // the text "null" for a JSON null. In that case, and for an empty string,
                        // the screen keeps its unbound state.
                        if (mAlipayAccont == null || "null".equals(mAlipayAccont) || TextUtils.isEmpty(mAlipayAccont)) {
                            LogUtils.d("dasdwcw", "=============");
                        } else {
                            mTvDrawCashWay.setText(mAlipayAccont);
                            mHasBindingALI = true;
                            LogUtils.d("dasdwcw", "--------------");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast(getString(R.string.parse_error));
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }

    @OnClick({R.id.tv_draw_cash_way, R.id.tv_draw_cash_all, R.id.btn_draw_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_draw_cash_way://支付宝
                requestAlipay();
                break;
            case R.id.tv_draw_cash_all://全部提现，都是整数元
                if (mWalletAmount == null) {
                    showShortToast("正在获取余额，请稍后");
                    break;
                }
                // intValue truncates; for example, a balance of "250.75" becomes 250 and the field
                // shows "250".
                int walletAmout = Double.valueOf(mWalletAmount).intValue();
                mEdtDrawCashMoney.setText(walletAmout + "");
                break;
            case R.id.btn_draw_cash:
                prepareWithdrawals();
                break;
        }
    }

    /**
     * 准备提现
     */
    private void prepareWithdrawals() {
        if (!mHasBindingALI) {
            showShortToast("您尚未绑定支付宝");
            return;
        }
        String withdrawalsMoney = mEdtDrawCashMoney.getText().toString();
        if (TextUtils.isEmpty(withdrawalsMoney)) {
            showShortToast("请输入提现金额");
            return;
        }
        if (mWalletAmount == null) {
            showShortToast("正在获取余额，请稍后");
            return;
        }
        int money;
        try {
            // Accepts only plain integers: "120" passes, while "100.5" or " 120" throw and show
            // the integer prompt.
            money = Integer.valueOf(withdrawalsMoney);
        } catch (NumberFormatException e) {
            showShortToast("请输入整数金额");
            return;
        }
        // The balance is truncated before comparing. With balance "119.9" and input "120",
        // walletAmout is 119, so the request is blocked and the error text is shown.
        int walletAmout = Double.valueOf(mWalletAmount).intValue();
        // Negative or zero input also parses and is rejected here.
        if (money < 100) {
            showShortToast("提现金额不低于100");
            return;
        }
        if (money > walletAmout) {
            mTvDrawCashError.setVisibility(View.VISIBLE);
            return;
        }
        //请求提现
        requestWithdrawals();
    }

    /**
     * 提现请求
     */
    private void requestWithdrawals() {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("deviceInfo", BaseApplication.getSystemName());
        request.setUrl("https://user.service.example/api/pay/applyWithDraw.do");
        request.put("userId", BaseApplication.getUserInfo().getUserId());
        request.put("userType", 0);
        request.put("payway", 2);
        request.put("amount", mEdtDrawCashMoney.getText().toString());
        LogUtils.d("dasdwcw", BaseApplication.getUserInfo().getUserId());
        LogUtils.d("dasdwcw", mEdtDrawCashMoney.getText().toString());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String responseBody, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("dasdwcw", responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody);
                    int code = object.getInt("code");
                    // The server's message is shown in both branches; on success the activity also
                    // finishes, so the user returns to the previous screen.
                    if (code == 0) {
                        showShortToast(object.getString("message"));
                        finish();
                    } else {
                        showShortToast(object.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast(getString(R.string.parse_error));
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 请求钱包余额
     */
    private void requestWalletMoney() {
        Request request = new Request();
        request.setUrl("https://user.service.example/api/user/getWalletTotal.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("userId", BaseApplication.getUserInfo().getUserId());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String responseBody, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("dasdwcw", responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody);
                    object.getInt("code");
                    JSONObject jsonObject = object.getJSONObject("data");
                    mWalletAmount = jsonObject.getString("walletAmount");
                    mEdtDrawCashMoney.setHint("可提现金额" + mWalletAmount + "元");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast(getString(R.string.parse_error));
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }

    //---------支付宝登录授权++++++++++++++++++++++++++++++++++++++++++++++++++
    private void requestAlipay() {
        Request request = new Request();
        request.setUrl("https://pay.service.example/appApi/oauth/alipay/getOAuthLoginInfo");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String responseBody, okhttp3.Request request, @Nullable Response response) {
                AuthBean authBean = GsonTools.changeGsonToBean(responseBody, AuthBean.class);
                if (authBean.getCode() == 0) {
                    String payInfo = authBean.getData().getPayInfo();
                    loginAuth(payInfo);
                } else {
                    showShortToast(authBean.getMessage());
                    LogUtils.d("dasdwcw", "11111111111出错");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
                LogUtils.d("dasdwcw", "11111111111出错");

            }
        });
        HttpUtils.post(request);
    }

    /**
     * authV2 blocks until the user finishes in the SDK, so it runs on a new thread. The result is
     * passed back through runOnUiThread because the follow-up shows toasts and starts another
     * request.
     */
    private void loginAuth(final String authInfo) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.d("dasdwcw", "222222222222222222");
                AuthTask authTask = new AuthTask(WithdrawalsReleaseActivity.this);
                Map<String, String> result = authTask.authV2(authInfo, true);
                final AuthResult authResult = new AuthResult(result, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d("dasdwcw", "33333333333");
                        // An empty user id from the SDK result means no account to bind, so the
                        // chain stops here with a failure toast.
                        if (TextUtils.isEmpty(authResult.getUserId())) {
                            showShortToast("授权失败");
                            return;
                        }
                        requestAppOAuthData(authResult.getUserId());
                    }
                });
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 授权
     * @param openId
     */
    private void requestAppOAuthData(final String openId) {
        Request request = new Request();
        request.put("openId", openId);
        request.put("userType", 1);
        request.put("oauthWay", 2);
        request.put("userId", BaseApplication.getUserInfo().getUserId());
        request.setUrl("https://user.service.example/api/oauth/bondThirdAppOAuth");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String responseBody, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("dasdwcw", "44444444444" + responseBody);
                OutBean outBean = GsonTools.changeGsonToBean(responseBody, OutBean.class);
                if (outBean.getCode() == 0) {
                    showShortToast("授权成功");
                    mHasBindingALI = true;
                    requestHasBindingInfo();
                    //保存uid
                    SharePrefUtil.saveString(String.valueOf(BaseApplication.getUserInfo().getUserId()), openId);
                    LogUtils.d("dasdwcw", "44444444444");
                } else {
                    showShortToast(outBean.getMessage());
                    LogUtils.d("dasdwcw", "5555555555");
                }
            }
        });
        HttpUtils.post(request);
    }
}
