/*
 * Phone-consultation screen for calling one lawyer and showing how many minutes the user's wallet
 * can pay for. The lawyer's details come in through the launching intent's extras. The remaining
 * wallet balance and minutes are loaded from the server on start and again after each call.
 * Confirming the call dialog disables the call button for two minutes, checks the CALL_PHONE
 * permission, then asks the server for a number and dials it. Before dialing it saves a preference
 * flag, which onResume reads when the user comes back so the balance is refreshed once.
 */
package com.vallafen.user.activity.find;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.RechargeActivity;
import com.vallafen.user.activity.WebViewActivity;
import com.vallafen.user.bean.PhoneBean;
import com.vallafen.user.bean.PhoneTimeBean;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.constants.SPKey;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.SharePrefUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 电话咨询页
 */
public class PhoneConsultActivity extends BaseActivity {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.description_ll)
    LinearLayout mDescriptionLl;
    @Bind(R.id.iv_arrow_down)
    ImageView mIvArrowDown;
    @Bind(R.id.imageView)
    ImageView mImageView;
    @Bind(R.id.tv_lawyer_name)
    TextView mTvLawyerName;
    @Bind(R.id.iv_lawyer_level)
    ImageView mIvLawyerLevel;
    @Bind(R.id.tv_service_count)
    TextView mTvServiceCount;
    @Bind(R.id.tv_count_money)
    TextView mTvCountMoney;
    @Bind(R.id.tv_phone_money)
    TextView mTvPhoneMoney;
    @Bind(R.id.tv_phone_time)
    TextView mTvPhoneTime;
    @Bind(R.id.release_btn)
    Button mReleaseBtn;
    @Bind(R.id.iv_right)
    ImageView mIvRight;

    /**
     * Lawyer's mobile number taken from the extras; it is sent to the server as the callee and is
     * never dialed directly.
     */
    private String mMobile;

    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer mTimer;
    private boolean isCall;
    /**
     * Minutes of talk the current wallet balance covers, as reported by the latest balance
     * response.
     */
    private int mDuration;
    /**
     * Sent to the server when asking for the remaining balance; Bundle.getInt returns 0 when the
     * extra is missing.
     */
    private int mLawyerId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_consult;
    }

    /**
     * 开始计时器
     */
    private void startCountDownTimer() {
        // Total 2 × 60 × 1000 = 120000 ms with a 1000 ms tick. Ticks do nothing, so the only
        // effect is to re-enable the call button 120 seconds after the user confirms a call.
        mTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // This is the only place the call button is re-enabled after the call dialog
                // disables it.
                mReleaseBtn.setEnabled(true);
            }
        };
        mTimer.start();
    }

    /**
     * onResume时调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set just before the dial intent starts. Returning here after the call
        // therefore refreshes the balance and then clears the flag, so later resumes don't send
        // the request again.
        boolean call = SharePrefUtil.getBoolean(SPKey.LAWYER_PHONE_CALL, false);
        if (call) {
            requestPhoneTime();
            SharePrefUtil.saveBoolean(SPKey.LAWYER_PHONE_CALL, false);
        }
    }

    @Override
    public void initData() {
        mTvTitle.setText(getString(R.string.phone_consult_title));
        // The extras are read as strings except lawyerId, so lawyerLevel must be a numeric string
        // for the parse below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTvLawyerName.setText(bundle.getString("lawyerName"));
            mTvServiceCount.setText("我在闹心平台帮助过" + bundle.getString("serviceCount") + "人次");
            ImageLoaderUtils.display(this, mImageView, bundle.getString("lawyerPhoto"));
            mMobile = bundle.getString("lawyerMobile");
            int lawyerLevel = Integer.parseInt(bundle.getString("lawyerLevel"));
            setLawyerLevel(lawyerLevel);
            String phonePrice = bundle.getString("lawyerPrice");
            mLawyerId = bundle.getInt("lawyerId");
            // The price is shown as given, followed by a per-minute suffix, for example "5 元/分钟".
            mTvCountMoney.setText(phonePrice + " 元/分钟");
        }
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.drawable.btn_question);
        // The right-hand icon opens an in-app web page that explains the phone consultation
        // service.
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("TITLE", "电话咨询服务介绍");
                bundle1.putString("web_url", "http://www.app.example/appExplain/index.html#/telProtocol");
                startActivity(WebViewActivity.class, bundle1);
            }
        });
        //请求用户电话剩余时长
        requestPhoneTime();
    }

    /**
     * 返回电话所剩时间
     */
    private void requestPhoneTime() {
        // The loading indicator opened here is closed in both the success and the error callback,
        // so it can't stay on screen after the request ends.
        LoadingUtil.showLoading(this, true);
        Request rb = new Request<>();
        rb.put("accessToken", BaseApplication.getAccessToken());
        rb.put("callerNbr", BaseApplication.getUserInfo().getUsername());
        rb.put("userType", 0);
        rb.put("phoneType", 9);
        rb.put("lawyerId",mLawyerId );
        rb.setUrl("https://user.app.example/api/user/call/callBackDuration.do");
        rb.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String response, okhttp3.Request request, @Nullable Response response1) {
                PhoneTimeBean phoneTimeBean = GsonTools.changeGsonToBean(response, PhoneTimeBean.class);
                // Code 0 means success: the wallet amount is shown in yuan and the minutes are
                // stored in mDuration. Any other code shows the server's message and leaves the
                // current values as they are.
                if (phoneTimeBean.getCode() == 0) {
                    mTvPhoneMoney.setText(phoneTimeBean.getData().getWalletAmount() + " 元");
                    mDuration = phoneTimeBean.getData().getDuration();
                    mTvPhoneTime.setText("当前余额仅够支持" + mDuration + "分钟通话");
                } else {
                    showShortToast(phoneTimeBean.getMessage());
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
        HttpUtils.post(rb);
    }

    @OnClick({R.id.left_iv, R.id.iv_arrow_down, R.id.release_btn, R.id.tv_recharge})
    public void onClick(View v) {
        // Dispatches all four bound clicks: back closes the screen, the arrow reveals the
        // description and hides itself, recharge opens the top-up screen, and the call button
        // opens the confirmation dialog.
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.iv_arrow_down:
                mDescriptionLl.setVisibility(View.VISIBLE);
                mIvArrowDown.setVisibility(View.GONE);
                break;
            case R.id.tv_recharge:
                startActivity(RechargeActivity.class);
                break;
            case R.id.release_btn:
                showCallDialog();
                break;
        }
    }

    /**
     * 呼叫弹出框
     */
    private void showCallDialog() {
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("即将与律师取得联系\n请告知您是闹心律师平台的付费用户")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setContentTextSize(13)
                .setContentTextCenter(17)
                .setWidth(0.75f)
                .setContentText2Visible(true)
                .setCanceledOnTouchOutside(true)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonText("呼叫")
                .setRightButtonTextColor(R.color.color_base_orange)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();

                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        // The button is disabled and the two-minute timer started before the
                        // permission check. Because of this, the cooldown applies even if the
                        // permission is then denied or the number request fails.
                        mReleaseBtn.setEnabled(false);
                        startCountDownTimer();
                        showShortToast("两分钟后可再次拨打号码");
                        if (ContextCompat.checkSelfPermission(PhoneConsultActivity.this,
                                Manifest.permission.CALL_PHONE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            // Request code 0 must match the case handled in
                            // onRequestPermissionsResult, which continues with sendCallRequestData
                            // once the permission is granted.
                            ActivityCompat.requestPermissions(PhoneConsultActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    0);
                        } else {
                            sendCallRequestData();
                        }
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * 获取隐私号码并拨打
     */
    private void sendCallRequestData() {
        // Asks the server for a number to dial, with call type 9 for phone consultation. Unlike
        // requestPhoneTime, userType and the call type are sent here as strings.
        LoadingUtil.showLoading(this, false);
        Request rb = new Request<>();
        rb.put("accessToken", BaseApplication.getAccessToken());
        rb.put("callerNbr", BaseApplication.getUserInfo().getUsername());
        rb.put("calleeNbr", mMobile);
        rb.put("userType", "0");
        rb.put("telCallType", "9");//电话咨询为9
        rb.setUrl("https://user.app.example/api/user/mikang/clickCallAdvisory.do");
        rb.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String response, okhttp3.Request request, @Nullable Response response1) {
                PhoneBean phoneBean = GsonTools.changeGsonToBean(response, PhoneBean.class);
                // Dialing needs both the outer code 0 and an inner result code of "200". If either
                // fails, the server's message is shown.
                if (phoneBean.getCode() == 0 && phoneBean.getData().getResultcode().equals("200")) {
                    String virtualNumber = phoneBean.getData().getVirtualNumber();
                    if (!StringUtils.isEmpty(virtualNumber)) {
                        // ACTION_CALL dials straight away without a dialer confirmation step,
                        // which is why the CALL_PHONE permission has to be granted before this
                        // point.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneBean.getData().getVirtualNumber()));
                        startActivity(intent);
                        // Set only after a call actually starts, so onResume refreshes the balance
                        // only when the user returns from a real call.
                        SharePrefUtil.saveBoolean(SPKey.LAWYER_PHONE_CALL, true);
                    } else {
                        showShortToast("系统繁忙，请稍后再试！");
                    }
                } else {
                    showShortToast(phoneBean.getMessage());
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(rb);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // The length check covers an empty result array, which happens when the permission
                // prompt is dismissed; that case is treated as a denial.
                if (grantResults.length >= 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendCallRequestData();
                } else {
                    showShortToast("请允许通话权限");
                }
                break;

        }
    }

    /**
     * 设置律师级别icon
     */
    private void setLawyerLevel(int grade) {
        // Grade 1 and grade 2 each have their own icon. Every other value, including 0 or 3, falls
        // through to the third icon.
        if (grade == 1) {
            mIvLawyerLevel.setImageResource(R.drawable.zuan_gray);
        } else if (grade == 2) {
            mIvLawyerLevel.setImageResource(R.drawable.jin_gray);
        } else {
            mIvLawyerLevel.setImageResource(R.drawable.yin_gray);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from touching the call button after the screen is gone when it
        // is destroyed within the two minutes.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void initView() {
        super.initView();
        // Registration needs this class to declare at least one @Subscribe method, and
        // onUIUpdataEvent serves that purpose.
        EventBus.getDefault().register(this);
    }

    /**
     * Receives Refresh events on the main thread; the body is empty, so an event changes nothing
     * on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
    }

}
