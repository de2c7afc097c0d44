/*
 * Completes a sign-in by phone number and SMS code, carrying the identity fields received in the
 * starting intent's extras. Tapping get-code starts a 60-second countdown and posts the code
 * request. Tapping login validates the inputs and then posts the phone, the code and the stored
 * identity fields. Both requests go through sendRequestData(int), whose tag selects the endpoint,
 * the parameters and the response handling. A successful login saves the returned User in
 * BaseApplication and starts the IM login, whose callback imLoginSuccess opens MainActivity and
 * publishes the user on EventBus.
 */
package com.vallafen.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.User;
import com.vallafen.user.bean.UserBean;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.baseapp.AppManager;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.easechat.IMHelper;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.MD5Util;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.view.ClearEditText;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登陆界面
 */

public class LoginCodeActivity extends BaseActivity implements IMHelper.ImLoginCallBack {

    @Bind(R.id.username_et)
    ClearEditText mUsernameEt;
    @Bind(R.id.password_et)
    ClearEditText mPasswordEt;
    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;
    @Bind(R.id.second_tv)
    TextView mSecondTv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;

    private CountDownTimer mTimer;
    private String mCodeUserName;
    private String mIdentifyingCode;
    private String mPassWord;
    private int mLoginType;
    private String mOpenId;
    private String mName;
    private String mIconurl;
    private String mUid;
    private String mGender;
    /**
     * Holds the User from the last successful login response, so imLoginSuccess can post it once
     * the IM callback arrives.
     */
    private User mData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void initData() {
        mTvTitle.setText("登录认证");
        mIvRight.setVisibility(View.GONE);
        // With no extras, every identity field stays null and mLoginType stays 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mOpenId = extras.getString("openid");
            mName = extras.getString("userName");
            mIconurl = extras.getString("iconurl");
            mUid = extras.getString("uid");
            mGender = extras.getString("gender");
            mLoginType = extras.getInt("loginType");
        }
    }


    @OnClick({R.id.left_iv, R.id.login_btn, R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.tv_get_code:
                checkIdentifyingCode();
                break;
            case R.id.login_btn:
                mCodeUserName = mUsernameEt.getText().toString();
                mIdentifyingCode = mPasswordEt.getText().toString();
                // The checks run in order and stop at the first failure, focusing the field to
                // correct. The login request is sent only when the phone is present, the phone
                // format is valid and the code is present.
                if (StringUtils.isEmpty(mCodeUserName)) {
                    showShortToast(R.string.tip_please_input_username);
                    mUsernameEt.requestFocus();
                } else if (!StringUtils.isPhone(mCodeUserName)) {
                    showShortToast(R.string.tip_please_phone_error);
                    mUsernameEt.requestFocus();
                } else if (StringUtils.isEmpty(mIdentifyingCode)) {
                    showShortToast(R.string.tip_please_input_code);
                    mPasswordEt.requestFocus();
                } else {
                    postCodeResquest();
                }
                break;

        }
    }


    /**
     * 判断手机号是否为空
     */
    private void checkIdentifyingCode() {
        mCodeUserName = mUsernameEt.getText().toString();
        if (StringUtils.isEmpty(mCodeUserName)) {
            showShortToast(R.string.tip_please_input_username);
            mUsernameEt.requestFocus();
        } else {
            // The get-code text stays hidden and disabled until the countdown's onFinish restores
            // it, so a second code request can't start while the timer runs.
            mSecondTv.setVisibility(View.VISIBLE);
            mTvGetCode.setVisibility(View.GONE);
            mTvGetCode.setEnabled(false);
            startCountDownTimer();
        }
    }

    /**
     * 开始倒计时并发送验证码
     */
    private void startCountDownTimer() {
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are shown by integer division, so 45300 ms left displays "45s". The text
                // is updated only while AppManager reports a current activity.
                if (AppManager.getAppManager().currentActivity() != null) {
                    mSecondTv.setText(millisUntilFinished / 1000 + "s");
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
        // The countdown runs the full 60 seconds whatever the outcome of the code request sent
        // here.
        getCodeRequest();
    }

    //提交数据到服务器谮认证
    private void postCodeResquest() {
        LoadingUtil.showLoading(this, "正在登录…", false);
        sendRequestData(1);
    }

    //获取验证码
    private void getCodeRequest() {
        LoadingUtil.showLoading(this, "正在发送…", false);
        sendRequestData(2);
    }

    //登录认证（tag 1）或发送验证码（tag 2）
    private void sendRequestData(final int tag) {
        Request request = new Request<>();
        if (tag == 1) {
            request.setUrl("https://api.service.example/api/oauth/appThirdLoginOAuth");
            request.put("mobile", mCodeUserName);
            request.put("code", mIdentifyingCode);
            request.put("userType", 0);
            request.put("loginType", mLoginType);
            // Login type 2 identifies the account by uid and any other type by openid; both come
            // from the extras read in initData.
            if (mLoginType == 2) {
                request.put("openid", mUid);
            } else {
                request.put("openid", mOpenId);
            }
            // The password is the MD5 of the phone's characters at indexes 5 through 10, so
            // "13812345678" yields the MD5 of "345678". A phone shorter than 11 characters throws
            // StringIndexOutOfBoundsException here.
            request.put("password", MD5Util.getMD5(mCodeUserName.substring(5, 11)));
            request.put("nickname", mName);
            request.put("headImgUrl", mIconurl);
            request.put("gender", mGender);
            request.put("systemName", "Android");
            request.put("deviceToken", BaseApplication.getDeviceToken());
        } else if (tag == 2) {
            request.setUrl("https://api.service.example/api/sms/user/registerThird/code.do");
            request.put("mobile", mCodeUserName);

        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abc", result);
                // A code-sending response is only logged; the dismiss after this branch closes the
                // loading dialog.
                if (tag == 2) {

                    LogUtils.i(result);
                } else {
                    LogUtils.d("abc", result);
                    // The body is mapped to UserBean with Gson; code 0 means success and carries
                    // the User in data.
                    UserBean userBean = GsonTools.changeGsonToBean(result, UserBean.class);
                    int code = userBean.getCode();
                    if (code == 0) {
                        mData = userBean.getData();
                        LoadingUtil.dismiss();
                        // Saving happens before the IM login, so the stored user is already in
                        // place when imLoginSuccess opens MainActivity.
                        BaseApplication.clearUserInfo();
                        BaseApplication.saveUserInfo(mData);
                        showShortToast(getString(R.string.login_success));

                        IMHelper helper = IMHelper.getInstance();
                        // The username is passed as both the IM account and the IM password. The
                        // result arrives through imLoginSuccess or imLoginErr on this activity.
                        helper.loginToHuanXin(LoginCodeActivity.this, mData.getUsername(), mData.getUsername(), LoginCodeActivity.this);


                    } else {
                        // On failure the server's message is shown and the user stays on this
                        // screen to retry.
                        showShortToast(userBean.getMessage());
                    }

                    LoadingUtil.dismiss();

                }
                LoadingUtil.dismiss();

            }


            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
                LogUtils.d("abc", "onError");
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 登陆
     */
    protected void sendRequestData(final String username, final String password) {
        LoadingUtil.showLoading(this, false);
        Request request = new Request<>();
        request.setUrl("https://api.service.example/api/user/login.do");
        request.put("username", username);
        request.put("password", password);
        request.put("systemName", BaseApplication.getSystemName());
        request.put("deviceToken", BaseApplication.getDeviceToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                UserBean userBean = GsonTools.changeGsonToBean(result, UserBean.class);
                int code = userBean.getCode();
                if (code == 0) {
                    mData = userBean.getData();
                    LoadingUtil.dismiss();
                    BaseApplication.clearUserInfo();
                    BaseApplication.saveUserInfo(mData);
                    showShortToast(getString(R.string.login_success));

                    IMHelper helper = IMHelper.getInstance();
                    helper.loginToHuanXin(LoginCodeActivity.this, username, username, LoginCodeActivity.this);

                } else {
                    showShortToast(userBean.getMessage());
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching this activity's views after it is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void imLoginSuccess() {
        startActivity(MainActivity.class);
        finish();
        // The logged-in User is posted on EventBus for subscribers only once the IM login has
        // succeeded.
        EventBus.getDefault().post(mData);
        LogUtils.i("环信登陆成功");


    }

    @Override
    public void imLoginErr(String msg) {


        // An IM login failure is only logged; the user info saved earlier stays, and the user
        // remains on this screen.
        LogUtils.i("环信问题:"+msg);
    }
}
