/*
 * Supplies fragments with one-time view setup, a lazy first load, request sending, toasts and a
 * bottom payment sheet. The sheet shares state with the rest of the class: payWay keeps the chosen
 * method across openings, mWalletAmount caches the balance from the last wallet reply, and
 * mPopWindow holds the sheet so onDestroy can close it. Two flags, mViewCreated and mDataFetched,
 * gate fetchData so it runs at most once per instance, whichever of onActivityCreated and
 * setUserVisibleHint comes last. Subclasses override doafterPay to act on a confirmed payment and
 * fetchData to load page data.
 */
package com.vallafen.user.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.BasePayCompatActivity;
import com.vallafen.user.activity.ListActivity;
import com.vallafen.user.activity.RechargeActivity;
import com.vallafen.user.bean.Coupon;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.AnalysisUtil;
import com.vallafen.user.view.CustomPopWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import butterknife.ButterKnife;
import okhttp3.Response;

/**
 * Base of the app's fragments. The first onCreateView inflates getLayoutResource() into rootView,
 * binds the ButterKnife fields, then calls initView() and initData(); a tab host that takes the
 * view down and puts it back gets the same rootView, set up as it was. fetchData() runs once, when
 * the view exists and the fragment is visible to the user (a ViewPager page when it is shown).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Shared by every list and scroll screen: 1 while a pull-to-refresh runs, 0 when idle.
     */
    public static int mState = 0;

    /**
     * This field is never cleared, so the inflated tree and its bound fields live as long as the
     * fragment instance.
     */
    protected View rootView;

    /**
     * The method picked in the payment sheet: 1 WeChat, 2 Alipay, 4 balance.
     */
    protected int payWay = 1;

    /**
     * Each showPayWindow call replaces this reference, and onDestroy dismisses only the sheet held
     * here.
     */
    private CustomPopWindow mPopWindow;
    /**
     * Balance text from the last wallet reply that returned code 0; it is null until then, and
     * balanceTooLow reads null as 0.
     */
    private String mWalletAmount;
    private boolean mViewCreated;
    /**
     * Never reset, so a fragment instance calls fetchData at most once.
     */
    private boolean mDataFetched;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On the first call only, the view is inflated, bound and set up. Later calls reuse the
        // same tree, after detaching it from any parent it still has.
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view itself;
            // attaching it here as well would add it twice.
            rootView = inflater.inflate(getLayoutResource(), container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initData();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // The view has no parent at this point, because returning a view that still had one would
        // make the fragment manager's addView throw IllegalStateException.
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is marked ready before the lazy load is tried; for a fragment that is visible
        // from the start, this call is the one that fires fetchData.
        mViewCreated = true;
        lazyFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. In that case lazyFetchData does nothing, and
        // the call from onActivityCreated tries again later.
        lazyFetchData();
    }

    private void lazyFetchData() {
        // All three conditions must hold. For example, a ViewPager page created off-screen has its
        // hint false, so nothing runs until it is swiped in; outside a pager the hint stays at its
        // default true, so onActivityCreated alone triggers the load.
        if (mViewCreated && getUserVisibleHint() && !mDataFetched) {
            // The flag is set before fetchData is called, so a hint change during fetchData cannot
            // start a second load.
            mDataFetched = true;
            fetchData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a sheet still open when the fragment goes away, then drops the reference to it.
        if (mPopWindow != null) {
            mPopWindow.dissmiss();
            mPopWindow = null;
        }
    }

    protected abstract int getLayoutResource();

    protected void initView() {
    }

    public void initData() {
    }

    /**
     * Loads the data of a page the first time it is shown; nothing here.
     */
    public void fetchData() {
    }

    public void post(Request request, AbsCallback callback) {
        request.setCallback(callback);
        HttpUtils.post(request);
    }

    public void showShortToast(String text) {
        // Uses the application context, so a toast can still be shown after the fragment has left
        // its activity, when getActivity() would return null.
        Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * BaseView's error callback for the fragments that take it as it is.
     */
    public void showError(String msg) {
        showShortToast(msg);
    }

    public void showShortToast(int resId) {
        Toast.makeText(BaseApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        // getActivity() must be non-null here; for a detached fragment the Intent constructor
        // throws a NullPointerException.
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The payment sheet of BasePayCompatActivity, shown from a fragment: the wallet balance is
     * requested, type 1 also counts the usable coupons, type 3 hides the coupon row. Confirming
     * calls doafterPay with the chosen method, unless the balance is picked and too low.
     */
    protected View showPayWindow(final Context context, final String money, View view, final int type) {
        // Inflated with a null parent because the popup window, not a layout, hosts the sheet.
        View contentView = LayoutInflater.from(context).inflate(R.layout.new_pay_view, null);
        // Built and shown in one chain, full width and as tall as its content, with bottom-centre
        // gravity and no offset.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        RelativeLayout wechatPay = (RelativeLayout) contentView.findViewById(R.id.wet_pay_rl);
        RelativeLayout aliPay = (RelativeLayout) contentView.findViewById(R.id.pay_rl);
        RelativeLayout balancePay = (RelativeLayout) contentView.findViewById(R.id.balance_pay_rl);
        LinearLayout lltuwezixun = (LinearLayout) contentView.findViewById(R.id.ll_tuwen);
        final ImageView wechatIv = (ImageView) contentView.findViewById(R.id.wet_pay_state_iv);
        final ImageView alipayIv = (ImageView) contentView.findViewById(R.id.alipay_state_icon_iv);
        final ImageView balanceIv = (ImageView) contentView.findViewById(R.id.balance_state_icon_iv);
        TextView tvMoney = (TextView) contentView.findViewById(R.id.tv_pay_money);
        final TextView tvPay = (TextView) contentView.findViewById(R.id.tv_pay);
        TextView tvRecharge = (TextView) contentView.findViewById(R.id.tv_wallet_recharge);
        final TextView tvBanacle = (TextView) contentView.findViewById(R.id.tv_banacle_remain);
        final TextView tvSeeCoupon = (TextView) contentView.findViewById(R.id.tv_see_coupon);
        LinearLayout llcoupon = (LinearLayout) contentView.findViewById(R.id.ll_coupon);

        if (type == 3) {
            llcoupon.setVisibility(View.GONE);
        }
        llcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                Intent intent = new Intent(context, ListActivity.class);
                intent.putExtras(bundle);
                // The sheet's type goes to the list screen, and the result returns through this
                // fragment's onActivityResult with PAY_REQUEST_CODE.
                startActivityForResult(intent, BasePayCompatActivity.PAY_REQUEST_CODE);
            }
        });

        // The balance is requested each time the sheet opens. Until the reply arrives,
        // balanceTooLow uses the balance from an earlier sheet, or 0 if there was none.
        Request<String> request = new Request<>();
        request.setUrl("https://user.app.example/api/user/getWalletTotal.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A non-zero code leaves both the label and the cached balance unchanged; a
                    // malformed reply is only logged.
                    if (jsonObject.getInt("code") == 0) {
                        // Kept as text so balanceTooLow can parse it later; for example,
                        // walletAmount "12.50" makes the label read "(12.50元）".
                        mWalletAmount = jsonObject.getJSONObject("data").getString("walletAmount");
                        tvBanacle.setText("(" + mWalletAmount + "元）");
                        tvBanacle.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Only type 1 asks for coupons; for other types the row keeps its layout text.
        if (type == 1) {
            Request<String> couponRequest = new Request<>();
            couponRequest.put("accessToken", BaseApplication.getAccessToken());
            // One page of at most 100 coupons is fetched, so any coupons beyond the first 100 are
            // not counted.
            couponRequest.put("pageIndex", 1);
            couponRequest.put("pageSize", 100);
            couponRequest.put("conponStatus", "1");
            couponRequest.setUrl("https://user.app.example/api/user/getUserCouponListByUserId.do");
            post(couponRequest, new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A non-zero code leaves the coupon row untouched.
                        if (jsonObject.getInt("code") == 0) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            ArrayList<Coupon> coupons = AnalysisUtil.parseMyCouponList(data);
                            // Counts the coupons whose expiration time is still ahead of now. For
                            // example, with now at 1000 and expirations of 900, 1000 and 1500,
                            // only the last one counts, because the test is strict.
                            long now = System.currentTimeMillis();
                            int num = 0;
                            for (Coupon coupon : coupons) {
                                if (now < coupon.getExpirationTime()) {
                                    num++;
                                }
                            }
                            // A positive count shows the number of usable coupons in the orange
                            // colour; zero shows the no-coupon text in the other colour resource.
                            if (num > 0) {
                                tvSeeCoupon.setText(num + "个可用");
                                tvSeeCoupon.setTextColor(ContextCompat.getColor(context, R.color.color_base_orange));
                            } else {
                                tvSeeCoupon.setText("无可用优惠券");
                                tvSeeCoupon.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure also shows the no-coupon text, but leaves the text
                        // colour unchanged.
                        tvSeeCoupon.setText("无可用优惠券");
                    }
                }
            });
        }

        // The icons start from the payWay kept from earlier use, so reopening the sheet shows the
        // last chosen method ticked; the first time the sheet opens, that method is 1.
        wechatIv.setImageResource(payWay == 1 ? R.drawable.common_ic_pay_way_icon_selected : R.drawable.common_ic_pay_way_icon_normal);
        alipayIv.setImageResource(payWay == 2 ? R.drawable.common_ic_pay_way_icon_selected : R.drawable.common_ic_pay_way_icon_normal);
        balanceIv.setImageResource(payWay == 4 ? R.drawable.common_ic_pay_way_icon_selected : R.drawable.common_ic_pay_way_icon_normal);
        // In this sheet the ll_tuwen block is always hidden and the balance row is always shown.
        lltuwezixun.setVisibility(View.GONE);
        balancePay.setVisibility(View.VISIBLE);
        tvMoney.setText(money + "元");

        wechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's icon is passed first, and the two others are cleared.
                selectPayWay(1, wechatIv, alipayIv, balanceIv, tvPay, context);
            }
        });
        aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayWay(2, alipayIv, wechatIv, balanceIv, tvPay, context);
            }
        });
        balancePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike selectPayWay, this path changes the pay button only when the balance is
                // short; otherwise the button keeps its current text and colour.
                balanceIv.setImageResource(R.drawable.common_ic_pay_way_icon_selected);
                alipayIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                wechatIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                payWay = 4;
                // Example: a balance of "30" and a price of "50" gives 30 < 50, so the button
                // turns grey and a toast shows. payWay is set to 4 either way.
                if (balanceTooLow(money)) {
                    tvPay.setText("余额不足，请充值");
                    showShortToast("余额不足，请充值");
                    tvPay.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
                }
            }
        });
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the recharge screen opens; that screen is started
                // without a request code, so no result comes back here.
                mPopWindow.dissmiss();
                startActivity(RechargeActivity.class);
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes on every tap, even when the payment is then refused because the
                // balance is too low.
                mPopWindow.dissmiss();
                // The balance is checked again at pay time because its reply may have arrived
                // after the balance row was tapped.
                if (payWay == 4 && balanceTooLow(money)) {
                    showShortToast("余额不足，请充值");
                    return;
                }
                // This is the only place a payment starts; the subclass's doafterPay receives 1, 2
                // or 4.
                doafterPay(payWay);
            }
        });
        // Returned so callers can reach the sheet's views after it is shown.
        return contentView;
    }

    /**
     * Used by the two non-balance rows. It ticks one icon, clears the two others, stores the
     * method, and restores the pay button's confirm text and orange colour, which the balance
     * check may have greyed out.
     */
    private void selectPayWay(int way, ImageView selected, ImageView other1, ImageView other2, TextView tvPay, Context context) {
        selected.setImageResource(R.drawable.common_ic_pay_way_icon_selected);
        other1.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
        other2.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
        payWay = way;
        tvPay.setText("确认支付");
        tvPay.setBackgroundColor(ContextCompat.getColor(context, R.color.color_base_orange));
    }

    /**
     * A balance not loaded yet counts as 0.
     */
    private boolean balanceTooLow(String money) {
        // Both strings must be numeric, or Double.valueOf throws NumberFormatException. For
        // example, an empty balance with money "9.9" gives 0 < 9.9, so the result is true.
        double balance = TextUtils.isEmpty(mWalletAmount) ? 0 : Double.valueOf(mWalletAmount);
        // The test is strictly less than, so a balance equal to the price, such as 50 for 50,
        // counts as enough.
        return balance < Double.valueOf(money);
    }

    /**
     * Starts the payment with the method picked in the sheet (1 WeChat, 2 Alipay, 4 balance);
     * nothing here.
     */
    protected void doafterPay(int payWay) {
    }
}
