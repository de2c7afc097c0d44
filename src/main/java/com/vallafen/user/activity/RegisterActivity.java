/*
 * Runs the registration screen, where the user enters a phone number, a password and a
 * verification code, asks for that code by SMS or by voice call, and submits the registration.
 * onClick dispatches every tap by view id. Each path copies the phone and password inputs into
 * mUserName and mPassWord before it calls a network method, and those methods read only the
 * fields, never the inputs. Asking for a code starts a 60-second countdown that hides the request
 * control until it ends; a non-zero reply code cancels that countdown early and restores the
 * control. Both timers are held in fields and cancelled in onDestroy.
 */
package com.vallafen.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.AppManager;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.NetWorkUtil;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.MD5Util;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.SimpleTextWatcher;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends BaseSwipeBackCompatActivity {

	@Bind(R.id.phone_et)
	EditText mPhoneEt;
	@Bind(R.id.user_del)
	ImageView mUserDel;
	@Bind(R.id.password_et)
	EditText mPasswordEt;
	@Bind(R.id.password_del)
	ImageView mPasswordDel;
	@Bind(R.id.code_et)
	EditText mCodeEt;
	@Bind(R.id.second_tv)
	TextView mSecondTv;
	@Bind(R.id.get_code_ibtn)
	TextView mGetCodeIbtn;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.tv_time_des)
	TextView mTvTimeDes;
	@Bind(R.id.tv_voice)
	TextView mTvVoice;

	/**
	 * This one handler serves all seven clickable views; the binder attaches it to each id listed
	 * here.
	 */
	@OnClick({R.id.get_code_ibtn, R.id.left_iv, R.id.password_del, R.id.protocol_tv, R.id.register_btn, R.id.tv_voice, R.id.user_del})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.get_code_ibtn:
				checkIdentifyingCode();
				break;
			case R.id.left_iv:
				finish();
				break;
			case R.id.register_btn:
				checkRequest();
				break;
			case R.id.user_del:
				mPhoneEt.setText("");
				break;
			case R.id.password_del:
				mPasswordEt.setText("");
				break;
			// Like the SMS path, the voice request needs both phone and password to be filled in.
			// The voice link is hidden and disabled before sending, so it cannot be tapped again
			// while its countdown runs.
			case R.id.tv_voice://请求语音验证码

				mUserName = mPhoneEt.getText().toString();
				if (StringUtils.isEmpty(mUserName)) {
					showShortToast(R.string.tip_please_input_username);
					mPhoneEt.requestFocus();
					return;
				}
				mPassWord = mPasswordEt.getText().toString();
				if (StringUtils.isEmpty(mPassWord)) {
					showShortToast(R.string.tip_please_input_password);
					mPasswordEt.requestFocus();
					return;
				}
				mTvVoice.setVisibility(View.GONE);
				mTvVoice.setEnabled(false);
				// Type 2 makes the countdown write to mTvTimeDes, and when it finishes the voice
				// link is shown again.
				startCountDownTimer(2);
				requestVoiceData();
				break;
			case R.id.protocol_tv:
				Bundle bundle = new Bundle();
				bundle.putString("web_url", "http://www.lawapp.example/toAgreementPage.html");
				startActivity(WebViewActivity.class, bundle);
				break;
		}
	}

	/**
	 * Checks phone, then password, and stops at the first empty one with a toast and focus on that
	 * field. Only when both are present does it swap the get-code button for the seconds counter,
	 * start the type 1 countdown and send the SMS request.
	 */
	private void checkIdentifyingCode() {
		mUserName = mPhoneEt.getText().toString();
		if (StringUtils.isEmpty(mUserName)) {
			showShortToast(R.string.tip_please_input_username);
			mPhoneEt.requestFocus();
		} else {
			mPassWord = mPasswordEt.getText().toString();
			if (StringUtils.isEmpty(mPassWord)) {
				showShortToast(R.string.tip_please_input_password);
				mPasswordEt.requestFocus();
			} else {
				mSecondTv.setVisibility(View.VISIBLE);
				mGetCodeIbtn.setVisibility(View.GONE);
				mGetCodeIbtn.setEnabled(false);
				startCountDownTimer(1);
				postRequest(1);
			}
		}
	}

	/** 校验输入后提交注册 */
	private void checkRequest() {
		// Connectivity is checked before any input, so an offline user sees the network tip even
		// when the fields are empty.
		if (!NetWorkUtil.isNetConnected(getApplicationContext())) {
			showNetErrorTip();
			return;
		}

		mUserName = mPhoneEt.getText().toString();
		mPassWord = mPasswordEt.getText().toString();
		mIdentifyingCode = mCodeEt.getText().toString();
		if (StringUtils.isEmpty(mUserName)) {
			showShortToast(R.string.tip_please_input_username);
			mPhoneEt.requestFocus();
		} else if (StringUtils.isEmpty(mPassWord)) {
			showShortToast(R.string.tip_please_input_password);
			mPasswordEt.requestFocus();
		} else if (!StringUtils.isStringRegular(mPassWord)) {
			showShortToast("密码长度应为6~16位字母、数字或符号");
		} else if (StringUtils.isEmpty(mIdentifyingCode)) {
			showShortToast(R.string.tip_please_input_code);
			mCodeEt.requestFocus();
		} else {
			// All four values were read just above, and postRequest(2) sends them as they stand.
			postRequest(2);
		}
	}

	/**
	 *
	 * @param type 1获取验证码，2注册
	 */
	private void postRequest(final int type) {
		// Type 1 sends only the mobile number to the code endpoint. Type 2 sends the username,
		// hashed password, code, and the system name and device token taken from BaseApplication.
		LoadingUtil.showLoading(RegisterActivity.this, "正在加载…", true);
		Request<OutBean> request = new Request<>();
		if (type == 1) {
			request.setUrl("https://user.lawapp.example/api/sms/user/register/code.do");
			request.put("mobile", mUserName);
		} else if (type == 2) {
			request.setUrl("https://user.lawapp.example/api/user/register.do");
			request.put("username", mUserName);
			// The password goes out as its MD5Util hash rather than as typed.
			request.put("password", MD5Util.getMD5(mPassWord));
			request.put("code", mIdentifyingCode);
			request.put("systemName", BaseApplication.getSystemName());
			request.put("deviceToken", BaseApplication.getDeviceToken());
		}
		request.setCallback(new StringCallback() {

			@Override
			public void onResponse(
					boolean isFromCache,
					String response,
					okhttp3.Request request,
					@Nullable Response resp) {
				// The response string is parsed into an OutBean, and a code of 0 counts as
				// success.
				OutBean resultBean = GsonTools.changeGsonToBean(response, OutBean.class);
				// On success, type 1 only shows a toast and leaves the countdown running, while
				// type 2 closes the screen.
				if (resultBean.getCode() == 0) {
					if (type == 1) {
						showShortToast(getString(R.string.get_code_success));
					} else {
						showShortToast(getString(R.string.register_success));
						finish();
					}
				} else {
					// Any non-zero code cancels the SMS countdown and restores the get-code button
					// at once, even when the failed request was the registration, so a new code
					// can be requested right away.
					if (mTimer != null) {
						mTimer.cancel();
					}
					mSecondTv.setVisibility(View.GONE);
					mGetCodeIbtn.setVisibility(View.VISIBLE);
					mGetCodeIbtn.setEnabled(true);
					showShortToast(resultBean.getMessage());
				}
				LoadingUtil.dismiss();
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
	public int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	public void initData() {
		mTvTitle.setText("注册");
		initListener();
	}

	/**
	 * Both watchers are attached once here. They are field initializers below, so they already
	 * exist by the time initData runs.
	 */
	private void initListener() {
		mPhoneEt.addTextChangedListener(mUserTextWatcher);
		mPasswordEt.addTextChangedListener(mPassTextWatcher);
	}

	private TextWatcher mUserTextWatcher = new SimpleTextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			super.onTextChanged(s, start, before, count);
			// INVISIBLE rather than GONE keeps the icon's space, so the field does not shift as
			// text appears or is cleared.
			mUserDel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
		}
	};

	private TextWatcher mPassTextWatcher = new SimpleTextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			super.onTextChanged(s, start, before, count);
			mPasswordDel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
		}
	};

	/**
	 * Separate timers let an SMS countdown and a voice countdown run at the same time.
	 */
	private CountDownTimer mTimer;
	private CountDownTimer mVoiceTimer;
	private String mPassWord;
	private String mUserName;
	private String mIdentifyingCode;


	/**
	 *
	 * @param type 1验证码，2语音验证码
	 */
	private void startCountDownTimer(final int type) {

		// Runs for 60000 ms and ticks every 1000 ms. Each tick shows whole seconds by integer
		// division, so 59400 ms left shows as 59.
		final CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Ticks skip the text update while AppManager reports no current activity.
				if (AppManager.getAppManager().currentActivity() != null) {
					if (type == 1)
						mSecondTv.setText(millisUntilFinished / 1000 + "s");
					else
						mTvTimeDes.setText(millisUntilFinished / 1000 + "秒后可重新获取语音验证码");
				}
			}

			@Override
			public void onFinish() {
				// When it finishes, type 1 swaps the counter back for the get-code button, now
				// worded as a retry; type 2 restores the voice prompt and link.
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
		// The reference is stored by type, so each request callback and onDestroy can cancel the
		// matching countdown.
		if (type == 1) {
			mTimer = timer;
		} else {
			mVoiceTimer = timer;
		}
		timer.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further onTick and onFinish calls that would otherwise write to this
		// screen's views after it is destroyed.
		if (mTimer != null) {
			mTimer.cancel();
		}
		if (mVoiceTimer != null) {
			mVoiceTimer.cancel();
		}
	}


	/** 请求语音验证码 */
	private void requestVoiceData() {
		// Posts the phone number with sendType 1 to the voice-code endpoint. Success only shows a
		// toast; a non-zero code brings back the voice prompt and link and cancels the voice
		// countdown.
		LoadingUtil.showLoading(RegisterActivity.this, "正在发送…", true);
		Request<OutBean> request = new Request<>();
		request.put("mobile", mUserName);
		request.put("sendType", 1);
		request.setUrl("https://user.lawapp.example/api/sendVoiceSms.do");
		request.setCallback(new StringCallback() {

			@Override
			public void onResponse(
					boolean isFromCache,
					String response,
					okhttp3.Request request,
					@Nullable Response resp) {
				OutBean resultBean = GsonTools.changeGsonToBean(response, OutBean.class);
				if (resultBean.getCode() == 0) {
					showShortToast("发送成功，请注意接听");
				} else {
					mTvTimeDes.setText("获取不到验证码?尝试");
					mTvVoice.setVisibility(View.VISIBLE);
					mTvVoice.setEnabled(true);
					showShortToast(resultBean.getMessage());
					if (mVoiceTimer != null) {
						mVoiceTimer.cancel();
					}
				}
				LoadingUtil.dismiss();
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

}
