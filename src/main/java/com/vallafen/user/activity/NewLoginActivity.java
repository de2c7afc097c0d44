/*
 * Logs a user in either with a phone number plus an SMS or voice code, or through a QQ, WeChat or
 * Weibo account. The inputType flag splits the screen into a number phase and a code phase: the
 * two text watchers and the login button read it, and switchLoginModeAnimation slides the two
 * input rows whenever it flips. sendRequestData posts to the server to request a code or to log in
 * with one; on login success it stores the user, starts the IM login, posts the User on EventBus
 * and finishes. Third-party login fetches a profile through UMShareAPI, then requestThirdLogin
 * either logs in directly or hands the profile to LoginCodeActivity. A 60-second CountDownTimer
 * decides when the resend and voice-code controls appear.
 */
package com.vallafen.user.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.User;
import com.vallafen.user.bean.UserBean;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.AppManager;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.DisplayUtil;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.easechat.IMHelper;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.util.SimpleTextWatcher;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 * 有两种状态：正常状态和输入状态动画切换
 */

public class NewLoginActivity extends BaseSwipeBackCompatActivity implements IMHelper.ImLoginCallBack {
    @Bind(R.id.number_et)
    EditText mNumberEt;
    @Bind(R.id.iv_number_del)
    ImageView mNumberDel;
    @Bind(R.id.number_ll)
    LinearLayout mNumberLl;
    @Bind(R.id.code_et)
    EditText mCodeEt;
    @Bind(R.id.code_second_tv)
    TextView mCodeSecondTv;
    @Bind(R.id.code_ll)
    LinearLayout mCodeLl;
    @Bind(R.id.login_btn)
    Button mLoginBtn;
    @Bind(R.id.ll_tv_login)
    LinearLayout mLlTvLogin;
    @Bind(R.id.ll_login)
    LinearLayout mLlLogin;
    @Bind(R.id.iv_code_del)
    ImageView mIvCodeDel;
    @Bind(R.id.voice_ll)
    LinearLayout mVoiceLl;
    @Bind(R.id.tv_tell)
    TextView mTvTell;
    @Bind(R.id.tv_get_code_again)
    TextView mTvGetCodeAgain;
    @Bind(R.id.tv_time_des)
    TextView mTvTimeDes;
    @Bind(R.id.tv_voice)
    TextView mTvVoice;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Gate for the login button: the watchers set it from the input length and the delete icons
     * reset it; when false, a tap only shows a toast asking for the full number or code.
     */
    boolean isClickable = false;
    /**
     * False while the phone number is entered, true once a code has been sent; each watcher
     * ignores edits made outside its own phase.
     */
    private boolean inputType = false;//输入控制
    private String mPhoneNumber;
    private String mCoderNumber;
    /**
     * Filled from the server response on login success; the same object is saved as the current
     * user and posted on EventBus.
     */
    private   User mData;//用户信息


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_login;
    }

    /**
     * 监听手机号码
     */

    private TextWatcher mMunberTextWatcher = new SimpleTextWatcher() {
        // Acts only in the number phase. The delete icon shows whenever there is text, and the
        // button is enabled only at exactly 11 characters: 10 or 12 characters give false, 11
        // gives true.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if (!inputType) {//非验证码状态
                mNumberDel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                if (!TextUtils.isEmpty(s)) {
                    int length = s.length();
                    mLoginBtn.setSelected(length == 11);
                    isClickable = length == 11;
                }
            }
        }
    };

    /**
     * Acts only in the code phase; any code of 4 or more characters enables the button, so 3 gives
     * false while 4 or 6 give true.
     */
    private TextWatcher mCodeTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if (inputType) {
                mIvCodeDel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                if (!TextUtils.isEmpty(s)) {
                    int length = s.length();
                    mLoginBtn.setSelected(length >= 4);
                    isClickable = length >= 4;
                }
            }
        }
    };

    @Override
    public void initData() {
        // Both watchers are attached once here; which one reacts is decided at edit time by
        // inputType.
        mNumberEt.addTextChangedListener(mMunberTextWatcher);
        mCodeEt.addTextChangedListener(mCodeTextWatcher);

        mTvTitle.setText("登录");

    }


    /**
     * Single handler for all nine views the binder wires; the view id selects the action.
     */
    @OnClick({R.id.iv_number_del, R.id.login_btn, R.id.iv_code_del, R.id.tv_voice, R.id.tv_get_code_again, R.id.iv_qq, R.id.iv_weixin, R.id.iv_weibo, R.id.left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_number_del:
                // setText fires the watcher with empty text, which leaves the flags alone, so they
                // are reset explicitly on the next lines.
                mNumberEt.setText("");
                isClickable = false;
                mLoginBtn.setSelected(false);
                break;
            case R.id.code_second_tv:
                getCodeRequest();
                break;
            case R.id.login_btn:
                // In the code phase the tap submits the code for login; in the number phase it
                // asks the server for a code.
                if (isClickable) {//发送请求
                    if (inputType) {
                        postCodeResquest();
                    } else {
                        if ("http://user.service.example".equals("http://user.service.example")){
                            // The switch to the code phase happens later, in the tag 3 success
                            // branch of sendRequestData, not here.
                            getCodeRequest();
                        }else {
                            mNumberEt.getText().toString();
                            mLlTvLogin.setVisibility(View.GONE);
                            mLlLogin.setVisibility(View.GONE);
                            mLoginBtn.setSelected(false);
                            mTvTell.setText("验证码已发送至" + mNumberEt.getText().toString().trim());
                            startCountDownTimer(1);
                            if (!inputType) {//这样改变进入模式动画
                                inputType = !inputType;
                                switchLoginModeAnimation();
                                mLoginBtn.setText("进入");
                            }else {
                                mCodeEt.setText("");
                            }
                        }

                    }
                } else {
                    if (inputType) {
                        showShortToast("请输入完整的验证码");
                    } else {
                        showShortToast("请输入完整的手机号码");
                    }
                }
                break;
            case R.id.iv_code_del:
                mCodeEt.setText("");
                isClickable = false;
                mLoginBtn.setSelected(false);
                break;
            case R.id.tv_get_code_again:
                getCodeRequest();
                break;
            // The voice link is hidden and disabled before the request so it cannot be tapped
            // again; the type 2 timer or a failed response brings it back.
            case R.id.tv_voice://语音验证码
                mTvVoice.setVisibility(View.GONE);
                mTvVoice.setEnabled(false);
                startCountDownTimer(2);
                requestVoiceData();
                break;
            case R.id.iv_qq:
                // mLoginType is set before authorisation because requestThirdLogin sends it and
                // forwards it: 1 for QQ, 0 for WeChat, 2 for Weibo. The platform's result arrives
                // through onActivityResult and then authListener.
                mLoginType = 1;
                UMShareAPI.get(this).getPlatformInfo(NewLoginActivity.this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_weixin:
                mLoginType = 0;
                UMShareAPI.get(this).getPlatformInfo(NewLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.iv_weibo:
                mLoginType = 2;
                UMShareAPI.get(this).getPlatformInfo(NewLoginActivity.this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.left_iv:
                finish();
                break;
        }
    }


    /**
     * 发送验证码请求
     */
    private void requestCode() {
        LoadingUtil.showLoading(this, "正在发送…", true);
        mPhoneNumber = mNumberEt.getText().toString().trim();
        Request request = new Request();
        request.setUrl("https://user.service.example/api/sms/user/login/code.do");
        LogUtils.d("abc", mPhoneNumber);
        request.put("mobile", mPhoneNumber);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    LoadingUtil.dismiss();
                    if (code == 0) { //成功
                        inputType = !inputType;
                        switchLoginModeAnimation();
                    } else {
                        showShortToast(message);

                    }
                } catch (JSONException e) {
                    LoadingUtil.dismiss();
                    showShortToast(getString(R.string.parse_error));
                    e.printStackTrace();
                }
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
     * 登陆界面切换的动画
     */
    private void switchLoginModeAnimation() {
        // Reads inputType after the caller has flipped it. Entering the code phase on a
        // 1080-pixel-wide screen, the code row slides from 1080 to 0 while the number row slides
        // from 0 to -1080; leaving it reverses both moves and shows the two bottom rows again.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mLoginBtn, "alpha", 0f, 1f);
        int screenWidth = DisplayUtil.getScreenWidth(BaseApplication.getAppContext());
        ObjectAnimator translationLeftAnimator;
        ObjectAnimator translationRightAnimator;
        if (inputType) {
            mCodeEt.requestFocus();//获取焦点弹出软键盘
            translationLeftAnimator = ObjectAnimator.ofFloat(mCodeLl, "translationX", screenWidth, 0f);
            translationRightAnimator = ObjectAnimator.ofFloat(mNumberLl, "translationX", 0f, -screenWidth);

            // The code row must be visible before it slides in, or the animation would move an
            // unseen view.
            if (mCodeLl.getVisibility() != View.VISIBLE) {
                mCodeLl.setVisibility(View.VISIBLE);
            }

        } else {
            mNumberEt.requestFocus();//获取焦点弹出软键盘
            translationLeftAnimator = ObjectAnimator.ofFloat(mCodeLl, "translationX", 0f, screenWidth);
            translationRightAnimator = ObjectAnimator.ofFloat(mNumberLl, "translationX", -screenWidth, 0f);
            mLlTvLogin.setVisibility(View.VISIBLE);
            mLlLogin.setVisibility(View.VISIBLE);

        }
        // The button fades in over one second while both slides finish in half a second.
        alphaAnimator.setDuration(1000L);
        translationLeftAnimator.setDuration(500L);
        translationRightAnimator.setDuration(500L);

        AnimatorSet animatorSet = new AnimatorSet();
        // with() makes all three animators start together rather than one after another.
        animatorSet.play(alphaAnimator).with(translationLeftAnimator).with(translationRightAnimator);
        animatorSet.start();
    }


    /**
     * IM环信登陆成功
     */
    @Override
    public void imLoginSuccess() {
        // Ends the screen the same way the HTTP login success does: loading dismissed, activity
        // finished, mData posted.
        LoadingUtil.dismiss();
        finish();
        EventBus.getDefault().post(mData);
        LogUtils.i("环信登陆成功");
    }

    /**
     * IM环信登陆失败
     */
    @Override
    public void imLoginErr(String msg) {
        LogUtils.i("环信问题:" + msg);
    }

    /**
     * Platform code chosen in onViewClicked; sent as loginType and passed on to LoginCodeActivity.
     */
    private int mLoginType;
    private String mPassWord;
    private String mUserName;
    /**
     * The profile fields below are copied in authListener.onComplete and reused both in the
     * request and in the bundle sent when the account is not yet linked.
     */
    private String mOpenId;
    private String mIconurl;
    private String mName;
    private String mUid;
    private String mGender;

    /*****************************
     * 通用登录
     ************/

    private void postCodeResquest() {
        // The loading dialog shown here is dismissed on every path of the tag 2 callback: success,
        // error code or network failure.
        LoadingUtil.showLoading(this, "正在登录中…", true);
        sendRequestData(2);
    }

    /**
     * 获取验证码请求
     */

    private void getCodeRequest() {
        // Used for the first code request and for resends; the tag 3 success branch tells the two
        // apart by inputType.
        LoadingUtil.showLoading(this, "正在发送验证码…", true);
        sendRequestData(3);
    }

    /**
     * tag：2 提交验证码登录，3 获取验证码，4 账号密码登录
     */
    protected void sendRequestData(final int tag) {
        // tag selects URL and parameters: 2 sends the number and code typed right now, 4 sends
        // mUserName and mPassWord, and any other tag, such as 3, requests an SMS code for the
        // number with userType 0.
        Request request = new Request();
        if (tag == 2) {//提交验证码
            mPhoneNumber = mNumberEt.getText().toString().trim();
            mCoderNumber = mCodeEt.getText().toString().trim();
            LogUtils.d("abc", mPhoneNumber);
            request.setUrl("https://user.service.example/api/user/sms/login.do");
            request.put("username", mPhoneNumber);
            request.put("code", mCoderNumber);
            request.put("mobileBrand", Build.BRAND);
            request.put("systemName", BaseApplication.getSystemName());
            request.put("deviceToken", BaseApplication.getDeviceToken());
            // The open id is attached only when the application holds a non-empty one.
            if (!TextUtils.isEmpty(BaseApplication.getOpenId())) {
                request.put(" openUdid", BaseApplication.getOpenId());
                LogUtils.d("sdasdav", "openUdid==" + BaseApplication.getOpenId());
            }

        } else if (tag == 4) {
            request.setUrl("https://user.service.example/api/user/login.do");
            request.put("username", mUserName);
            request.put("password", mPassWord);
            request.put("systemName", BaseApplication.getSystemName());
            request.put("deviceToken", BaseApplication.getDeviceToken());
        } else {//重复获取验证码
            mPhoneNumber = mNumberEt.getText().toString().trim();
            request.setUrl("https://user.service.example/api/sms/user/login/code.do");
            request.put("mobile", mPhoneNumber);
            request.put("userType", "0");
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abc", "sendRequestData===" + json);
                // Every tag's response is parsed as a UserBean; code 0 means success.
                UserBean userBean = GsonTools.changeGsonToBean(json, UserBean.class);
                if (userBean.getCode() == 0) {
                    // Code was sent: the bottom rows are hidden, the button is deselected, the
                    // target number is shown and the 60-second SMS timer starts. The first send
                    // flips to the code phase and animates; a resend keeps the phase and clears
                    // the old code.
                    if (tag == 3) {
                        LoadingUtil.dismiss();
                        mLlTvLogin.setVisibility(View.GONE);
                        mLlLogin.setVisibility(View.GONE);
                        mLoginBtn.setSelected(false);
                        mTvTell.setText("验证码已发送至" + mPhoneNumber);
                        startCountDownTimer(1);
                        if (!inputType) {//这样改变进入模式动画
                            inputType = !inputType;
                            switchLoginModeAnimation();
                            mLoginBtn.setText("进入");
                        } else {
                            mCodeEt.setText("");
                        }

                    } else {//已登录成功进入主界面
                        // Login succeeded: the username is saved, the stored user is cleared and
                        // replaced, the IM login is started with the username, and the screen
                        // finishes before mData is posted on EventBus.
                        mData = userBean.getData();
                        SharePrefUtil.saveString("login_name",mData.getUsername());
                        BaseApplication.clearUserInfo();
                        BaseApplication.saveUserInfo(mData);
                        IMHelper.getInstance().loginToHuanXin(NewLoginActivity.this, mData.getUsername(), mData.getUsername(), null);
                        showShortToast(getString(R.string.login_success));
                        LoadingUtil.dismiss();
                        NewLoginActivity.this.finish();
                        EventBus.getDefault().post(mData);
                    }
                } else {
                    LoadingUtil.dismiss();
                    NewLoginActivity.this.showShortToast(userBean.getMessage());
                    if (tag == 3) {//发送验证码
                    } else if (tag == 2) {//提交验证码
                        // A rejected code stops the countdown and swaps it for the resend link so
                        // a new code can be requested at once; mTimer is null if no countdown was
                        // ever started.
                        if (mTimer != null) {
                            mTimer.cancel();//不影响，同时关闭
                            mCodeSecondTv.setVisibility(View.INVISIBLE);
                            mTvGetCodeAgain.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Network failure only dismisses the loading dialog and shows a toast; phase and
                // flags stay unchanged.
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }


    /**
     * 倒计时
     */
    private CountDownTimer mTimer;

    /**
     * Counts 60,000 ms in 1,000 ms steps; type 1 drives the SMS countdown and type 2 the voice
     * one. The shown seconds use integer division, so 42,300 ms left displays as 42s.
     */
    private void startCountDownTimer(final int type) {
        mTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks leave the views untouched while AppManager reports no current activity.
                if (AppManager.getAppManager().currentActivity() != null) {//判断栈顶是否为空
                    if (type == 1) {//获取短信
                        mCodeSecondTv.setVisibility(View.VISIBLE);
                        mTvGetCodeAgain.setVisibility(View.INVISIBLE);
                        mCodeSecondTv.setText((millisUntilFinished / 1000) + "s");
                        mTvTimeDes.setVisibility(View.INVISIBLE);
                        mTvVoice.setVisibility(View.INVISIBLE);
                    } else {//获取语音验证码
                        mTvTimeDes.setText(millisUntilFinished / 1000 + "秒后可重新获取语音验证码");
                        mTvGetCodeAgain.setVisibility(View.INVISIBLE);
                    }

                }

            }

            @Override
            public void onFinish() {
                // After the SMS countdown the voice option, the resend link and its hint appear
                // and the seconds label is hidden; after a voice countdown the hint text is reset
                // and the voice link is shown and enabled again.
                if (type == 1) {
                    mVoiceLl.setVisibility(View.VISIBLE);
                    mCodeSecondTv.setVisibility(View.INVISIBLE);
                    mTvGetCodeAgain.setVisibility(View.VISIBLE);
                    mTvTimeDes.setVisibility(View.VISIBLE);
                    mTvVoice.setVisibility(View.VISIBLE);
                } else {
                    mTvTimeDes.setText("获取不到验证码?尝试");
                    mTvVoice.setVisibility(View.VISIBLE);
                    mTvVoice.setEnabled(true);
                    mTvGetCodeAgain.setVisibility(View.VISIBLE);

                }

            }
        };
        mTimer.start();
    }


    /**
     * 请求语音验证码
     */
    private void requestVoiceData() {
        // Posts the number with sendType 4. The loading dialog is dismissed on success, on an
        // error code and on network failure.
        LoadingUtil.showLoading(this, "正在发送…", true);
        Request request = new Request();
        mPhoneNumber = mNumberEt.getText().toString().trim();
        request.put("mobile", mPhoneNumber);
        request.put("sendType", 4);
        request.setUrl("https://user.service.example/api/sendVoiceSms.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(json, OutBean.class);
                if (outBean.getCode() == 0) {
                    showShortToast("发送成功，请注意接听");
                } else {
                    // An error code restores the same controls the type 2 timer would at the end,
                    // then cancels the timer so a later tick cannot overwrite them.
                    mTvGetCodeAgain.setVisibility(View.VISIBLE);
                    mTvTimeDes.setText("获取不到验证码?尝试");
                    mTvVoice.setVisibility(View.VISIBLE);
                    mTvVoice.setEnabled(true);
                    showShortToast(outBean.getMessage());

                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                }
                LoadingUtil.dismiss();

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // Network failure shows the resend link but leaves the voice countdown running.
                mTvGetCodeAgain.setVisibility(View.VISIBLE);
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Receives the platform profile requested in onViewClicked; every callback dismisses the
     * loading dialog shown in onStart.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LoadingUtil.showLoading(NewLoginActivity.this, "正在加载...", false);

        }


        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LoadingUtil.dismiss();
            //绑定uniqueid
            mOpenId = data.get("openid");
            mIconurl = data.get("iconurl");
            mName = data.get("name");
            mUid = data.get("uid");
            // Gender is sent as a string: "1" when the platform reports the male value, "0" for
            // anything else.
            if (data.get("gender").equals("男")) {
                mGender = "1";
            } else {
                mGender = "0";
            }
            // The id sent is the openid when it is non-empty, otherwise the uid; a profile with no
            // openid, as the comment notes for Weibo, therefore logs in by uid.
            if (StringUtils.isEmpty(mOpenId)) {//weibo
                requestThirdLogin(mUid);//绑定id
            } else {//qq、微信
                requestThirdLogin(mOpenId);
            }
        }


        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LoadingUtil.dismiss();
            LogUtils.i("失败：" + t.getMessage());
            showShortToast("系统繁忙，你稍后再试");
        }


        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LoadingUtil.dismiss();
            // The cancel toast uses the application context and stays for the long duration.
            Toast.makeText(BaseApplication.getAppContext(), "已取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 第三方登录的请求
     *
     * @param openId
     */
    private void requestThirdLogin(String openId) {
        // Asks the server whether this platform id is linked to an account, sending the profile,
        // loginType and userType 0.
        Request request = new Request();
        request.put("logo", mIconurl);
        request.put("name", mName);
        request.put("openid", openId);
        request.put("loginType", mLoginType);
        request.put("userType", 0);
        request.put("systemName", BaseApplication.getSystemName());
        request.put("deviceToken", BaseApplication.getDeviceToken());
        LogUtils.d("abc", "logo=" + mIconurl);
        LogUtils.d("abc", "name=" + mName);
        LogUtils.d("abc", "openId=" + openId);
        LogUtils.d("abc", "loginType=" + mLoginType);
        LogUtils.d("abc", "systemName=" + BaseApplication.getSystemName());
        LogUtils.d("abc", "deviceToken=" + BaseApplication.getDeviceToken());
        request.setUrl("https://user.service.example/api/oauth/checkExistMobile");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abc", "requestThirdLogin===" + json);
                UserBean userBean = GsonTools.changeGsonToBean(json, UserBean.class);
                // Linked account: the user is stored as in the phone login, but no IM login is
                // started, and mData is posted before the screen finishes.
                if (userBean.getCode() == 0) {
                    mData = userBean.getData();
                    LoadingUtil.dismiss();//加载完成
                    BaseApplication.clearUserInfo();
                    BaseApplication.saveUserInfo(mData);
                    SharePrefUtil.saveString("login_name",mData.getUsername());
                    showShortToast(getString(R.string.login_success));
                    EventBus.getDefault().post(mData);
                    NewLoginActivity.this.finish();
                } else {
                    // Not linked: the profile goes to LoginCodeActivity in a bundle, which carries
                    // mOpenId and mUid separately from the id that was sent.
                    Bundle bundle = new Bundle();
                    bundle.putString("openid", mOpenId);
                    bundle.putString("userName", mName);
                    bundle.putString("iconurl", mIconurl);
                    bundle.putString("uid", mUid);
                    bundle.putString("gender", mGender);
                    bundle.putInt("loginType", mLoginType);
                    startActivity(LoginCodeActivity.class, bundle);
                }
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
        // Stops the countdown so its ticks no longer update this screen's views after it is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 跳转
     *
     * @param context
     */
    public static void actionStart(Context context) {
        // Opens the login screen from any context with a plain intent that carries no extras.
        Intent intent = new Intent(context, NewLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to finish platform authorisation; without this
        // forwarding authListener would not be called back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
