/*
 * Lets the user pick one of thirteen consultation categories for a chosen lawyer, pay for it, and
 * post the order. initView fills the lawyer card from a serialized bean passed in the intent.
 * onClick keeps the category in the type field and opens the base class's pay window. The base
 * class then calls doafterPay with the payment way, which posts the order through sendRequestData.
 * Depending on that way, the response starts the Alipay wrapper, the WXPay wrapper, or goes
 * straight to the success screen. A coupon returned by another screen is stored in a shared field,
 * which is sent with the order and shown as a discount in the still-open pay window.
 */
package com.vallafen.user.activity.consult.graphicconsult;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.WebViewActivity;
import com.vallafen.user.activity.find.FindLawyerDetailActivity;
import com.vallafen.user.activity.find.PrivateLawyerActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.Coupon;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.AppManager;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.view.FlowViewHorizontal;
import com.vallafen.user.view.NormalTitleBar;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ButterKnife-bound fields below are package-private so the generated binder can assign and
 * clear them. They are valid only between bind and unbind.
 */
public class GraphicConsultReleaseActivity extends BaseSwipeBackCompatActivity {

    @Bind(R.id.type_1_tv)
    TextView mType1Tv;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.flow_view)
    FlowViewHorizontal mFlowView;
    @Bind(R.id.type1_ll)
    LinearLayout mType1Ll;
    @Bind(R.id.type2_ll)
    LinearLayout mType2Ll;
    @Bind(R.id.type3_ll)
    LinearLayout mType3Ll;
    @Bind(R.id.iv_lawyer_icon)
    ImageView mIvLawyerIcon;
    @Bind(R.id.tv_lawyer_name)
    TextView mTvLawyerName;
    @Bind(R.id.tv_office_location)
    TextView mTvOfficeLocation;
    @Bind(R.id.tv_lawyer_price)
    TextView mTvLawyerPrice;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.type4_ll)
    LinearLayout mType4Ll;

    /**
     * Payment way last chosen in the pay window. The response handler branches on the values 2, 1
     * and 4. It starts at 2 and is overwritten by each doafterPay call.
     */
    private int typeMoney = 2;
    /**
     * Selected consultation category, from 1 to 13, sent as "type" with the order. It starts at 1
     * to match the first button, which initData marks selected.
     */
    private int type = 1;
    /**
     * Starts as an empty bean and is replaced by the intent extra when extras exist. If the extra
     * is missing, the replacement can leave it null.
     */
    private LawyerBean.DataBean bean = new LawyerBean.DataBean();
    /**
     * Root of the pay window returned by showPayWindow. onActivityResult uses it to update the
     * coupon and amount labels; while it is null, those updates are skipped.
     */
    private View mPayRootView;
    /**
     * Order id from the last successful save response. The payment callbacks pass it to the
     * success screen, so it must be set before a payment finishes.
     */
    private String mReleaseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_graphic_consult_release;
    }

    /**
     * Fills the lawyer card only when extras exist and contain the bean. Otherwise the card keeps
     * its layout defaults.
     */
    @Override
    public void initView() {
        super.initView();
        if (getIntent().getExtras() != null) {
            bean = (LawyerBean.DataBean) getIntent().getExtras().getSerializable("key_serializable");
            if (bean != null){
                mTvOfficeLocation.setText(bean.getLawyerOffice());
                // The price is wrapped in a font tag so Html.fromHtml colours only the number
                // inside the label.
                String price = "服务价格：" + "<font color='#fe961c'>" + bean.getFastPrice() + "</font> 元";
                mTvLawyerPrice.setText(Html.fromHtml(price));
                mTvLawyerName.setText(bean.getRealName() + " | " + bean.getCity());
                // The bare price text here is the single source for the amount: both the order
                // request and the coupon arithmetic read it back from this view.
                mPriceTv.setText(bean.getFastPrice());
                // The logo is loaded only when its URL is non-empty, leaving the layout's
                // placeholder image otherwise.
                if (!StringUtils.isEmpty(bean.getLawyerLogo())) {
                    ImageLoaderUtils.display(this, mIvLawyerIcon, bean.getLawyerLogo());
                }
            }
        }
    }

    /**
     * Sets up the title bar and progress indicator. The back button just finishes this screen
     * without any confirmation.
     */
    @Override
    public void initData() {
        mTitleNtb.setTitleText("发布图文咨询");
        mTitleNtb.setBackVisibility(true);
        mType1Tv.setSelected(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Marks the flow indicator at step 1 of 3, labelled from the flow_graphic_type string
        // array.
        mFlowView.setProgress(1, 3, getResources().getStringArray(R.array.flow_graphic_type), null);

        // The right-hand help icon opens an in-app web page, passing its title and address through
        // the bundle keys that WebViewActivity reads.
        mTitleNtb.setOnRightImagListener(R.drawable.btn_question, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "发布图文咨询介绍");
                bundle.putString("web_url", "http://www.legalapp.example/appExplain/index.html#/fastProtocol");
                startActivity(WebViewActivity.class, bundle);
            }
        });
    }

    /**
     * Handles all fourteen bound ids. The thirteen type ids lie in four rows: types 1 to 4 are
     * children 0 to 3 of mType1Ll, types 5 to 8 of mType2Ll, types 9 to 12 of mType3Ll, and type
     * 13 is child 0 of mType4Ll. For example, type_7_tv sets type to 7, selects child 2 of
     * mType2Ll, and clears the other rows.
     */
    @OnClick({R.id.type_1_tv, R.id.type_2_tv, R.id.type_3_tv, R.id.type_4_tv, R.id.type_5_tv, R.id.type_6_tv, R.id.type_7_tv, R.id.type_8_tv, R.id.type_9_tv, R.id.type_10_tv, R.id.type_11_tv, R.id.type_12_tv, R.id.type_13_tv, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // The amount shown in the pay window is the lawyer's full price read from
                // mPriceTv. The last argument is 1 when the lawyer's real name equals the fixed
                // literal and 2 otherwise. doafterPay applies the mirrored mapping, 2 and 1, for
                // orderType.
                String money = mPriceTv.getText().toString();
                mPayRootView = showPayWindow(true, false, money, "12小时", mPriceTv,
                        bean.getRealName().equals("爱心律师") ? 1 : 2);
                break;
            // Passing -1 clears a whole row, because no child index equals -1. Every type case
            // therefore selects exactly one child across the four rows.
            case R.id.type_1_tv:
                type = 1;
                selectButton(mType1Ll, 0);
                selectButton(mType2Ll, -1);
                selectButton(mType3Ll, -1);
                selectButton(mType4Ll, -1);
                break;
            case R.id.type_2_tv:
                type = 2;
                selectButton(mType1Ll, 1);
                selectButton(mType2Ll, -1);
                selectButton(mType3Ll, -1);
                selectButton(mType4Ll, -1);
                break;
            case R.id.type_3_tv:
                type = 3;
                selectButton(mType1Ll, 2);
                selectButton(mType2Ll, -1);
                selectButton(mType3Ll, -1);
                selectButton(mType4Ll, -1);
                break;
            case R.id.type_4_tv:
                type = 4;
                selectButton(mType1Ll, 3);
                selectButton(mType2Ll, -1);
                selectButton(mType3Ll, -1);
                selectButton(mType4Ll, -1);
                break;
            case R.id.type_5_tv:
                type = 5;
                selectButton(mType1Ll, -1);
                selectButton(mType2Ll, 0);
                selectButton(mType3Ll, -1);
                selectButton(mType4Ll, -1);
                break;
            case R.id.type_6_tv:
                type = 6;
                selectButton(mType1Ll, -1);
                selectButton(mType2Ll, 1);
                selectButton(mType3Ll, -1);
                selectButton(mType4Ll, -1);
                break;
            case R.id.type_7_tv:
                type = 7;
                selectButton(mType1Ll, -1);
                selectButton(mType2Ll, 2);
                selectButton(mType3Ll, -1);
                selectButton(mType4Ll, -1);
                break;
            case R.id.type_8_tv:
                type = 8;
                selectButton(mType1Ll, -1);
                selectButton(mType2Ll, 3);
                selectButton(mType3Ll, -1);
                selectButton(mType4Ll, -1);
                break;
            case R.id.type_9_tv:
                type = 9;
                selectButton(mType1Ll, -1);
                selectButton(mType2Ll, -1);
                selectButton(mType3Ll, 0);
                selectButton(mType4Ll, -1);
                break;
            case R.id.type_10_tv:
                type = 10;
                selectButton(mType1Ll, -1);
                selectButton(mType2Ll, -1);
                selectButton(mType3Ll, 1);
                selectButton(mType4Ll, -1);
                break;
            case R.id.type_11_tv:
                type = 11;
                selectButton(mType1Ll, -1);
                selectButton(mType2Ll, -1);
                selectButton(mType3Ll, 2);
                selectButton(mType4Ll, -1);
                break;
            case R.id.type_12_tv:
                type = 12;
                selectButton(mType1Ll, -1);
                selectButton(mType2Ll, -1);
                selectButton(mType3Ll, 3);
                selectButton(mType4Ll, -1);
                break;
            case R.id.type_13_tv:
                type = 13;
                selectButton(mType1Ll, -1);
                selectButton(mType2Ll, -1);
                selectButton(mType3Ll, -1);
                selectButton(mType4Ll, 0);
                break;

        }
    }

    /**
     * Base-class hook taking the chosen payment way. The way is stored in typeMoney and the order
     * is posted straight away, with an orderType that depends on the same name check as the pay
     * window.
     */
    @Override
    protected void doafterPay(int payWay) {
        typeMoney = payWay;
        sendRequestData(typeMoney, bean.getRealName().equals("爱心律师") ? 2 : 1);
    }

    /**
     * Sets the selected state of every child of the layout. Only the child at selectedIndex
     * becomes selected, and an index outside the child range clears them all.
     */
    private void selectButton(LinearLayout linearLayout, int selectedIndex) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (i == selectedIndex) {
                linearLayout.getChildAt(i).setSelected(true);
            } else {
                linearLayout.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Posts the order for the current type, lawyer and amount, and decides the next step from the
     * payment way. The parameter typeMoney shadows the field, so the callback branches on the
     * value passed in, not on any later change.
     */
    protected void sendRequestData(final int typeMoney, int orderType) {
        // The amount is the undiscounted price text. A chosen coupon travels only as its id, not
        // as a reduced amount.
        final String money = mPriceTv.getText().toString();
        // The loading indicator shown here is dismissed at the end of onResponse or in onError.
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.setUrl("https://user.legalapp.example/api/user/consult/saveStoreFastConsult.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("type", type);
        request.put("payway",typeMoney);
        request.put("orderType",orderType);
        request.put("amount",money);
        request.put("systemName", BaseApplication.getSystemName());
        request.put("lawyerId", bean.getId());
        // The coupon id is added only after onActivityResult has stored a coupon. With no coupon,
        // the key is omitted entirely.
        if (coupon != null){
            request.put("couponIds",coupon.getId());
        }

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, okhttp3.Request request, @Nullable Response response) {
                // Way 2: the response parses as PayInfo, and its payInfo string is URL-decoded
                // before being handed to the Alipay flow.
                if(typeMoney==2) {
                    PayInfo info = GsonTools.changeGsonToBean(t, PayInfo.class);
                    boolean isSuccess = errorResult(info.getCode(), info.getMessage());
                    if (isSuccess) {
                        // A null releaseId leaves the previous value in place, so the success
                        // screen would receive an older id or null.
                        if (info.getData().getReleaseId() != null) {
                            mReleaseId = info.getData().getReleaseId();
                        }
                        pay(URLDecoder.decode(info.getData().getPayInfo()));
                    }
                }else if(typeMoney==1){
                    // Way 1: the response parses as WetPayInfo. The local bean here shadows the
                    // lawyer field and holds the WeChat pay parameters.
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(t, WetPayInfo.class);
                    WetPayInfo.DataBean bean = payInfoBean.getData();
                    boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (isSuccess) {
                        if (payInfoBean.getData().getReleaseId() != null) {
                            mReleaseId = payInfoBean.getData().getReleaseId();
                        }
                        payWet(bean);
                    }
                }else if (typeMoney == 4) {
                    // Way 4 starts no external payment. A code of 0 goes straight to the success
                    // screen with data.id as the order id, while any other code shows the server
                    // message.
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            goToPaySuccess("" + data.getInt("id"));
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showShortToast(getString(R.string.parse_error));

                    }
                }
                // Reached after every branch, including a payment way with no branch, so the
                // loading indicator never stays up after a response.
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Any transport failure is reported to the user as a network error, whatever the
                // actual cause.
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();

                showShortToast(getString(R.string.no_net));
            }
        });

        HttpUtils.post(request);
    }


    /**
     * Runs the Alipay client with the decoded order string. Only onSuccess leaves this screen; the
     * error and cancel callbacks just show a toast, so the user can try paying again.
     */
    private void pay(String info) {
        Alipay alipay = new Alipay(this, info, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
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
     * When appid is null, the method returns without paying or showing any message. The wrapper is
     * initialised with the app id before getInstance is used.
     */
    public void payWet(final WetPayInfo.DataBean bean) {
        if (bean.getAppid() != null) {
            WXPay.init(getApplicationContext(), bean.getAppid());
            WXPay.getInstance().doPay(bean, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    goToPaySuccess(mReleaseId);
                    LogUtils.i("微信===","支付成功");
                }
                @Override
                public void onError(int error_code) {
                        showShortToast("支付失败");
                        LogUtils.i("微信===","支付失败");
                }
                @Override
                public void onCancel() {
                    showShortToast("支付取消");
                    LogUtils.i("微信===","支付取消");
                }
            });
        }
    }
    /**
     * Opens the shared success screen, with type "5" and the given order id. It then closes the
     * lawyer detail, private lawyer and consultation screens still held by AppManager, and finally
     * this one, so back navigation skips the whole ordering flow.
     */
    private void goToPaySuccess(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", id);
        bundle.putString("type", "5");
        startActivity(LetterPaySuccessActivity.class, bundle);
        AppManager.getAppManager().finishActivity(FindLawyerDetailActivity.class);
        AppManager.getAppManager().finishActivity(PrivateLawyerActivity.class);
        AppManager.getAppManager().finishActivity(GraphicConsultActivity.class);
        finish();
    }
    /**
     * Coupon chosen on the coupon screen. It is set by onActivityResult and read by
     * sendRequestData. When the result carries no coupon it is reset to null.
     */
    Coupon coupon = null;
    /**
     * Turns a response code into a go or stop decision. The RELOGIN and REFRESH codes open the
     * login screen without a toast, 0 means success, and any other code shows the server message
     * and returns false.
     */
    private boolean errorResult(int code, String message) {
        if (code == Code.RELOGIN || code == Code.REFRESH) {
            startActivity(NewLoginActivity.class);
            return false;
        } else if (code == 0) {
            return true;
        } else {
            showShortToast(message);
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 999 with a non-null intent is handled. A null "data" extra means the
        // user chose no coupon.
        if (requestCode == 999 && data != null) {
            coupon = (Coupon) data.getSerializableExtra("data");
            // The labels live in the pay window, so nothing is updated if no window has been
            // opened yet. The stored coupon still applies to the next order.
            if (mPayRootView != null) {
                TextView tvSeeCoupon = (TextView) mPayRootView.findViewById(R.id.tv_see_coupon);
                TextView tvPayMoney = (TextView) mPayRootView.findViewById(R.id.tv_pay_money);
                if (coupon == null) {
                    if (mPayRootView != null) {
                        tvSeeCoupon.setText("不选择优惠券");
                        tvSeeCoupon.setTextColor(getResources().getColor(R.color.color_333333));
                        String money = mPriceTv.getText().toString();
                        tvPayMoney.setText(money + "元");
                    }
                } else {
                    if (mPayRootView != null) {
                        // Example: a price of "50" and a coupon of 12.5 show "-12.5元" and,
                        // formatted to one decimal, "37.5元". The coupon amount and the price text
                        // must both parse as numbers.
                        double couponMoney = Double.valueOf(coupon.getCouponAmount());
                        tvSeeCoupon.setText("-" + couponMoney + "元");
                        String money = mPriceTv.getText().toString();
                        double price = Double.parseDouble(money);
                        String result = String.format("%.1f", price - couponMoney);
                        tvPayMoney.setText(result + "元");
                        tvSeeCoupon.setTextColor(getResources().getColor(R.color.color_base_orange));
                    }
                }
            }
        }
    }
}
