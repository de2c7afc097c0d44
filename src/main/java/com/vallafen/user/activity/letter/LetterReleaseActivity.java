/*
 * Drives the screen for ordering a lawyer's letter, or for editing a saved draft of one when a
 * draft item arrives under KEY_ITEM. initData fills the form and picks the mode, and the tier
 * radio group and the lawyer-picker result keep level, mIsSelectLawyer and the price text in step.
 * comfirmRelease validates the form and packs it into mInfo, then either posts a draft update or
 * opens the pay window. The pay way chosen there comes back through doafterPay into sendRequest,
 * which saves the order and hands off to Alipay, WeChat Pay or straight to the success screen.
 * mInfo must therefore be filled by comfirmRelease before sendRequest runs.
 */
package com.vallafen.user.activity.letter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.WebViewActivity;
import com.vallafen.user.activity.find.PrivateLawyerActivity;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.Coupon;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.bean.LetterDetailBean;
import com.vallafen.user.bean.LetterReleaseInfo;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.KeyBordUtil;
import com.vallafen.user.dialog.CommonDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.AudioRecordManager;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.SimpleTextWatcher;
import com.vallafen.user.view.CustomPopWindow;
import com.vallafen.user.view.FlowViewHorizontal;
import com.vallafen.user.view.LinesEditView;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：文书发布页面
 */

