/*
 * Collects a paid consultation request (category, description, optional attitude and purpose,
 * reward days and a reward price) and submits it, then hands off to a payment client chosen by
 * typeMoney. initData sets the defaults (price 20, Alipay icon marked) and wires the watchers, and
 * onClick keeps the price buttons, price text and pay-way icons in step. Submitting runs
 * validation in onClick and then checkRelease, which opens the base class pay window. The
 * doafterPay override then posts the form through sendRequest. The response is parsed according to
 * typeMoney, and both a client payment success and the direct branch end in goToPaySuccess, which
 * closes this screen.
 */
package com.vallafen.user.activity.consult;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.WebViewActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.DisplayUtil;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.dialog.CommonDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.AudioRecordManager;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.util.SimpleTextWatcher;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BestConsultReleaseActivity extends BaseSwipeBackCompatActivity {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.description_et)
    EditText mDescriptionEt;
    @Bind(R.id.attitude_et)
    EditText mAttitudeEt;
    @Bind(R.id.purpose_et)
    EditText mPurposeEt;
    @Bind(R.id.reward_days_tv)
    TextView mRewardDaysTv;
    @Bind(R.id.alipay_state_icon_iv)
    ImageView mAlipayStateIconIv;
    @Bind(R.id.wet_pay_state_iv)
    ImageView mWetPayStateIv;
    @Bind(R.id.category_text_tv)
    TextView mCategoryTextTv;
    @Bind(R.id.price_20_tv)
    TextView mPrice20Tv;
    @Bind(R.id.price_30_tv)
    TextView mPrice30Tv;
    @Bind(R.id.price_50_tv)
    TextView mPrice50Tv;
    @Bind(R.id.price_68_tv)
    TextView mPrice68Tv;
    @Bind(R.id.price_88_tv)
    TextView mPrice88Tv;
    @Bind(R.id.price_99_tv)
    TextView mPrice99Tv;
    @Bind(R.id.price_168_tv)
    TextView mPrice168Tv;
    @Bind(R.id.price_other_tv)
    TextView mPriceOtherTv;
    @Bind(R.id.reward_price_et)
    EditText mRewardPriceEt;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.description_num_tv)
    TextView mDescriptionNumTv;
    @Bind(R.id.attitude_num_tv)
    TextView mAttitudeNumTv;
    @Bind(R.id.purpose_num_tv)
    TextView mPurposeNumTv;
    @Bind(R.id.ll_attitude)
    LinearLayout mLlAttitude;
    @Bind(R.id.ll_purpose)
    LinearLayout mLlPurpose;
    @Bind(R.id.tgbtn_attitude)
    ToggleButton mTgbtnAttitude;
    @Bind(R.id.tgbtn_purpose)
    ToggleButton mTgbtnPurpose;
    /**
     * Release id from the save response. It is stored whenever the response carries data, even
     * when the code is not 0, and after a client payment succeeds it is passed on as the order id.
     */
    private String mReleaseId;
    /**
     * Created in initData; onViewClicked calls into it, so speech input depends on initData having
     * run.
     */
    private AudioRecordManager mRecordManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_best_consult_release;
    }

    /**
     * Pay-way code: 2 is the Alipay path and the default, 1 is the wet pay path, and 4 is a branch
     * whose response carries the id directly. The pay-row clicks and doafterPay both write it, and
     * the sendRequest callback reads it when the response arrives.
     */
    private int typeMoney = 2;

    /**
     * Sets up the starting state the rest of the class relies on: price 20 selected in both the
     * button row and the price views, and the Alipay icon marked to match the default typeMoney of
     * 2.
     */
    @Override
    public void initData() {
        mLeftIv.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.best_consult_release));
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.drawable.btn_question);
        // The help icon opens an in-app web page with a fixed address and title.
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("web_url", "https://www.consult-app.example/appExplain/index.html#/majorProtocol");
                bundle.putString("TITLE", "专业咨询");
                startActivity(WebViewActivity.class, bundle);
            }
        });
        initListener();
        // Only the visual default; typeMoney already holds 2, so the icon and the field agree
        // until a pay row is tapped.
        mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
        mPrice20Tv.setSelected(true);
        mPriceTv.setText(getString(R.string.money_20));
        // The edit text also holds 20, so the amount check on tv_pay passes without the user
        // typing anything.
        mRewardPriceEt.setText(getString(R.string.money_20));
        // Mirrors every edit into mPriceTv, and mPriceTv is the value actually sent as the amount.
        // The watcher is added after the initial setText, which is why mPriceTv is set by hand
        // just above. Preset clicks set both views, and this watcher then writes the same text
        // again.
        mRewardPriceEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mPriceTv.setText(s.toString());
            }
        });
        // The toggles only show or hide the optional sections. Hiding one does not clear its text,
        // and sendRequest still sends any non-empty attitude or purpose.
        mTgbtnAttitude.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLlAttitude.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        mTgbtnPurpose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLlPurpose.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        mRecordManager = new AudioRecordManager(this);
    }

    /**
     * Live character counters. The description counter follows every change (0/1000 when cleared);
     * the attitude and purpose ones skip an empty text. The totals after the slash are display
     * only; these watchers do not cut the text.
     */
    private void initListener() {
        // A cleared field has length 0, so the counter reads 0/1000.
        mDescriptionEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mDescriptionNumTv.setText(s.length() + "/1000");
            }
        });
        mAttitudeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // An empty Editable has length 0, so both branches show the same 0/200 for empty
                // text.
                if (!TextUtils.isEmpty(text)) {
                    mAttitudeNumTv.setText(s.length() + "/200");
                } else {
                    mAttitudeNumTv.setText("0/200");
                }
            }
        });
        mPurposeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    mPurposeNumTv.setText(s.length() + "/200");
                } else {
                    mPurposeNumTv.setText("0/200");
                }
            }
        });
    }

    @OnClick({R.id.left_iv, R.id.pay_rl, R.id.wet_pay_rl, R.id.tv_pay, R.id.category_ll, R.id.price_20_tv,
            R.id.price_30_tv, R.id.price_50_tv, R.id.price_68_tv, R.id.price_88_tv, R.id.price_99_tv,
            R.id.price_168_tv, R.id.price_other_tv, R.id.reward_time_ll})
    public void onClick(View view) {
        // One handler for every id bound to onClick; an id with no case here falls through without
        // effect.
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            // Selecting a pay row updates typeMoney and swaps the two icons; doafterPay can still
            // overwrite typeMoney later.
            case R.id.pay_rl:
                typeMoney = 2;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                break;
            case R.id.wet_pay_rl:
                typeMoney = 1;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                break;
            // Validation runs in this order: missing or unparsable amount first, then the 20
            // minimum, then checkRelease for category and description.
            case R.id.tv_pay:
                String amount = mRewardPriceEt.getText().toString();
                double amountValue;
                // parseDouble also throws on an empty string, so empty input lands on NaN as well;
                // text that parses to NaN itself is treated the same way.
                try {
                    amountValue = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    amountValue = Double.NaN;
                }
                if (TextUtils.isEmpty(amount) || Double.isNaN(amountValue)) {
                    showShortToast("请输入悬赏金额");
                } else if (amountValue < 20) {
                    showShortToast("悬赏金额不能低于20元");
                    mRewardPriceEt.setText("20");
                    // Puts the cursor after the two characters of "20".
                    mRewardPriceEt.setSelection(2);
                    mPriceTv.setText("20");
                } else {
                    checkRelease();
                }
                break;
            case R.id.category_ll:
                setCategroyData();
                break;
            // Each preset writes its price into both views, hides the custom edit text and marks
            // only its own button. Every case sets all eight buttons, so exactly one is selected
            // after any price click.
            case R.id.price_20_tv:
                mPriceTv.setText(getString(R.string.money_20));
                mRewardPriceEt.setText(getString(R.string.money_20));
                mRewardPriceEt.setVisibility(View.INVISIBLE);
                mPrice20Tv.setSelected(true);
                mPrice30Tv.setSelected(false);
                mPrice50Tv.setSelected(false);
                mPrice68Tv.setSelected(false);
                mPrice88Tv.setSelected(false);
                mPrice99Tv.setSelected(false);
                mPrice168Tv.setSelected(false);
                mPriceOtherTv.setSelected(false);
                break;
            case R.id.price_30_tv:
                mPriceTv.setText(getString(R.string.money_30));
                mRewardPriceEt.setText(getString(R.string.money_30));
                mRewardPriceEt.setVisibility(View.INVISIBLE);
                mPrice20Tv.setSelected(false);
                mPrice30Tv.setSelected(true);
                mPrice50Tv.setSelected(false);
                mPrice68Tv.setSelected(false);
                mPrice88Tv.setSelected(false);
                mPrice99Tv.setSelected(false);
                mPrice168Tv.setSelected(false);
                mPriceOtherTv.setSelected(false);
                break;
            case R.id.price_50_tv:
                mPriceTv.setText(getString(R.string.money_50));
                mRewardPriceEt.setText(getString(R.string.money_50));
                mRewardPriceEt.setVisibility(View.INVISIBLE);
                mPrice20Tv.setSelected(false);
                mPrice30Tv.setSelected(false);
                mPrice50Tv.setSelected(true);
                mPrice68Tv.setSelected(false);
                mPrice88Tv.setSelected(false);
                mPrice99Tv.setSelected(false);
                mPrice168Tv.setSelected(false);
                mPriceOtherTv.setSelected(false);
                break;
            case R.id.price_68_tv:
                mPriceTv.setText(getString(R.string.money_68));
                mRewardPriceEt.setText(getString(R.string.money_68));
                mRewardPriceEt.setVisibility(View.INVISIBLE);
                mPrice20Tv.setSelected(false);
                mPrice50Tv.setSelected(false);
                mPrice68Tv.setSelected(true);
                mPrice30Tv.setSelected(false);
                mPrice88Tv.setSelected(false);
                mPrice99Tv.setSelected(false);
                mPrice168Tv.setSelected(false);
                mPriceOtherTv.setSelected(false);
                break;
            case R.id.price_88_tv:
                mPriceTv.setText(getString(R.string.money_88));
                mRewardPriceEt.setText(getString(R.string.money_88));
                mRewardPriceEt.setVisibility(View.INVISIBLE);
                mPrice20Tv.setSelected(false);
                mPrice30Tv.setSelected(false);
                mPrice50Tv.setSelected(false);
                mPrice68Tv.setSelected(false);
                mPrice88Tv.setSelected(true);
                mPrice99Tv.setSelected(false);
                mPrice168Tv.setSelected(false);
                mPriceOtherTv.setSelected(false);
                break;
            case R.id.price_99_tv:
                mPriceTv.setText(getString(R.string.money_99));
                mRewardPriceEt.setText(getString(R.string.money_99));
                mRewardPriceEt.setVisibility(View.INVISIBLE);
                mPrice20Tv.setSelected(false);
                mPrice30Tv.setSelected(false);
                mPrice50Tv.setSelected(false);
                mPrice68Tv.setSelected(false);
                mPrice88Tv.setSelected(false);
                mPrice99Tv.setSelected(true);
                mPrice168Tv.setSelected(false);
                mPriceOtherTv.setSelected(false);
                break;
            case R.id.price_168_tv:
                mPriceTv.setText(getString(R.string.money_168));
                mRewardPriceEt.setText(getString(R.string.money_168));
                mRewardPriceEt.setVisibility(View.INVISIBLE);
                mPrice20Tv.setSelected(false);
                mPrice30Tv.setSelected(false);
                mPrice50Tv.setSelected(false);
                mPrice68Tv.setSelected(false);
                mPrice88Tv.setSelected(false);
                mPrice99Tv.setSelected(false);
                mPrice168Tv.setSelected(true);
                mPriceOtherTv.setSelected(false);
                break;
            // The custom button drops the previous preset value: it shows the edit text and
            // empties it, and the watcher then blanks mPriceTv. tv_pay therefore reports a missing
            // amount until a value is typed.
            case R.id.price_other_tv:
                mPrice20Tv.setSelected(false);
                mPrice30Tv.setSelected(false);
                mPrice50Tv.setSelected(false);
                mPrice68Tv.setSelected(false);
                mPrice88Tv.setSelected(false);
                mPrice99Tv.setSelected(false);
                mPrice168Tv.setSelected(false);
                mPriceOtherTv.setSelected(true);
                mRewardPriceEt.setVisibility(View.VISIBLE);
                mRewardPriceEt.setText("");
                break;
            case R.id.reward_time_ll:
                setTimeData();
                break;
        }
    }

    /**
     * Second validation stage. The category text must be non-empty and differ from the
     * placeholder, and the description must be non-empty, before the pay window is shown; attitude
     * and purpose are optional.
     */
    private void checkRelease() {
        String categroy = mCategoryTextTv.getText().toString();

        if (StringUtils.isEmpty(categroy) || categroy.equals("请选择分类")) {
            showShortToast(R.string.tip_please_select_categroy);
            return;
        }
        String description = mDescriptionEt.getText().toString();
        if (StringUtils.isEmpty(description)) {
            showShortToast(R.string.tip_please_input_description);
            return;
        } else {
            String attitude = mAttitudeEt.getText().toString();
            String purpose = mPurposeEt.getText().toString();
            String money = mPriceTv.getText().toString();
            // Hands the displayed amount to the base class pay window; the form itself is only
            // posted later, from doafterPay.
            showPayWindow(true, false, money, "", mAttitudeEt, 2);
        }
    }

    /**
     * Stores the pay-way chosen in the pay window in typeMoney before the request is built, so
     * both the payway parameter and the response parser follow that choice.
     */
    @Override
    protected void doafterPay(int payWay) {
        typeMoney = payWay;
        String description = mDescriptionEt.getText().toString();
        String attitude = mAttitudeEt.getText().toString();
        String purpose =
                mPurposeEt.getText().toString();
        sendRequest(description, attitude, purpose);
    }

    /**
     * Category type sent to the server: the chosen list index plus one, so the first category
     * sends 1. It stays 1 until a category row is tapped.
     */
    private int mPosition = 1;

    /**
     * Posts the release with the current form values. On response it either starts a client
     * payment or, for typeMoney 4, goes straight to the success screen. The loading indicator
     * shown first is dismissed in both onResponse and onError.
     */
    private void sendRequest(
            String description,
            String attitude,
            String purpose) {
        LoadingUtil.showLoading(this, false);
        String day = mRewardDaysTv.getText().toString();
        Request request = new Request();
        request.setUrl("https://user.consult-app.example/api/user/consult/optimal/save.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("type", mPosition);
        request.put("intro", description);
        request.put("amount", mPriceTv.getText().toString());
        // Sends the day text without its final character; for a four-character text, only the
        // first three are sent.
        request.put("days", day.substring(0, day.length() - 1));
        if (!TextUtils.isEmpty(attitude)) {
            request.put("attitude", attitude);
        }
        if (!TextUtils.isEmpty(purpose)) {
            request.put("aim", purpose);
        }
        request.put("intro", description);
        // Carries the same pay-way value that the callback branches on.
        request.put("payway", typeMoney);
        request.put("systemName", BaseApplication.getSystemName());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abcde", s);
                LoadingUtil.dismiss();
                // The branch follows typeMoney as it is when the response arrives.
                if (typeMoney == 2) {
                    PayInfo info = GsonTools.changeGsonToBean
                            (s, PayInfo.class);
                    // errorResult has already shown the message or opened login; its flag only
                    // gates the payment call below.
                    boolean resultSuc = errorResult(info.getCode(), info.getMessage());
                    // The release id is kept whenever data is present, but the Alipay client only
                    // starts when the code was 0; when data is null, the network toast is shown
                    // instead.
                    if (info.getData() != null) {
                        mReleaseId = info.getData().getReleaseId();
                        if (resultSuc) {
                            // The pay string is URL-decoded before it goes to the Alipay client.
                            pay(URLDecoder.decode(info.getData().getPayInfo()));
                        }
                    } else {
                        showShortToast(getString(R.string.no_net));
                    }
                } else if (typeMoney == 1) {
                    // Same pattern as the Alipay branch, except that the data object itself is
                    // handed to payWet.
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean
                            (s, WetPayInfo.class);
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    boolean resultSuc = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (data != null) {
                        mReleaseId = data.getReleaseId();
                        if (resultSuc) {
                            payWet(data);
                        }
                    } else {
                        showShortToast(getString(R.string.no_net));
                    }
                } else if (typeMoney == 4) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            goToPaySuccess(data.getInt("id") + "");
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showShortToast(getString(R.string.parse_error));
                    }
                }
            }

            // Transport failures show the network toast and clear the loading indicator; no field
            // is changed, so the user can submit again.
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
     * Opens the success screen with the order id and fixed type and useid values, then finishes so
     * Back does not return to the filled form.
     */
    private void goToPaySuccess(String releaseId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", releaseId);
        bundle.putString("type", "3");
        bundle.putString("useid", "0");
        startActivity(LetterPaySuccessActivity.class, bundle);
        finish();
    }

    /**
     * Shows the reward-day list with the last picked index pre-selected from shared preferences (0
     * if none). The chosen entry goes into mRewardDaysTv, which sendRequest trims and sends.
     */
    private void setTimeData() {
        final String[] select = getResources().getStringArray(R.array.consult_reward_day);
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setItems(select,
                SharePrefUtil.getInt("best_day_select", 0), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        SharePrefUtil.saveInt("best_day_select", position);
                        mRewardDaysTv.setText(select[position]);
                        dialog.dismiss();
                    }
                });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Works like the day picker but for categories: the default pre-selection is 1, and the screen
     * height minus 180 is passed as an extra size argument. The saved index only pre-selects a
     * row; mCategoryTextTv and mPosition change only on a tap.
     */
    private void setCategroyData() {
        final String[] select = getResources().getStringArray(R.array.categroy);
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("类别");
        dialog.setItems(select,
                SharePrefUtil.getInt("best_categroy_select", 1),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        SharePrefUtil.saveInt("best_categroy_select", position);
                        mCategoryTextTv.setText(select[position]);
                        // For example, index 0 gives type 1 and index 2 gives type 3.
                        mPosition = position + 1;
                        dialog.dismiss();
                    }
                },
                DisplayUtil.getScreenHeight(BaseApplication.getAppContext()) - 180);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 支付宝
     *
     * @param s
     */
    private void pay(String s) {
        // Success leads to goToPaySuccess with the mReleaseId saved from the save response; error
        // and cancel only show a toast and leave the screen open for another try.
        Alipay alipay = new Alipay(this, s, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                showShortToast(getString(R.string.send_success));
                goToPaySuccess(mReleaseId);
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
     * 微信
     *
     * @param wetPayInfo
     */
    public void payWet(WetPayInfo.DataBean wetPayInfo) {
        // Without an app id this does nothing: no toast and no callback.
        if (wetPayInfo.getAppid() != null) {
            // init must come before getInstance so that the shared instance uses this response's
            // app id.
            WXPay.init(getApplicationContext(), wetPayInfo.getAppid());
            WXPay.getInstance().doPay(wetPayInfo, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    showShortToast(getString(R.string.send_success));
                    goToPaySuccess(mReleaseId);
                    LogUtils.i("微信===", "支付成功");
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
     * Maps a response code to a go-ahead flag. 0 returns true; RELOGIN or REFRESH open the login
     * screen and return false without a toast; any other code shows the server message and returns
     * false.
     */
    private boolean errorResult(int code, String message) {
        boolean flag = false;
        if (code == Code.RELOGIN || code == Code.REFRESH) {
            startActivity(NewLoginActivity.class);
        } else if (code == 0) {
            flag = true;
        } else {
            showShortToast(message);
        }
        return flag;
    }

    /**
     * Each icon starts speech input for its matching field through mRecordManager, which must
     * already exist from initData.
     */
    @OnClick({R.id.description_iv, R.id.attitude_iv, R.id.purpose_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.description_iv:
                mRecordManager.startSpeech(this, mPurposeNumTv, mDescriptionEt);
                break;
            case R.id.attitude_iv:
                mRecordManager.startSpeech(this, mPurposeNumTv, mAttitudeEt);
                break;
            case R.id.purpose_iv:
                mRecordManager.startSpeech(this, mPurposeNumTv, mPurposeEt);
                break;
        }
    }
}
