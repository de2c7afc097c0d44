/*
 * Shows a reward screen for a lawyer's answer: the user picks a preset amount or types one,
 * chooses Alipay or WeChat Pay, adds an optional comment and pays. initData fills the lawyer card
 * from a Letter extra and asks the server for the follow state, and onClick keeps mMoney,
 * typeMoney and the chip selection in step. Tapping pay opens the inherited pay window. Once
 * doafterPay receives the chosen method, saveAcceptAnswerText records the reward and on success
 * hands off to balance payment or to sendRequest, whose order goes to pay or payWet. Success on
 * any path shows a toast and finishes the activity.
 */
package com.vallafen.user.activity.consult;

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
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.CollectData;
import com.vallafen.user.bean.Letter;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.KeyBordUtil;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.SimpleTextWatcher;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description  咨询打赏
 */

public class AcceptAnswerActivity extends BaseSwipeBackCompatActivity {

    /**
     * Filled by Butter Knife binding; circleEt shows the amount and is editable only after the
     * other-amount chip is tapped.
     */
    @Bind(R.id.circleEt)
    EditText mCircleEt;
    @Bind(R.id.price_1_tv)
    TextView mPrice1Tv;
    @Bind(R.id.price_6_tv)
    TextView mPrice6Tv;
    @Bind(R.id.price_8_tv)
    TextView mPrice8Tv;
    @Bind(R.id.price_15_tv)
    TextView mPrice15Tv;
    @Bind(R.id.price_66_tv)
    TextView mPrice66Tv;
    @Bind(R.id.price_20_tv)
    TextView mPrice20Tv;
    @Bind(R.id.price_88_tv)
    TextView mPrice88Tv;
    @Bind(R.id.price_other_tv)
    TextView mPriceOtherTv;
    @Bind(R.id.alipay_state_icon_iv)
    ImageView mAlipayStateIconIv;
    @Bind(R.id.wet_pay_state_iv)
    ImageView mWetPayStateIv;

    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.iv_lawyer_level)
    ImageView mIvLawyerLevel;
    @Bind(R.id.lawyer_name_tv)
    TextView mLawyerNameTv;
    @Bind(R.id.tv_local)
    TextView mTvLocal;
    @Bind(R.id.lawyer_service_tv)
    TextView mLawyerServiceTv;
    @Bind(R.id.lawyer_evaluate_tv)
    TextView mLawyerEvaluateTv;
    @Bind(R.id.lawyer_increate_tv)
    TextView mLawyerIncreateTv;
    @Bind(R.id.price_tv)
    TextView mPriceTv;

    @Bind(R.id.input_money_ll)
    LinearLayout mInputMoneyLl;
    @Bind(R.id.content_et)
    EditText mContentEt;
    /**
     * Amount as text, sent as totalFee or amount; starts at 1 to match price_1_tv being selected
     * in initData, and is empty while a custom amount has not yet been typed.
     */
    private String mMoney = "1";
    /**
     * Payment method code: 2 Alipay, 1 WeChat Pay; doafterPay can also store 4, which
     * saveAcceptAnswerText routes to balance payment.
     */
    private int typeMoney = 2;//默认为支付宝

    /**
     * Intent extra key under which the caller passes the Serializable Letter describing the lawyer
     * and the answer.
     */
    public static final String LAWYER_ITEM = "lawyer_item";
    /**
     * Taken from the Letter and stays 0 when none is passed; it is sent with the follow, reward
     * and payment requests.
     */
    private int lawyerId;
    /**
     * Comment captured when pay is tapped; doafterPay substitutes a default thank-you text when it
     * is empty.
     */
    private String mAppariseStr;
    /**
     * Holds the Letter's release id, sent as orderId when saving the reward and as releaseId for
     * balance payment.
     */
    private int orderId;
    /**
     * Set from the follow state the screen asks for when it opens, and flipped after each
     * successful follow toggle.
     */
    private boolean mIsCollection;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accept_answer;
    }

    /**
     * Order matters here: the watcher is registered before setText(mMoney), so the initial text
     * change copies "1" into mPriceTv, and circleEt is disabled only afterwards so preset amounts
     * stay read-only.
     */
    @Override
    public void initData() {
        SetTranslanteBar();
        mPrice1Tv.setSelected(true);
        Bundle extras = getIntent().getExtras();
        // Without extras or a Letter the lawyer card stays blank and no follow-state request is
        // made.
        if (extras != null) {
            Letter article = (Letter) extras.getSerializable(LAWYER_ITEM);
            if (article != null) {
                mLawyerNameTv.setText(article.getLawyerName());
                ImageLoaderUtils.displayRound(this, mIvAvatar, article.getLawyerLogo());
                lawyerId = article.getLawyerId();
                orderId = article.getReleaseId();
                setLevelImage(article.getLawyerLevel());
                mTvLocal.setText(article.getLawyerOffice()); //根部律所
                mLawyerServiceTv.setText(article.getLawyerServerCount());
                mLawyerEvaluateTv.setText(article.getAppraiseRate());
                mLawyerIncreateTv.setText(article.getAttentionCount());
                // Type 3 only asks whether the user already follows this lawyer, so a later toggle
                // starts from the right state.
                requestIncreateData(3);
            }
        }
        mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
        // Every text change, typed or set by code, becomes the new mMoney and price label; for
        // example typing 12 leaves mMoney as "12".
        mCircleEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mMoney = s.toString();
                mPriceTv.setText(mMoney);
            }
        });

        mCircleEt.setText(mMoney);
        mCircleEt.setEnabled(false);
    }

    /**
     * Maps the level string to a badge: 1 shows zuan, 2 shows jin, and 3 or any other number shows
     * yin. The string has to parse as a decimal int for Integer.parseInt.
     */
    private void setLevelImage(String lawyerLevel) {

        switch (Integer.parseInt(lawyerLevel)) {
            case 1:
                mIvLawyerLevel.setImageResource(R.drawable.zuan);
                break;
            case 2:
                mIvLawyerLevel.setImageResource(R.drawable.jin);
                break;
            case 3:
                mIvLawyerLevel.setImageResource(R.drawable.yin);
                break;
            default:
                mIvLawyerLevel.setImageResource(R.drawable.yin);
                break;
        }

    }

    /**
     * One handler for every bound click. Amount chips set mMoney, mark only themselves selected
     * and lock or unlock circleEt; payment rows set typeMoney and swap the check icons. Unless a
     * case returns early, the two lines after the switch write mMoney into circleEt and the price
     * label, so tapping price_15_tv shows 15 in both.
     */
    @OnClick({R.id.left_iv, R.id.price_1_tv, R.id.price_6_tv, R.id.price_8_tv, R.id.price_15_tv,
            R.id.price_66_tv, R.id.price_20_tv, R.id.price_88_tv, R.id.price_other_tv, R.id.wet_pay_rl, R.id.pay_rl, R
            .id.tv_pay, R.id.right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.price_1_tv:
                mMoney = "1";
                mPrice1Tv.setSelected(true);
                mPrice6Tv.setSelected(false);
                mPrice8Tv.setSelected(false);
                mPrice15Tv.setSelected(false);
                mPrice66Tv.setSelected(false);
                mPrice20Tv.setSelected(false);
                mPrice88Tv.setSelected(false);
                mPriceOtherTv.setSelected(false);
                mCircleEt.setEnabled(false);
                mCircleEt.setHint("");
                break;
            case R.id.price_6_tv:
                mMoney = "6";
                mPrice1Tv.setSelected(false);
                mPrice6Tv.setSelected(true);
                mPrice8Tv.setSelected(false);
                mPrice15Tv.setSelected(false);
                mPrice66Tv.setSelected(false);
                mPriceOtherTv.setSelected(false);
                mPrice20Tv.setSelected(false);
                mPrice88Tv.setSelected(false);
                mCircleEt.setEnabled(false);
                mCircleEt.setHint("");
                break;
            case R.id.price_8_tv:
                mMoney = "8";
                mPrice1Tv.setSelected(false);
                mPrice6Tv.setSelected(false);
                mPrice8Tv.setSelected(true);
                mPrice15Tv.setSelected(false);
                mPrice66Tv.setSelected(false);
                mPriceOtherTv.setSelected(false);
                mPrice20Tv.setSelected(false);
                mPrice88Tv.setSelected(false);
                mCircleEt.setEnabled(false);
                mCircleEt.setHint("");
                break;
            case R.id.price_15_tv:
                mMoney = "15";
                mPrice1Tv.setSelected(false);
                mPrice6Tv.setSelected(false);
                mPrice8Tv.setSelected(false);
                mPrice15Tv.setSelected(true);
                mPrice66Tv.setSelected(false);
                mPriceOtherTv.setSelected(false);
                mPrice20Tv.setSelected(false);
                mPrice88Tv.setSelected(false);
                mCircleEt.setEnabled(false);
                mCircleEt.setHint("");
                break;
            case R.id.price_66_tv:
                mMoney = "66";
                mPrice1Tv.setSelected(false);
                mPrice6Tv.setSelected(false);
                mPrice8Tv.setSelected(false);
                mPrice15Tv.setSelected(false);
                mPrice66Tv.setSelected(true);
                mPriceOtherTv.setSelected(false);
                mPrice20Tv.setSelected(false);
                mPrice88Tv.setSelected(false);
                mCircleEt.setEnabled(false);
                mCircleEt.setHint("");
                break;
            case R.id.price_20_tv:
                mMoney = "20";
                mPrice1Tv.setSelected(false);
                mPrice6Tv.setSelected(false);
                mPrice8Tv.setSelected(false);
                mPrice15Tv.setSelected(false);
                mPrice66Tv.setSelected(false);
                mPriceOtherTv.setSelected(false);
                mPrice20Tv.setSelected(true);
                mPrice88Tv.setSelected(false);
                mCircleEt.setEnabled(false);
                mCircleEt.setHint("");
                break;
            case R.id.price_88_tv:
                mMoney = "88";
                mPrice1Tv.setSelected(false);
                mPrice6Tv.setSelected(false);
                mPrice8Tv.setSelected(false);
                mPrice15Tv.setSelected(false);
                mPrice66Tv.setSelected(false);
                mPriceOtherTv.setSelected(false);
                mPrice20Tv.setSelected(false);
                mPrice88Tv.setSelected(true);
                mCircleEt.setEnabled(false);
                mCircleEt.setHint("");
                break;
            // Other amount: mMoney is emptied and circleEt is unlocked and focused, so the amount
            // now comes from what the user types, through the watcher.
            case R.id.price_other_tv:
                mMoney = "";
                mCircleEt.getText().clear();
                mPrice1Tv.setSelected(false);
                mPrice6Tv.setSelected(false);
                mPrice8Tv.setSelected(false);
                mPrice15Tv.setSelected(false);
                mPrice66Tv.setSelected(false);
                mPrice20Tv.setSelected(false);
                mPrice88Tv.setSelected(false);
                mPriceOtherTv.setSelected(true);
                mCircleEt.setEnabled(true);
                mCircleEt.requestFocus();
                mCircleEt.setHint("请输入金额");
                KeyBordUtil.showSoftKeyboard(mCircleEt);//早点弹出键盘
                break;
            // The payment rows only record the choice; nothing is charged until tv_pay is tapped.
            case R.id.pay_rl:
                typeMoney = 2; //支付宝
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                break;
            case R.id.wet_pay_rl:
                typeMoney = 1; //微信
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                break;
            // While the amount row is visible the typed amount is reread; an empty field stops
            // here with a toast and skips the text updates after the switch.
            case R.id.tv_pay:
                if (mInputMoneyLl.getVisibility() == View.VISIBLE) {
                    mMoney = mCircleEt.getText().toString();
                    if (StringUtils.isEmpty(mMoney)) {
                        showShortToast("请输入金额");
                        return;
                    }
                }
                // The comment is read now because doafterPay later uses mAppariseStr rather than
                // the field.
                mAppariseStr = mContentEt.getText().toString();
                // Opens the inherited payment chooser; the reward is recorded only once doafterPay
                // receives the chosen method.
                showPayWindow(mMoney, mCircleEt, 2);
                break;
            case R.id.right_iv:
                // Following needs a login, so a logged-out user is sent to the login screen and no
                // toggle request is sent.
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                    return;
                }
                requestIncreateData(4);
                break;
            default:
                break;
        }
        // Also runs after left_iv has called finish; setText reruns the watcher, which copies the
        // same text back into mMoney.
        mCircleEt.setText(mMoney);
        mPriceTv.setText(mMoney);
    }

    /**
     * 保存评价
     */
    private void saveAcceptAnswerText(String payWords) {
        // Posts the reward record with the comment, the current mMoney, the lawyer id, the release
        // id, the user id and the access token; the payment itself starts only from this request's
        // callback.
        Request request = new Request();
        request.setUrl("https://user.lawconsult.example/api/saveRewardRecord.do");
        request.put("payWord", payWords); //回答的评论
        request.put("totalFee", mMoney); //打赏
        request.put("lawyerId", lawyerId);
        request.put("orderId", orderId); //回答的id
        request.put("userId", BaseApplication.getUserInfo().getUserId());
        request.put("accessToken", BaseApplication.getAccessToken());

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abchsb", s);
                OutBean nullData = GsonTools.changeGsonToBean(s, OutBean.class);
                // Code 0 continues: method 4 pays from balance and any other method goes to
                // sendRequest for an external payment order, while other codes only show the
                // server message.
                if (nullData.getCode() == 0) {
                    if (typeMoney == 4) {
                        banaclePay();
                    } else {
                        sendRequest();
                    }
                } else {
                    showShortToast(nullData.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }


    /**
     * Asks the server for a payment order in the chosen method and passes the reply to the
     * matching wrapper: typeMoney 2 uses the Alipay endpoint and pay, 1 uses the WeChat endpoint
     * and payWet. The loading dialog is dismissed in each response and error callback.
     */
    private void sendRequest() {
        LoadingUtil.showLoading(this, false);
        Request request = new Request();

        request.put("subject", "免费咨询打赏");
        request.put("totalFee", mMoney);
        request.put("payType", 1);
        request.put("userId", lawyerId);
        request.put("orderId", "" + BaseApplication.getUserInfo().getUserId());
        //支付宝支付
        if (typeMoney == 2) {
            request.setUrl("https://pay.lawconsult.example/appApi/ali/appPlayRechargePayment");
            request.setCallback(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                    LogUtils.d("abcdef", "==支付宝打赏");
                    LogUtils.d("abcdef", s + "");
                    PayInfo payInfo = GsonTools.changeGsonToBean(s, PayInfo.class);
                    LoadingUtil.dismiss();
                    // errorResult is true only for code 0; a re-login code opens the login screen
                    // instead of paying.
                    boolean b = errorResult(payInfo.getCode(), payInfo.getMessage());
                    // The order string arrives URL-encoded and is decoded with URLDecoder's
                    // platform-default charset before Alipay receives it.
                    if (b) {
                        //支付宝
                        pay(URLDecoder.decode(payInfo.getData().getPayInfo()));
                    }
                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable
                        Exception e) {
                    super.onError(isFromCache, call, response, e);
                    showShortToast(getString(R.string.net_error));
                    LoadingUtil.dismiss();
                }
            });
        } else if (typeMoney == 1) {//微信支付
            request.setUrl("https://pay.lawconsult.example/appApi/wechat/appPlayRechargePayment");
            request.setCallback(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                    LogUtils.d("abcdef", "==微信打赏");
                    LogUtils.d("abcdef", s);
                    LoadingUtil.dismiss();
                    // data is read before the code check; payWet does nothing when the reply
                    // carries no appid.
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(s, WetPayInfo.class);
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    boolean b = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (b) {
                        payWet(data);
                    }
                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable
                        Exception e) {
                    super.onError(isFromCache, call, response, e);
                    showShortToast(getString(R.string.net_error));
                    LoadingUtil.dismiss();
                }
            });
        }
        // One post serves both branches, because each branch set its own URL and callback on the
        // same request object.
        HttpUtils.post(request);
    }

    /**
     * 余额支付
     */

    private void banaclePay() {
        // Pays the reward from the user's account balance (payway 4) in a single server call; on
        // success it shows the success toast and closes the screen, otherwise errorResult handles
        // the code.
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.put("lawyerId", lawyerId);
        request.put("orderId", BaseApplication.getUserInfo().getUserId());
        request.put("orderType", "1");
        request.put("releaseId", orderId);
        request.put("amount", mMoney);
        request.put("payway", 4);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.lawconsult.example/api/user/payForReWardAndLawyerByBalance.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abcdef", "余额支付");
                LogUtils.d("abcdef", s);
                LoadingUtil.dismiss();
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (errorResult(outBean.getCode(), outBean.getMessage())) {
                    showToastWithImg("支付成功", R.drawable.ic_success);
                    finish();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable
                    Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Sorts a server code into three outcomes: RELOGIN or REFRESH opens the login screen, 0 means
     * success, and anything else shows the message. Only 0 returns true, so callers proceed only
     * on success.
     */
    private boolean errorResult(int code, String message) {
        boolean b = false;
        if (code == Code.RELOGIN || code == Code.REFRESH) {
            startActivity(NewLoginActivity.class);
        } else {
            if (code == 0) {
                b = true;
            } else {
                showShortToast(message);
            }
        }
        return b;
    }

    /**
     * Hands the decoded order string to the Alipay wrapper; onSuccess finishes the activity, error
     * and cancel only show a toast so the user can try again, and the in-progress state is just
     * logged.
     */
    private void pay(String payInfo) {
        Alipay alipay = new Alipay(this, payInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                showToastWithImg("支付成功", R.drawable.ic_success);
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
        alipay.doPay();
    }


    /**
     * Starts a WeChat Pay request with the server's parameters. init with the reply's appid has to
     * run before getInstance so the wrapper uses that app id; with no appid nothing happens and no
     * message is shown.
     */
    public void payWet(WetPayInfo.DataBean data) {
        if (data.getAppid() != null) {
            WXPay.init(getApplicationContext(), data.getAppid());
            WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    showToastWithImg("支付成功", R.drawable.ic_success);
                    LogUtils.i("微信===", "支付成功");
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
     * 关注
     */
    public void requestIncreateData(final int type) {
        // Both follow requests share one callback: type 3 reads the current state when the screen
        // opens, and type 4 toggles it from the follow icon.
        Request request = new Request();
        //判断是否关注
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerId", lawyerId);
        if (type == 3) {
            request.setUrl("https://user.lawconsult.example/api/user/checkUserCareLawyer.do");
        } else if (type == 4) {
            request.setUrl("https://user.lawconsult.example/api/user/saveOrCancelUserCareLawyer.do");
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                final CollectData collectData = GsonTools.changeGsonToBean(s, CollectData.class);
                LogUtils.i(s);
                // Replies with a non-zero code change nothing and show nothing. Type 3 only sets
                // the flag; type 4 flips it and toasts, so a followed lawyer becomes unfollowed
                // with the cancelled message.
                if (collectData.getCode() == 0) {
                    if (type == 3) {
                        // Only the exact string yes marks the lawyer as followed; no or any other
                        // value leaves mIsCollection as it was.
                        if (collectData.getData().equals("no")) {
                        } else {
                            if (collectData.getData().equals("yes")) {
                                mIsCollection = true;
                            } else {
                            }
                        }
                    } else if (type == 4) {
                        //关注
                        if (mIsCollection) {
                            mIsCollection = false;
                            ToastUitl.showShort("已取消");
                        } else {
                            mIsCollection = true;
                            ToastUitl.showShort("已关注");
                        }
                    }
                }

            }

            // A network failure shows the no-network toast and leaves mIsCollection unchanged.
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response
                    response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(getString(R.string.no_net));
            }
        });

        HttpUtils.post(request);

    }


    /**
     * Receives the method chosen in the inherited pay window and stores it in typeMoney for
     * saveAcceptAnswerText's routing. It then records the reward first, using a default thank-you
     * comment when the user left the box empty.
     */
    @Override
    protected void doafterPay(int typePay) {
        super.doafterPay(typePay);
        typeMoney = typePay;
        if (StringUtils.isEmpty(mAppariseStr)) {
            saveAcceptAnswerText("感谢您的辛苦解答。");
        } else {
            saveAcceptAnswerText(mAppariseStr);
        }

    }

}
