/*
 * Shows a bottom payment sheet from which a subclass's user picks a pay way, coded 1, 2 or 4, and
 * passes that code to doafterPay when the pay button is tapped. The shorter showPayWindow variants
 * all forward to the six-argument version. That version builds the popup, keeps it in mPopWindow
 * for the click handlers and onDestroy, and starts requests for the wallet balance and, for type
 * 1, the usable coupon count. payWay is shared state: it preselects an icon when the sheet opens,
 * each option click overwrites it, and the pay click reads it. mWalletAmount is filled
 * asynchronously by the wallet response and read by both balance checks.
 */
package com.vallafen.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.Coupon;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.AnalysisUtil;
import com.vallafen.user.view.CustomPopWindow;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePayCompatActivity extends BaseActivity {
    /**
     * Passed to startActivityForResult from the coupon row, so results carrying this code come
     * from ListActivity.
     */
    public static final int PAY_REQUEST_CODE = 999;

    /**
     * Replaced on every showPayWindow call; the recharge and pay clicks dismiss whatever popup
     * this holds when they run.
     */
    private CustomPopWindow mPopWindow;

    /**
     * Null until a wallet response with code 0 arrives, and kept across later showings; both
     * balance checks treat null or empty as a balance of 0.
     */
    private String mWalletAmount;

    /**
     * Starts at 1 and is never reset here, so a reopened sheet preselects the last chosen way.
     */
    protected int payWay = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the balance row, hides the time row, and forwards the caller's type.
     */
    protected View showPayWindow(String money, View view, int type) {
        View popupView = showPayWindow(true, false, money, "",  view,type);
        return popupView;
    }

    /**
     * Uses type 2, so the coupon row stays visible but no coupon count is requested.
     */
    protected View showPayWindow(String money, View view) {
        View popupView = showPayWindow(true, false, money, "",  view,2);
        return popupView;
    }

    /**
     * Hides the balance row, but payWay keeps its previous value.
     */
    protected View showPayWindowWithoutBanacle(String money, View view) {
        View popupView = showPayWindow(false, false, money, "",  view,2);
        return popupView;
    }

    /**
     * Shows both the balance row and the time row, and puts time into the time row when it is not
     * empty.
     */
    protected View showPayWindowWithTime(String money, View view, String time,int type) {

        View popupView = showPayWindow(true, true, money, time,  view,type);
        return popupView;
    }

    /**
     * The type decides the coupon behaviour: 3 hides the coupon row, 1 also loads the usable
     * coupon count, and other values only show the row. Returns the inflated content so callers
     * can change it further.
     */
    protected View showPayWindow(boolean isShowBanlancePay, boolean isShowTime, String money, String time,  View view, int type) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getHeight();
        View contentView = LayoutInflater.from(BasePayCompatActivity.this).inflate(R.layout.new_pay_view, null);

        // The anchor view only supplies the window; the sheet sits at the bottom, full width, over
        // a dimmed background.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(BasePayCompatActivity.this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f) //调整透明度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        final RelativeLayout wechatPay = (RelativeLayout) contentView.findViewById(R.id.wet_pay_rl);
        final RelativeLayout aliPay = (RelativeLayout) contentView.findViewById(R.id.pay_rl);

        final RelativeLayout balancePay = (RelativeLayout) contentView.findViewById(R.id.balance_pay_rl);
        LinearLayout lltuwezixun = (LinearLayout) contentView.findViewById(R.id.ll_tuwen);

        final ImageView wechatIv = (ImageView) contentView.findViewById(R.id.wet_pay_state_iv);
        final ImageView alipayIv = (ImageView) contentView.findViewById(R.id.alipay_state_icon_iv);
        final ImageView balanceIv = (ImageView) contentView.findViewById(R.id.balance_state_icon_iv);


        final TextView tvMoney = (TextView) contentView.findViewById(R.id.tv_pay_money);
        final TextView tvPay = (TextView) contentView.findViewById(R.id.tv_pay);
        final TextView tvTime = (TextView) contentView.findViewById(R.id.tv_minute);
        final TextView tvRecharge = (TextView) contentView.findViewById(R.id.tv_wallet_recharge);
        final TextView tvBanacle = (TextView) contentView.findViewById(R.id.tv_banacle_remain);
        final TextView tvSeeCoupon = (TextView) contentView.findViewById(R.id.tv_see_coupon);

        LinearLayout llcoupon = (LinearLayout) contentView.findViewById(R.id.ll_coupon);
        if (type==3){
            llcoupon.setVisibility(View.GONE);
        }
        // The type goes into the bundle so the list screen knows which payment context opened it.
        llcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                BasePayCompatActivity.this.startActivityForResult(ListActivity.class,bundle, PAY_REQUEST_CODE);
            }
        });
        // A null or empty time keeps the layout's own text.
        if (!TextUtils.isEmpty(time)) {

            tvTime.setText(time);
        }

        // Sent each time the sheet opens. On code 0, walletAmount "12.50" shows as "(12.50元）". Any
        // other code or a parse error leaves the label and mWalletAmount as they were.
        Request<String> request = new Request<>();
        request.setUrl("https://user.app.example/api/user/getWalletTotal.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        mWalletAmount = data.getString("walletAmount");
                        tvBanacle.setText("("+ mWalletAmount +"元）");
                        tvBanacle.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }
        });
        HttpUtils.post(request);

        // pageSize 100 means at most the first 100 returned coupons are counted.
        if (type==1){
            Request<String> request1 = new Request<>();
            request1.put("accessToken", BaseApplication.getAccessToken());
            request1.put("pageIndex", 1);
            request1.put("pageSize", 100);
            request1.put("conponStatus", "1");
            request1.setUrl("https://user.app.example/api/user/getUserCouponListByUserId.do");
            post(request1, new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            ArrayList<Coupon> mDataList = AnalysisUtil.parseMyCouponList(data);
                            int size = mDataList.size();
                            int num=0;
                            // Counts coupons whose expiration time is still later than now in
                            // milliseconds. For example, three coupons with one expired shows
                            // "2个可用" in orange.
                            for (int i = 0; i < size; i++) {
                                Coupon coupon = mDataList.get(i);
                                long now = System.currentTimeMillis();
                                if (now < coupon.getExpirationTime()) {
                                    num++;

                                }
                            }
                            if (num>0) {
                                tvSeeCoupon.setText(num+"个可用");
                                tvSeeCoupon.setTextColor(getResources().getColor(R.color.color_base_orange));
                            }else {
                                tvSeeCoupon.setText("无可用优惠券");
                                tvSeeCoupon.setTextColor(getResources().getColor(R.color.color_333333));
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        tvSeeCoupon.setText("无可用优惠券");
                    }

                }
            });
        }


        // A payWay other than 1, 2 or 4 leaves every icon unselected.
        wechatIv.setImageResource(payWay == 1 ? R.drawable.common_ic_pay_way_icon_selected : R.drawable.common_ic_pay_way_icon_normal);
        alipayIv.setImageResource(payWay == 2 ? R.drawable.common_ic_pay_way_icon_selected : R.drawable.common_ic_pay_way_icon_normal);
        balanceIv.setImageResource(payWay == 4 ? R.drawable.common_ic_pay_way_icon_selected : R.drawable.common_ic_pay_way_icon_normal);

        lltuwezixun.setVisibility(isShowTime ? View.VISIBLE : View.GONE);
        balancePay.setVisibility(isShowBanlancePay ? View.VISIBLE : View.GONE);
        tvMoney.setText(money + "元");

        // Each non-balance option restores the pay button's text and orange background, undoing
        // the grey state set by the balance option.
        wechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                wechatIv.setImageResource(R.drawable.common_ic_pay_way_icon_selected);
                alipayIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                balanceIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                payWay = 1;
                tvPay.setText("确认支付");
                tvPay.setBackgroundColor(getResources().getColor(R.color.color_base_orange));
            }
        });

        aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alipayIv.setImageResource(R.drawable.common_ic_pay_way_icon_selected);
                wechatIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                balanceIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                payWay = 2;
                tvPay.setText("确认支付");
                tvPay.setBackgroundColor(getResources().getColor(R.color.color_base_orange));

            }
        });

        balancePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                balanceIv.setImageResource(R.drawable.common_ic_pay_way_icon_selected);
                alipayIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                wechatIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                payWay = 4;

                // money is parsed only at click time; a non-numeric value makes Double.valueOf
                // throw here.
                double payMiney = Double.valueOf(money);
                // the wallet balance may not have been loaded yet
                double banacleMoney = TextUtils.isEmpty(mWalletAmount) ? 0 : Double.valueOf(mWalletAmount);
                // A balance equal to the price counts as enough. For example, money "30" with
                // walletAmount "12.50" gives 12.5 < 30, so the button turns grey and a toast
                // appears. The button stays clickable, which is why the pay click checks again.
                if (banacleMoney < payMiney) {
                    tvPay.setText("余额不足，请充值");
                    showShortToast("余额不足，请充值");
                    tvPay.setBackgroundColor(getResources().getColor(R.color.gray));
                }

            }
        });
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the recharge screen opens; a new balance is fetched only
                // when showPayWindow runs again.
                mPopWindow.dissmiss();
                startActivity(RechargeActivity.class);
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the check, so a short balance closes it with only
                // a toast and doafterPay is not called. The check is repeated because the balance
                // may have loaded since the option was picked.
                mPopWindow.dissmiss();
                //余额不足支付
                if (payWay == 4) {

                    double payMiney = Double.valueOf(money);
                    double banacleMoney = TextUtils.isEmpty(mWalletAmount) ? 0 : Double.valueOf(mWalletAmount);


                    if (banacleMoney < payMiney) {
                        showShortToast("余额不足，请充值");
                        return;
                    }
                }
                // Receives 1, 2 or 4, whichever option was last picked or preselected.
                doafterPay(payWay);
            }
        });
        return contentView;
    }

    /**
     * Does nothing here; subclasses override it to act on the chosen pay way.
     */
    protected void doafterPay( int payWay) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers activities that never showed the sheet. Dismissing here keeps the
        // popup from outliving its activity.
        if (mPopWindow != null) {
            mPopWindow.dissmiss();
            mPopWindow = null;
        }
    }
}
