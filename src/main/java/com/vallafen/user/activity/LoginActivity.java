/*
 * Runs the login screen with three ways in: a phone number with an SMS or voice code, a username
 * with a password, and QQ, WeChat or Weibo authorization through the share SDK. A toggle switches
 * between the code panel and the password panel with a slide animation, and onClick routes each
 * bound view to validation, a countdown or a network call. sendRequestData builds each login or
 * code request by tag; on a successful login it stores the user, closes the screen and posts the
 * user on the event bus. Third-party logins first ask the server whether the platform account is
 * linked, then either log in with tag 4 or open LoginCodeActivity.
 */
package com.vallafen.user.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.AuthBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.User;
import com.vallafen.user.bean.UserBean;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.AppManager;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.DisplayUtil;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.KeyBordUtil;
import com.vallafen.user.common.commonutil.NetWorkUtil;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.easechat.IMHelper;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.MD5Util;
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

/**
 * Function:登录页
 */

public class LoginActivity extends BaseSwipeBackCompatActivity implements IMHelper.ImLoginCallBack {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.reset_password_btn)
    Button mResetPasswordBtn;
    @Bind(R.id.login_btn)
    Button mLoginBtn;
    @Bind(R.id.main_ll)
    LinearLayout mMainLl;
    @Bind(R.id.iv_qq)
    ImageView mIvQq;
    @Bind(R.id.iv_weixin)
    ImageView mIvWeixin;
    @Bind(R.id.iv_weibo)
    ImageView mIvWeibo;
    @Bind(R.id.register_btn)
    TextView mRegisterBtn;
    @Bind(R.id.tv_time_des)
    TextView mTvTimeDes;
    @Bind(R.id.tv_voice)
    TextView mTvVoice;
    @Bind(R.id.right_ll)
    LinearLayout mRightLl;
    @Bind(R.id.phone_right_et)
    EditText mPhoneRightEt;
    @Bind(R.id.code_et)
    EditText mCodeEt;
    @Bind(R.id.second_tv)
    TextView mSecondTv;
    @Bind(R.id.get_code_ibtn)
    TextView mGetCodeIbtn;
    @Bind(R.id.iv_number_del)
    ImageView mUserCodeDel;
    @Bind(R.id.left_ll)
    LinearLayout mLeftLl;
    @Bind(R.id.phone_left_et)
    EditText mPhoneLeftEt;
    @Bind(R.id.password_et)
    EditText mPasswordEt;
    @Bind(R.id.login_mode_tgb)
    ToggleButton mLoginModeTgb;
    @Bind(R.id.user_del)
    ImageView mUserDel;
    @Bind(R.id.password_del_iv)
    ImageView mPasswordDelIv;
    @Bind(R.id.voice_ll)
    LinearLayout mVoiceLl;

    /**
     * Credentials for the password login; the third-party path overwrites both with the values the
     * server returns before it sends tag 4.
     */
    private String mUserName;
    private String mPassWord;
    private String mOpenId;
    private String mIconurl;
    private String mName;
    /**
     * Phone number from the code-mode field, shared by the voice code, SMS code and code login
     * requests, so each caller rereads the field just before its request.
     */
    private String mCodeUserName;
    private String mIdentifyingCode;
    /**
     * User from the last successful login; it is saved to prefs and the application and posted on
     * the event bus.
     */
    private User mData;
    private String mUid;
    /**
     * Platform code sent as loginType: 0 for WeChat, 1 for QQ, 2 for Weibo, set in onClick right
     * before authorization starts.
     */
    private int mLoginType;
    /**
     * Countdown for the SMS code button (type 1); mVoiceTimer below holds the voice link countdown
     * (type 2). Both are kept so a failed request or onDestroy can cancel them.
     */
    private CountDownTimer mTimer;
    private CountDownTimer mVoiceTimer;

    private String mGender;

    /**
     * false selects the phone plus code panel and true the username plus password panel;
     * checkRequest, the toggle listener and the animation all read it.
     */
    private boolean loginMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Wires the mode toggle, adds the clear-icon watchers and pre-fills the code-mode phone field
     * with the name saved after the last login, with the cursor at its end.
     */
    @Override
    public void initData() {
        mTvTitle.setText("登录示例应用");
        mLoginModeTgb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                loginMode = isChecked;
                // The voice code link belongs to code mode, so password mode hides it with
                // INVISIBLE, which keeps its space in the layout.
                mVoiceLl.setVisibility(loginMode ? View.INVISIBLE : View.VISIBLE);
                switchLoginModeAnimation();
                // On every toggle, in either direction, a non-empty code-mode phone number is
                // copied into the password-mode username field with the cursor at its end.
                if (!StringUtils.isEmpty(mPhoneRightEt.getText().toString())) {
                    mPhoneLeftEt.setText(mPhoneRightEt.getText().toString());
                    mPhoneLeftEt.setSelection(mPhoneRightEt.getText().toString().length());
                }
            }
        });
        initListener();
        String userName = SharePrefUtil.getString("login_name", "");
        mPhoneRightEt.setText(userName);
        mPhoneRightEt.setSelection(userName.length());
    }

    private void initListener() {
        mPhoneRightEt.addTextChangedListener(mCodeUserTextWatcher);
        mPhoneLeftEt.addTextChangedListener(mUserTextWatcher);
        mPasswordEt.addTextChangedListener(mPassTextWatcher);
    }

    /**
     * Each watcher shows its clear icon only while its field has text: this one drives user_del,
     * the next password_del_iv, and the third iv_number_del.
     */
    private TextWatcher mUserTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            mUserDel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    };

    private TextWatcher mPassTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            mPasswordDelIv.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    };

    private TextWatcher mCodeUserTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            mUserCodeDel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    };

    /**
     * Fades the toggle in over 1000 ms while both panels slide by one screen width in 500 ms.
     * Entering password mode, the left panel moves from +width to 0 and the right from 0 to
     * -width; leaving reverses both. On a 1080 px wide screen the right panel ends at -1080, fully
     * off screen.
     */
    private void switchLoginModeAnimation() {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(mLoginModeTgb, "alpha", 0, 1);

        int screenWidth = DisplayUtil.getScreenWidth(BaseApplication.getAppContext());

        ObjectAnimator oa2, oa3;
        if (loginMode) {
            mPhoneLeftEt.requestFocus();
            oa2 = ObjectAnimator.ofFloat(mLeftLl, "translationX", screenWidth, 0);
            oa3 = ObjectAnimator.ofFloat(mRightLl, "translationX", 0, -screenWidth);
            // The left panel is made visible, if it is not already, before it slides in; sliding
            // out leaves it visible but parked at +width.
            if (mLeftLl.getVisibility() != View.VISIBLE)
                mLeftLl.setVisibility(View.VISIBLE);
        } else {
            mPhoneRightEt.requestFocus();
            oa2 = ObjectAnimator.ofFloat(mLeftLl, "translationX", 0, screenWidth);
            oa3 = ObjectAnimator.ofFloat(mRightLl, "translationX", -screenWidth, 0);
        }

        oa1.setDuration(1000);
        oa2.setDuration(500);
        oa3.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        // All three animators start together, and the fade runs 500 ms longer than the slides.
        set.play(oa1).with(oa2).with(oa3);
        set.start();
    }

    /**
     * One handler serves all thirteen clickable views, matching the listeners the binder attaches.
     */
    @OnClick({R.id.reset_password_btn, R.id.login_btn, R.id.register_btn, R.id.left_iv, R.id.iv_qq, R.id.iv_weixin, R.id.iv_weibo,
            R.id.user_del, R.id.password_del_iv, R.id.get_code_ibtn, R.id.iv_number_del, R.id.main_ll, R.id.tv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_password_btn://重置密码
                startActivity(ResetPasswordActivity.class);
                break;
            case R.id.left_iv:
                finish();
                break;
            case R.id.login_btn:
                checkRequest();
                break;
            case R.id.iv_number_del:
                mPhoneRightEt.setText("");
                break;
            case R.id.register_btn:
                startActivity(RegisterActivity.class);
                break;
            case R.id.iv_qq:
                // mLoginType is set before getPlatformInfo so that requestThirdLogin, reached
                // later through authListener, sends the matching platform code.
                mLoginType = 1;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_weixin:
                mLoginType = 0;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.iv_weibo:
                mLoginType = 2;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.password_del_iv:
                mPasswordEt.setText("");
                break;
            case R.id.user_del:
                mPhoneLeftEt.setText("");
                break;
            case R.id.get_code_ibtn:
                checkIdentifyingCode();
                break;
            case R.id.tv_voice:
                // Voice code path: it needs a phone number, then hides the link, starts the type 2
                // countdown and sends the request. The countdown starts before any reply, so a
                // failed reply must restore the link and cancel it.
                mCodeUserName = mPhoneRightEt.getText().toString();
                if (StringUtils.isEmpty(mCodeUserName)) {
                    showShortToast(R.string.tip_please_input_username);
                    mPhoneRightEt.requestFocus();
                } else {
                    mTvVoice.setVisibility(View.GONE);
                    mTvVoice.setEnabled(false);
                    startCountDownTimer(2);
                    requestVoiceData();
                }
                break;
            case R.id.main_ll:
                // A tap on the background dismisses the soft keyboard, passing the password-mode
                // username field to the helper.
                KeyBordUtil.hideSoftKeyboard(mPhoneLeftEt);
                break;
        }
    }

    /**
     * Posts the phone number with sendType 4 to request a voice code; the loading dialog stays up
     * until one of the callbacks dismisses it.
     */
    private void requestVoiceData() {
        LoadingUtil.showLoading(this, "正在发送…", true);
        Request<String> request = new Request<>();
        request.put("mobile", mCodeUserName);
        request.put("sendType", 4);
        request.setUrl("https://user.service.example/api/sendVoiceSms.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean bean = GsonTools.changeGsonToBean(s, OutBean.class);
                // Code 0 means the call is on its way. Any other code restores the link and its
                // text and stops the voice countdown so the user can retry at once.
                if (bean.getCode() == 0) {
                    showShortToast("发送成功，请注意接听");
                } else {
                    mTvTimeDes.setText("获取不到验证码?尝试");
                    mTvVoice.setVisibility(View.VISIBLE);
                    mTvVoice.setEnabled(true);
                    showShortToast(bean.getMessage());
                    if (mVoiceTimer != null) {
                        mVoiceTimer.cancel();
                    }
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // A network failure only toasts and dismisses the dialog; the voice countdown
                // keeps running and restores the link when it ends.
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * An empty phone number shows a toast and focuses the field. Otherwise the button gives way to
     * the seconds label, the type 1 countdown starts and tag 3 asks for the SMS code.
     */
    private void checkIdentifyingCode() {
        mCodeUserName = mPhoneRightEt.getText().toString();
        if (StringUtils.isEmpty(mCodeUserName)) {
            showShortToast(R.string.tip_please_input_username);
            mPhoneRightEt.requestFocus();
        } else {
            mSecondTv.setVisibility(View.VISIBLE);
            mGetCodeIbtn.setVisibility(View.GONE);
            mGetCodeIbtn.setEnabled(false);
            startCountDownTimer(1);
            getCodeRequest();
        }
    }

    /**
     * Checks connectivity first, then validates the fields of the current mode in order and stops
     * at the first empty one; only a complete set reaches the network.
     */
    private void checkRequest() {

        if (!NetWorkUtil.isNetConnected(getApplicationContext())) {
            showNetErrorTip();
            return;
        }

        // Password mode reads the left panel; code mode reads the right panel's phone field plus
        // the code field.
        if (loginMode) {
            //账号密码登录
            mUserName = mPhoneLeftEt.getText().toString();
            mPassWord = mPasswordEt.getText().toString();
            if (StringUtils.isEmpty(mUserName)) {
                showShortToast(R.string.tip_please_input_username);
                mPhoneLeftEt.requestFocus();
            } else if (StringUtils.isEmpty(mPassWord)) {
                showShortToast(R.string.tip_please_input_password);
                mPasswordEt.requestFocus();
            } else {
                postResquest();
            }
        } else {
            mCodeUserName = mPhoneRightEt.getText().toString();
            mIdentifyingCode = mCodeEt.getText().toString();
            if (StringUtils.isEmpty(mCodeUserName)) {
                showShortToast(R.string.tip_please_input_username);
                mPhoneRightEt.requestFocus();
            } else if (StringUtils.isEmpty(mIdentifyingCode)) {
                showShortToast(R.string.tip_please_input_code);
            } else {
                postCodeResquest();
            }
        }
    }

    /**
     * Tags 1 and 2 show a loading dialog that sendRequestData's callbacks dismiss; getCodeRequest
     * shows none.
     */
    private void postResquest() {
        LoadingUtil.showLoading(this, "正在登录…", true);
        sendRequestData(1);
    }

    private void postCodeResquest() {
        LoadingUtil.showLoading(this, "正在发送…", true);
        sendRequestData(2);
    }

    private void getCodeRequest() {
        sendRequestData(3);
    }


    /**
     * Type 1 drives the SMS code button and any other type the voice link. The timer runs 60 s
     * with one tick per second; at 45000 ms left, type 1 shows "45s", because integer division
     * drops the remainder. onFinish brings back the button or the link.
     */
    private void startCountDownTimer(final int type) {
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks update the text only while the app manager reports a current activity.
                if (AppManager.getAppManager().currentActivity() != null) {
                    if (type == 1) {
                        mSecondTv.setText(millisUntilFinished / 1000 + "s");
                    } else {
                        mTvTimeDes.setText((millisUntilFinished / 1000 + "秒后可重新获取语音验证码"));
                    }
                }
            }

            @Override
            public void onFinish() {
                if (type == 1) {
                    mSecondTv.setVisibility(View.GONE);
                    mGetCodeIbtn.setVisibility(View.VISIBLE);
                    mGetCodeIbtn.setEnabled(true);
                    mGetCodeIbtn.setText("重新获取验证码");
                } else {
                    mTvTimeDes.setText("获取不到验证码?尝试");
                    mTvVoice.setVisibility(View.VISIBLE);
                    mTvVoice.setEnabled(true);
                }
            }
        };
        // The new timer is stored by type so later failure handling and onDestroy can cancel it.
        if (type == 1) {
            mTimer = timer;
        } else {
            mVoiceTimer = timer;
        }
        timer.start();
    }

    /**
     * Cancels both countdowns so their callbacks stop touching this activity's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mVoiceTimer != null) {
            mVoiceTimer.cancel();
        }
    }

    /**
     * Starts this screen from any caller with a plain intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 第一种：1 账号密码登录
     * 第二种：2 验证码登录
     * 第三种：3 获取验证码
     * 第四种：4 三方账户登录
     *
     * @param tag
     */
    protected void sendRequestData(int tag) {
        // Fields must be filled before the call: tag 1 reads mUserName and mPassWord, tag 2
        // mCodeUserName and mIdentifyingCode, tag 4 the credentials from the third-party lookup,
        // and any other tag mCodeUserName.
        Request<String> request = new Request<>();
        if (tag == 1) {
            request.setUrl("https://user.service.example/api/user/login.do");
            request.put("username", mUserName);
            // The password goes out as its MD5 digest, together with systemName and deviceToken
            // from the application.
            request.put("password", MD5Util.getMD5(mPassWord));
            request.put("systemName", BaseApplication.getSystemName());
            request.put("deviceToken", BaseApplication.getDeviceToken());
        } else if (tag == 2) {
            request.setUrl("https://user.service.example/api/user/sms/login.do");
            request.put("username", mCodeUserName);
            request.put("code", mIdentifyingCode);
            request.put("systemName", BaseApplication.getSystemName());
            request.put("deviceToken", BaseApplication.getDeviceToken());
        } else if (tag == 4) {
            // The third-party login uses the same endpoint as tag 1 but sends mPassWord exactly as
            // the server returned it, with no digest.
            request.setUrl("https://user.service.example/api/user/login.do");
            request.put("username", mUserName);
            request.put("password", mPassWord);
            request.put("systemName", BaseApplication.getSystemName());
            request.put("deviceToken", BaseApplication.getDeviceToken());
        } else {
            // Every tag other than 1, 2 or 4 lands here and only asks for an SMS code for
            // mCodeUserName.
            request.setUrl("https://user.service.example/api/sms/user/login/code.do");
            request.put("mobile", mCodeUserName);
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                UserBean bean = GsonTools.changeGsonToBean(s, UserBean.class);
                // Every tag's reply is parsed as a UserBean, and code 0 means success.
                if (bean.getCode() == 0) {
                    if (tag == 3) {//获取验证码使用
                        showShortToast("验证码获取成功，请等待");
                        LoadingUtil.dismiss();
                    } else {//登录使用
                        // Order on a successful login: remember the username for pre-filling,
                        // replace the stored user info, toast, dismiss, finish, and then post
                        // mData so other screens can react.
                        mData = bean.getData();
                        SharePrefUtil.saveString("login_name", mData.getUsername());
                        BaseApplication.clearUserInfo();//清空用户信息
                        BaseApplication.saveUserInfo(mData);//保存用户信息
                        showShortToast(getString(R.string.login_success));
                        LoadingUtil.dismiss();
                        LoginActivity.this.finish();
                        EventBus.getDefault().post(mData);
                    }
                } else {
                    LoadingUtil.dismiss();
                    showShortToast(bean.getMessage());
                    // A failed code request undoes the UI swap made by checkIdentifyingCode and
                    // cancels the SMS countdown, so the button works again right away.
                    if (tag == 3) {
                        mSecondTv.setVisibility(View.GONE);
                        mGetCodeIbtn.setVisibility(View.VISIBLE);
                        mGetCodeIbtn.setEnabled(true);
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // On a network error the code button and countdown are left as they are; the
                // countdown restores the button when it ends.
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Asks the server whether the platform account is already linked, sending the given
     * identifier, mLoginType and a fixed userType of 0.
     */
    private void requestThirdLogin(String openid) {
        Request<String> request = new Request<>();
        request.put("openid", openid);
        request.put("loginType", mLoginType);
        request.put("userType", 0);
        request.setUrl("https://user.service.example/api/oauth/checkExistMobile");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                AuthBean bean = GsonTools.changeGsonToBean(s, AuthBean.class);
                // Code 0 means linked: the returned username and password are stored and tag 4
                // logs in. Code 1000 means not linked: the platform profile goes to
                // LoginCodeActivity. Any other code only shows the message.
                if (bean.getCode() == 0) {
                    AuthBean.DataBean data = bean.getData();
                    mUserName = data.getUsername();
                    mPassWord = data.getPassword();
                    sendRequestData(4);
                } else if (bean.getCode() == 1000) {
                    Bundle bundle = new Bundle();
                    // Both mOpenId and mUid go into the bundle, so the next screen gets whichever
                    // identifier the platform supplied.
                    bundle.putString("openid", mOpenId);
                    bundle.putString("userName", mName);
                    bundle.putString("iconurl", mIconurl);
                    bundle.putString("uid", mUid);
                    bundle.putString("gender", mGender);
                    bundle.putInt("loginType", mLoginType);
                    startActivity(LoginCodeActivity.class, bundle);
                } else {
                    showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    //第三方授权登录
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Shows a loading dialog that each of the three outcome callbacks below dismisses.
            LoadingUtil.showLoading(LoginActivity.this, "正在加载...", false);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The SDK hands over the profile as a string map; a missing key reads as null.
            LoadingUtil.dismiss();
            mOpenId = data.get("openid");
            mIconurl = data.get("iconurl");
            mName = data.get("name");
            mUid = data.get("uid");
            // Gender becomes "1" only when the platform value equals the compared literal, and "0"
            // for anything else, an absent value included.
            if ("男".equals(data.get("gender"))) {
                mGender = "1";
            } else {
                mGender = "0";
            }
            // When openid is empty, the uid is sent as the lookup key instead.
            if (StringUtils.isEmpty(mOpenId)) {
                requestThirdLogin(mUid);
            } else {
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
            Toast.makeText(BaseApplication.getAppContext(), "已取消", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the authorization result to the share SDK so getPlatformInfo can complete and
        // reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 执行环信登录业务回调
     */
    @Override
    public void imLoginSuccess() {
        // Dismisses the dialog, closes the screen and posts mData, as the password and code logins
        // do.
        LoadingUtil.dismiss();
        this.finish();
        EventBus.getDefault().post(mData);
        LogUtils.i("环信登陆成功");
    }

    @Override
    public void imLoginErr(String err) {
        // IM login errors are only logged; the screen stays open.
        LogUtils.i("环信问题:" + err);
    }

}
