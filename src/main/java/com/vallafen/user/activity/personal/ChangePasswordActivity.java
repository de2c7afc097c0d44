/*
 * Changes the user's password with an SMS code. The phone number comes from the launching intent's
 * extras under PHONE_KEY. Tapping the code button starts a 60-second countdown and requests a
 * code, and tapping the right-side button validates the new password, its confirmation and the
 * code before sending the change. Both requests go through sendRequestData, told apart by an int
 * tag, and share one callback that shows a toast and dismisses the loading dialog. A successful
 * change closes this screen and opens the login screen, and onDestroy cancels any running timer.
 */
package com.vallafen.user.activity.personal;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.AppManager;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.MD5Util;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//修改密码
public class ChangePasswordActivity extends BaseSwipeBackCompatActivity implements View.OnClickListener {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.get_code_tv)
    TextView mGetCodeTv;
    @Bind(R.id.second_tv)
    TextView mSecondTv;
    @Bind(R.id.get_code_pwd_et)
    EditText mGetCodePwdEt;
    @Bind(R.id.modifyPwd_newpwd_et)
    EditText mModifyPwdNewpwdEt;
    @Bind(R.id.modifyPwd_sure_newpwd_et)
    EditText mModifyPwdSureNewpwdEt;
    private String mPhone;  //网络请求参数的键----手机
    private String mIdentifyingCode; //验证码
    private String mSurePassword;   //确认密码
    private CountDownTimer mTimer; //计时器
    public static final String PHONE_KEY = "phone_key";

    @Override
    public void initView() {
        super.initView();
        // getExtras() is used directly, so the launcher has to supply an extras bundle; if the key
        // is absent, mPhone is null.
        mPhone = getIntent().getExtras().getString(PHONE_KEY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initData() {
        mTvTitle.setText("密码修改");
        mTvRight.setVisibility(View.VISIBLE);
        mLeftIv.setOnClickListener(this);
        mTvRight.setText(getString(R.string.common_string_modify));
        mTvRight.setOnClickListener(this);
        mGetCodeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.get_code_tv:                   //获取验证码
                // The loading dialog is dismissed by the request callback, not here. The code
                // button is disabled and replaced by the countdown label until the timer's
                // onFinish restores it.
                LoadingUtil.showLoading(this, false);
                mGetCodeTv.setEnabled(false);
                mSecondTv.setVisibility(View.VISIBLE);
                mGetCodeTv.setVisibility(View.GONE);
                startCountDownTimer();
                break;
            // Checks run in order and stop at the first failure: new password empty, new password
            // failing isStringRegular, confirmation empty, confirmation different, then code
            // empty. The loading dialog is shown and the tag 1 request sent only when all of them
            // pass.
            case R.id.tv_right:
                mIdentifyingCode = mGetCodePwdEt.getText().toString();
                String newPassword = mModifyPwdNewpwdEt.getText().toString();
                mSurePassword = mModifyPwdSureNewpwdEt.getText().toString();
                if (StringUtils.isEmpty(newPassword)) {
                    showShortToast(R.string.set_new_password);
                    break;
                } else if (!StringUtils.isStringRegular(newPassword)) {
                    showShortToast("密码长度应为6~16位字母、数字或符号");
                    break;
                } else if (StringUtils.isEmpty(mSurePassword)) {
                    showShortToast("请确认新密码");
                    break;
                } else if (!mSurePassword.equals(newPassword)) {
                    showShortToast(R.string.password_defferent);
                    break;
                } else if (StringUtils.isEmpty(mIdentifyingCode)) {
                    showShortToast(R.string.tip_please_input_code);
                    break;
                }
                LoadingUtil.showLoading(this, false);
                sendRequestData(1);
                break;
        }
    }

    /**
     * Runs for 60,000 ms with 1,000 ms ticks. onTick shows whole seconds left by integer division,
     * so 59,400 ms displays "59 s". The tag 2 code request is sent right after the timer starts,
     * so the countdown runs whether or not that request succeeds.
     */
    private void startCountDownTimer() {
        mTimer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The label is updated only while AppManager reports a current activity.
                if (AppManager.getAppManager().currentActivity() != null) {
                    mSecondTv.setText(millisUntilFinished / 1000 + " s");
                }
            }

            @Override
            public void onFinish() {
                // Hides the countdown, brings back the code button with retry text and enables it
                // again.
                mSecondTv.setVisibility(View.GONE);
                mGetCodeTv.setVisibility(View.VISIBLE);
                mGetCodeTv.setText("重新获取验证码");
                mGetCodeTv.setEnabled(true);
            }
        };
        mTimer.start();
        sendRequestData(2);
    }

    /**
     * Tag 1 posts the code, mobile, accessToken and the MD5 of the confirmation password, which
     * equals the new password after onClick's check. Tag 2 posts only mobile to the SMS code
     * endpoint.
     */
    protected void sendRequestData(final int tag) {
        Request<String> request = new Request<>();
        if (tag == 1) {   //修改密码
            request.setUrl("https://user.sample.example/api/user/password/modify.do");
            request.put("code", mIdentifyingCode);
            request.put("mobile", mPhone);
            request.put("accessToken", BaseApplication.getAccessToken());
            request.put("password", MD5Util.getMD5(mSurePassword));
        } else if (tag == 2) {
            request.put("mobile", mPhone);
            request.setUrl("https://user.sample.example/api/sms/user/password/code.do");
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                try {
                    // Reads code and message straight from the JSON. A body that is not JSON, or
                    // that lacks either key, is caught and only logged, and the loading dialog is
                    // still dismissed below.
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        if (tag == 2) {
                            showShortToast(getString(R.string.get_code_success));
                        } else {
                            showShortToast(getString(R.string.modify_success));
                            // The success toast is shown first, then this screen finishes and the
                            // login screen is started.
                            finish();
                            startActivity(NewLoginActivity.class);
                        }
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