public class LetterReleaseActivity extends BaseSwipeBackCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Opens the screen in draft-editing mode: a non-null item under KEY_ITEM is what makes
     * initData switch to the edit layout and prefill the form.
     */
    public static void startAction(Activity activity, LetterDetailBean.DataBean item) {

        Intent intent = new Intent(activity, LetterReleaseActivity.class);
        intent.putExtra(KEY_ITEM, item);
        activity.startActivity(intent);
    }

    public static final String KEY_ITEM = "key_item";

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.flow_view)
    FlowViewHorizontal mFlowView;
    @Bind(R.id.name_et)
    EditText mNameEt;
    @Bind(R.id.phone_et)
    EditText mPhoneEt;
    @Bind(R.id.description_et)
    LinesEditView mDescriptionEt;
    @Bind(R.id.contract_rg)
    RadioGroup mContractRg;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.tv_letter_type)
    TextView mTvLetterType;
    @Bind(R.id.tv_one)
    TextView mTvOne;
    @Bind(R.id.tv_two)
    TextView mTvTwo;
    @Bind(R.id.tv_three)
    TextView mTvThree;

    @Bind(R.id.gold_rb)
    RadioButton mGoldRb;
    @Bind(R.id.diamond_rb)
    RadioButton mDiamondRb;
    @Bind(R.id.silver_rb)
    RadioButton mSilverRb;
    /**
     * Zero-based position into select; the server flag is mIndex + 1, so flag 2 maps to select[1]
     * and is sent back as "2".
     */
    private int mIndex = 0; // 文书类型
    private String[] select;
    @Bind(R.id.ll_titlebar)
    LinearLayout llTitlebar;
    @Bind(R.id.tv_lawyer_chose)
    TextView tvLawyerChose;
    @Bind(R.id.ll_lawyer_chose)
    LinearLayout llLawyerChose;
    @Bind(R.id.ll_pay_operation)
    LinearLayout llPayOperation;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.new_description_et)
    EditText mNewDescriptionEt;
    @Bind(R.id.description_num_tv)
    TextView mDescriptionNumTv;
    /**
     * Non-null only in draft-editing mode; in comfirmRelease it decides whether the form becomes
     * an update request or a payment.
     */
    private LetterDetailBean.DataBean mData; // 草稿箱过来的数据
    private LetterReleaseInfo mInfo;
    private CustomPopWindow mPopWindow;
    private AudioRecordManager mRecordManager;
    /**
     * Root view returned by the pay window; onActivityResult finds the coupon and total views in
     * it. It stays null until comfirmRelease opens that window.
     */
    private View mPayRootView;
    @Bind(R.id.iv_lawyer_icon)
    ImageView mIvLawyerIcon;
    @Bind(R.id.tv_lawyer_name)
    TextView mTvLawyerName;
    @Bind(R.id.tv_lawyer_price)
    TextView mTvLawyerPrice;
    @Bind(R.id.tv_office_location)
    TextView mTvOfficeLocation;
    @Bind(R.id.ll_lawyer_info)
    LinearLayout mLlLawyerInfo;
    @Bind(R.id.tv_select_lawyer)
    TextView mTvSelectLawyer;
    @Bind(R.id.tv_select_again)
    TextView mTvSelectAgain;
    @Bind(R.id.select_lawyer_rb)
    RadioButton mSelectLawyerRb;
    /**
     * mDataBean holds a lawyer picked through PrivateLawyerActivity, and mLawyerBean one passed in
     * with the launch intent under "data". Either satisfies the specific-lawyer check in
     * comfirmRelease, and when both are set the intent lawyer's id is the one sent.
     */
    private LawyerInfo.DataBean mDataBean;
    private LawyerInfo.DataBean mLawyerBean;
    /**
     * The default 3 (silver) applies when no tier button is checked; draft data, the tier buttons
     * and a chosen lawyer's level all overwrite it.
     */
    private int level = 3;                     // 1:钻石  2:金牌  3:银牌
    /**
     * True while the specific-lawyer option is in force; it switches the order type to 1 and keeps
     * the coupon from being sent.
     */
    private boolean mIsSelectLawyer = false; // 是否选着律师
    /**
     * Set from the coupon picker result (request code 999), and sent only with non-specific
     * orders.
     */
    Coupon coupon = null; // 优惠券

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_release;
    }

    @Override
    public void initData() {
        mFlowView.setProgress(1, 4, getResources().getStringArray(R.array.flow_letter_type), null);
        mTvTitle.setText(getString(R.string.letter_file_release));
        mContractRg.setOnCheckedChangeListener(this);
        mTvPay.setOnClickListener(this);
        mTvLetterType.setOnClickListener(this);
        mLeftIv.setOnClickListener(this);

        select = getResources().getStringArray(R.array.letter_type);

        // The orange span covers the last four characters, the three-digit price plus its currency
        // character; in this 16-character string that is indices 12 to 16.
        SpannableString spannableString1 = new SpannableString("银牌律师        298元");
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FE961C")),
                spannableString1.length() - 4, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOne.setText(spannableString1);

        SpannableString spannableString2 = new SpannableString("金牌律师        398元");
        // The range is taken from spannableString1, and it still lands on the price here because
        // all three labels have the same length.
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FE961C")),
                spannableString1.length() - 4, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTwo.setText(spannableString2);

        SpannableString spannableString3 = new SpannableString("钻石律师        598元");
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#FE961C")),
                spannableString1.length() - 4, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvThree.setText(spannableString3);

        // Counts characters for the description box against a 1000-character display limit: 25
        // typed characters show "25/1000", and an emptied box shows "0/1000".
        mNewDescriptionEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    mDescriptionNumTv.setText(s.length() + "/1000");
                } else {
                    mDescriptionNumTv.setText("0/1000");
                }
            }
        });
        mRecordManager = new AudioRecordManager(this);
        mData = (LetterDetailBean.DataBean) getIntent().getSerializableExtra(KEY_ITEM);

        // Edit mode hides the pay and lawyer-choice controls and moves submission to the title
        // bar's right button. That button calls comfirmRelease, which ends in
        // sendUpdateOrderRequest instead of payment because mData is set.
        if (mData != null) { // 草稿箱的修改

            // 设置标题栏
            mTvTitle.setText("修改订单");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("提交");
            tvRight.setTextColor(Color.parseColor("#333333"));
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comfirmRelease();
                }
            });

            // 设置状态
            llTitlebar.setVisibility(View.GONE); // 底部整个控件收起
            tvLawyerChose.setVisibility(View.GONE);
            llLawyerChose.setVisibility(View.GONE);
            llPayOperation.setVisibility(View.GONE);
            mTvSelectLawyer.setVisibility(View.GONE);

            // The draft's flag is one-based and must lie in 1..select.length, because it indexes
            // the type names directly.
            mIndex = mData.getFlag() - 1;
            mTvLetterType.setText(select[mIndex]);
            mNameEt.setText(mData.getSendName());
            mPhoneEt.setText(mData.getMobile());
            mNewDescriptionEt.setText(mData.getIntro());
            // The tier listener is already registered, so checking a tier button below also runs
            // onCheckedChanged, which sets the price text for that tier. A level other than 1, 2
            // or 3 checks nothing and leaves the price text as it was.
            level = mData.getLevel();


            switch (level) {
                case 1:
                    mDiamondRb.setChecked(true);
                    break;
                case 2:
                    mGoldRb.setChecked(true);
                    break;
                case 3:
                    mSilverRb.setChecked(true);
                    break;
            }
        } else {
            // In new-order mode the right button becomes a help icon that opens the service
            // introduction page in WebViewActivity.
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("");
            tvRight.setBackgroundResource(R.drawable.btn_question);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE", "律师函件服务介绍");
                    bundle.putString("web_url",
                            "http://www.lawapp.example/appExplain/index.html#/letterProtocol");
                    startActivity(WebViewActivity.class, bundle);
                }
            });
        }

        // A lawyer passed in under "data" preselects the specific-lawyer option: the card is
        // filled from it, both pick buttons are hidden, and price and level come from that lawyer.
        // mLawyerBean is assigned before the button is checked, so any onCheckedChanged run it
        // triggers reads the same lawyer that the assignments below use.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mLawyerBean = (LawyerInfo.DataBean) extras.getSerializable("data");
            if (mLawyerBean != null) {
                mSelectLawyerRb.setChecked(true);
                mLlLawyerInfo.setVisibility(View.VISIBLE);
                mTvSelectAgain.setVisibility(View.GONE);
                mTvSelectLawyer.setVisibility(View.GONE);

                ImageLoaderUtils.displayRound(this, mIvLawyerIcon, mLawyerBean.getLawyerLogo());
                mTvLawyerName.setText("" + mLawyerBean.getRealName());
                mTvLawyerPrice.setText("服务价格： " + mLawyerBean.getLetterPrice() + "元/份");
                mTvOfficeLocation.setText(mLawyerBean.getLawyerOffice() + "   |   " + mLawyerBean.getProvince());
                mIsSelectLawyer = true;
                mPriceTv.setText(mLawyerBean.getLetterPrice());
                // Integer.valueOf needs the lawyer level to be a decimal integer string; otherwise
                // it throws NumberFormatException.
                level = Integer.valueOf(mLawyerBean.getLawyerLevel());
            }
        }
    }

    /**
     * Keeps level, price text and mIsSelectLawyer in step with the checked option. Tiers map to
     * fixed prices (silver 3 = 298, gold 2 = 398, diamond 1 = 598). The specific-lawyer option
     * takes price and level from the picked lawyer, preferring mDataBean over mLawyerBean, or
     * shows a prompt text when neither exists.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // 根据所选律师等级显示价格
        switch (checkedId) {
            case R.id.gold_rb:  // 金牌律师 398元
                mIsSelectLawyer = false;
                level = 2;
                mPriceTv.setText("398");
                break;
            case R.id.silver_rb:// 银牌律师 298元
                mIsSelectLawyer = false;
                level = 3;
                mPriceTv.setText("298");
                break;
            case R.id.diamond_rb:// 钻石律师 598元
                mIsSelectLawyer = false;
                level = 1;
                mPriceTv.setText("598");
                break;
            case R.id.select_lawyer_rb: // 指定律师
                mIsSelectLawyer = true;
                if (mDataBean != null) {
                    mPriceTv.setText(mDataBean.getLetterPrice());
                    level = Integer.valueOf(mDataBean.getLawyerLevel());
                } else if (mLawyerBean != null) {
                    mPriceTv.setText(mLawyerBean.getLetterPrice());
                    level = Integer.valueOf(mLawyerBean.getLawyerLevel());
                } else {
                    mPriceTv.setText("请选择律师");
                }
                break;
        }
    }

    /**
     * On a press, hides the keyboard when KeyBordUtil judges from the focused view and touch
     * position that it should go, then dispatches normally. Other touch actions go straight to the
     * window and fall back to onTouchEvent when nothing consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击编辑文本之外的地方时隐藏输入法
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBordUtil.isShouldHideInput(v, ev)) {
                KeyBordUtil.hideSoftKeyboard(mNameEt);
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Handles the listeners set in initData: the back arrow, the letter-type picker and the bottom
     * pay button.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.tv_letter_type:
                showLetterType();
                break;
            case R.id.tv_pay:
                comfirmRelease();
                break;
        }
    }

    /**
     * 确认发布文书
     */
    private void comfirmRelease() {
        Bundle bundle = new Bundle();
        String name = mNameEt.getText().toString();
        String phone = mPhoneEt.getText().toString();
        String description = mNewDescriptionEt.getText().toString();
        // The checks run in order and stop at the first failure with a toast: type, name, phone,
        // then description, each tested only for emptiness.
        if (mIndex < 0) {
            showShortToast("请选择律师函的类型");
        } else if (TextUtils.isEmpty(name)) {
            showShortToast("请填写您的称呼");
        } else if (TextUtils.isEmpty(phone)) {
            showShortToast("请填写您的联系方式");
        } else if (TextUtils.isEmpty(description)) {
            showShortToast("请填写您的问题描述");
        } else {
            // 指定律师  下单的时候还需要选着律师
            if (mIsSelectLawyer && mDataBean == null && mLawyerBean == null) {
                showAliterWindow(mDescriptionNumTv);
            } else {
                mInfo = new LetterReleaseInfo();
                mInfo.setLevel(level);
                mInfo.setIntro(description);
                mInfo.setName(name);
                mInfo.setMobile(phone);
                // The amount is whatever the price label shows, for example "398" for gold or the
                // picked lawyer's letter price.
                mInfo.setAmount(mPriceTv.getText().toString());
                // Converts back to the server's one-based flag, so mIndex 0 is sent as "1".
                mInfo.setLetterType("" + (mIndex + 1));
                if (mIsSelectLawyer) {
                    if (mDataBean != null) {
                        mInfo.setLawyerId(mDataBean.getId());
                    }
                    // This runs after the mDataBean branch, so when both lawyers are set the
                    // intent lawyer's id wins.
                    if (mLawyerBean != null) {
                        mInfo.setLawyerId(mLawyerBean.getId());
                    }
                }
                LogUtils.d("abc", "mIndex===" + (mIndex + 1));
                // Draft edits are saved without payment. New orders open the pay window, with 2
                // for a specific-lawyer order and 1 otherwise, and its root view is kept for
                // coupon updates.
                if (mData != null) {
                    sendUpdateOrderRequest(mInfo);
                } else {
                    bundle.putSerializable("info", mInfo);
                    mPayRootView = showPayWindow(mPriceTv.getText().toString(), mDescriptionNumTv, mIsSelectLawyer ? 2 : 1);
                }
            }
        }
    }

    /**
     * Shows a centred notice over a dimmed background asking the user to pick a lawyer. Its one
     * button only dismisses it, and onDestroy also dismisses it if it is still open.
     */
    private void showAliterWindow(View view) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getHeight();

        View contentView =
                LayoutInflater.from(this).inflate(R.layout.pop_select_lawyer, null);
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(view, Gravity.CENTER, 0, 0);

        TextView tvIknow = (TextView) contentView.findViewById(R.id.tv_i_know);
        tvIknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dissmiss();
            }
        });
    }

    /**
     * Maps the pay way picked in the pay window to the save request: 1 is WeChat Pay, 2 is Alipay,
     * and 4 is settled by the server reply alone. Any other value sends nothing.
     */
    @Override
    protected void doafterPay(int payWay) {
        // payWay: 2:阿里支付 // 1:微信支付
        if (payWay == 1) {
            sendRequest(1);
        } else if (payWay == 2) {
            sendRequest(2);
        } else if (payWay == 4) {
            sendRequest(4);
        }
    }


    /**
     * Posts the filled mInfo to the save endpoint, and both callbacks dismiss the loading dialog
     * shown here. Without mInfo only the token, pay way, system name and order type are sent.
     */
    private void sendRequest(final int typeMoney) {

        LoadingUtil.showLoading(this, false);
        Request request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/user/letter/save.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        if (mInfo != null) {
            request.put("sendName", mInfo.getName()); // 发件人姓名
            request.put("mobile", mInfo.getMobile()); // 发件人电话
            request.put("intro", mInfo.getIntro());   // 问题描述
            request.put("level", mInfo.getLevel());  // 选择律师级别默认为3：银牌（可选参数）
            request.put("amount", mInfo.getAmount()); // 金额
            request.put("flag", mInfo.getLetterType()); // 文书类型
            int lawyerId = mInfo.getLawyerId();
            // Zero means no specific lawyer was attached, so the optional parameter is left out.
            if (lawyerId != 0) {
                request.put("lawyerId", lawyerId); // 指定律师Id（可选参数）
            }
        }
        request.put("payway", typeMoney);
        request.put("systemName", BaseApplication.getSystemName());
        // Order type 1 marks a specific-lawyer order and never carries a coupon; type 2 carries
        // the chosen coupon's id when one is set.
        if (mIsSelectLawyer) {  // 如果已经指定律师，类型为指定律师支付；优惠券不能使用
            request.put("orderType", "1");
        } else { // 否则为订单支付，也就是非指定律师支付
            request.put("orderType", "2");
            if (coupon != null) {
                request.put("couponIds", coupon.getId());
                LogUtils.d("abcdefg", "couponIds：" + coupon.getCouponScopeId());
            }
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abshc", json);
                LoadingUtil.dismiss();
                // The reply's shape depends on the pay way. Alipay gets a URL-decoded order string
                // plus the release id, and WeChat gets the parsed data block. Way 4 reads the new
                // order's id directly and opens the success screen when code is 0.
                if (typeMoney == 2) {
                    PayInfo info = GsonTools.changeGsonToBean(json, PayInfo.class);
                    // errorResult also redirects to login or shows the server message, so only
                    // code 0 goes on to payment.
                    boolean isSuccess = errorResult(info.getCode(), info.getMessage());
                    if (isSuccess) {
                        pay(URLDecoder.decode(info.getData().getPayInfo()), info.getData().getReleaseId()); // 支付宝支付
                    }
                } else if (typeMoney == 1) {
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(json, WetPayInfo.class);
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (isSuccess) {
                        payWet(data);     // 微信支付
                    }
                } else if (typeMoney == 4) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("key_inf", mInfo);
                            // The numeric id becomes the orderId string that
                            // LetterPaySuccessActivity receives, in the same form as the Alipay
                            // and WeChat paths pass it.
                            bundle.putString("orderId", data.getInt("id") + "");
                            bundle.putString("type", "0");
                            startActivity(LetterPaySuccessActivity.class, bundle);
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showShortToast(getString(R.string.parse_error));
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getResources().getString(R.string.net_error));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 阿里支付
     *
     * @param payInfo
     */
    private void pay(String payInfo, final String orderId) {
        LogUtils.d("当前订单id:_" + orderId);
        // Alipay runs the payment from the server-built order string. Only onSuccess moves on,
        // passing the release id as orderId, while error and cancel just show a toast and leave
        // the user on this screen.
        Alipay alipay = new Alipay(this, payInfo,
                new Alipay.AlipayResultCallBack() {

                    @Override
                    public void onSuccess() {
                        LogUtils.i("支付宝===", "支付成功");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_inf", mInfo);
                        bundle.putString("orderId", orderId);
                        bundle.putString("type", "0");
                        startActivity(LetterPaySuccessActivity.class, bundle);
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
    public void payWet(final WetPayInfo.DataBean data) {

        // Without an app id WeChat Pay is not started and nothing further happens on this path.
        if (data.getAppid() != null) {
            // WXPay is initialised with the application context and the server's app id right
            // before its shared instance runs this payment.
            WXPay.init(getApplicationContext(), data.getAppid());

            WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {

                @Override
                public void onSuccess() {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_inf", mInfo);
                    bundle.putString("orderId", data.getReleaseId());
                    bundle.putString("type", "0");
                    startActivity(LetterPaySuccessActivity.class, bundle);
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
     * 错误处理
     *
     * @param code
     * @param message
     * @return
     */
    private boolean errorResult(int code, String message) {
        // Returns true only for code 0. The relogin and refresh codes open the login screen, and
        // any other code shows the server message.
        boolean success = false;
        if (code == Code.RELOGIN || code == Code.REFRESH) {
            startActivity(NewLoginActivity.class);
        } else if (code == 0) {
            success = true;
        } else {
            showShortToast(message);
        }
        return success;
    }

    /**
     * 显示文书类型
     */
    private void showLetterType() {
        // Lists the letter types with the current mIndex preselected. Choosing one updates the
        // label and mIndex, and cancelling leaves both unchanged.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("文书类型");
        dialog.setItems(select, mIndex, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvLetterType.setText(select[position]);
                mIndex = position;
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

    @Override
    protected void onDestroy() {
        // Dismisses a lawyer notice popup that is still open so it doesn't outlive the activity's
        // window.
        super.onDestroy();
        if (mPopWindow != null) {
            mPopWindow.dissmiss();
            mPopWindow = null;
        }
    }

    /**
     * 修改草稿箱的文书订单
     *
     * @param info
     */
    private void sendUpdateOrderRequest(LetterReleaseInfo info) {

        // Updates the draft identified by mData's id. Unlike sendRequest, it sends no lawyer, pay
        // way or coupon and shows no loading dialog.
        Request request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.lawapp.example/api/user/update/releaseInfo.do");
        request.put("releaseId", mData.getId());
        request.put("flag", info.getLetterType());
        request.put("intro", info.getIntro());
        request.put("sendName", info.getName());
        request.put("mobile", info.getMobile());
        request.put("amount", info.getAmount());
        request.put("level", info.getLevel());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {

                OutBean outBean = GsonTools.changeGsonToBean(json, OutBean.class);

                // On success a Refresh event tells subscribers to reload before this screen
                // closes. Relogin codes open login, and other codes show a generic send-error
                // toast.
                if (outBean.getCode() == 0) {
                    Refresh refresh = new Refresh();
                    refresh.setRefresh(true);
                    EventBus.getDefault().post(refresh);
                    finish();
                } else if (outBean.getCode() == Code.RELOGIN || outBean.getCode() == Code.REFRESH) {
                    startActivity(NewLoginActivity.class);
                } else {
                    showShortToast(getString(R.string.send_error));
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


    @OnClick({R.id.description_iv, R.id.tv_select_again, R.id.tv_select_lawyer})
    public void onViewClicked(View view) {
        // Both pick buttons check the specific-lawyer option before opening the picker with
        // request code 666, so a returned lawyer is priced at once in onActivityResult. The
        // microphone icon starts speech input into the description box.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_select_lawyer:
                mSelectLawyerRb.setChecked(true);
                bundle.putInt(PrivateLawyerActivity.FROM_WHERE, 1);
                startActivityForResult(PrivateLawyerActivity.class, bundle, 666);
                break;
            case R.id.tv_select_again:
                mSelectLawyerRb.setChecked(true);
                bundle.putInt(PrivateLawyerActivity.FROM_WHERE, 1);
                startActivityForResult(PrivateLawyerActivity.class, bundle, 666);
                break;
            case R.id.description_iv:
                mRecordManager.startSpeech(this, mDescriptionNumTv, mNewDescriptionEt);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 666 needs RESULT_OK, while request 999 accepts any result code as long as data
        // is present.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK && data != null) {
            mDataBean = (LawyerInfo.DataBean) data.getSerializableExtra("data");
            mTvSelectLawyer.setVisibility(View.GONE);
            mTvSelectAgain.setVisibility(View.VISIBLE);
            mLlLawyerInfo.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRound(this, mIvLawyerIcon, mDataBean.getLawyerLogo());
            mTvLawyerName.setText("" + mDataBean.getRealName());
            mTvLawyerPrice.setText("服务价格：" + mDataBean.getLetterPrice() + " 元/份");
            mTvOfficeLocation.setText(mDataBean.getLawyerOffice() + "   |   " + mDataBean.getProvince());
            // The card always shows the new lawyer, but price and level change only while the
            // specific-lawyer option is checked.
            if (mIsSelectLawyer) {
                mPriceTv.setText(mDataBean.getLetterPrice());
                level = Integer.valueOf(mDataBean.getLawyerLevel());
            }
        } else if (requestCode == 999 && data != null) {
            LogUtils.d("sdasadasw", "==========");
            // A null extra means the user chose no coupon; both branches update the pay window
            // only if it was opened.
            coupon = (Coupon) data.getSerializableExtra("data");

            if (mPayRootView != null) {

                TextView tvSeeCoupon = (TextView) mPayRootView.findViewById(R.id.tv_see_coupon);
                TextView tvPayMoney = (TextView) mPayRootView.findViewById(R.id.tv_pay_money);
                if (coupon == null) {
                    LogUtils.d("sdasadasw", "coupon==null");
                    if (mPayRootView != null) {
                        tvSeeCoupon.setText("不选择优惠券");
                        tvSeeCoupon.setTextColor(getResources().getColor(R.color.color_333333));
                        tvPayMoney.setText(mPriceTv.getText().toString() + "元");
                    }
                } else {
                    LogUtils.d("sdasadasw", "coupon!=null");
                    if (mPayRootView != null) {
                        // The total is the price label minus the coupon amount, to one decimal:
                        // price "398" and coupon "50" give "348.0元". Both strings must parse as
                        // numbers for Double.valueOf.
                        String strMoney = mPriceTv.getText().toString();
                        double payMoney = Double.valueOf(strMoney);
                        double couponMoney = Double.valueOf(coupon.getCouponAmount());

                        tvSeeCoupon.setText("-" + coupon.getCouponAmount() + "元");
                        String result = String.format("%.1f", payMoney - couponMoney);
                        tvPayMoney.setText(result + "元");
                        tvSeeCoupon.setTextColor(getResources().getColor(R.color.color_base_orange));
                    }
                }
            }
        }
    }
}
