/*
 * Drives the payment step for a letter release, whose details and amount arrive as a serialized
 * LetterReleaseInfo extra. Tapping pay opens the inherited pay window and keeps its root view.
 * doafterPay stores the chosen pay way and posts the request with the release id, the token, the
 * full amount and an optional coupon id. The reply is read according to that pay way: Alipay,
 * WeChat Pay or balance. After a successful payment, a repayment posts a Refresh event and closes
 * the screen; any other payment opens LetterPaySuccessActivity. A result for request code 999
 * stores the chosen coupon and updates the totals shown in the pay window.
 */
package com.vallafen.user.activity.letter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.Coupon;
import com.vallafen.user.bean.LetterReleaseInfo;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.dialog.TipShowDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LetterReleasePayActivity extends BaseSwipeBackCompatActivity {

	@Bind(R.id.left_iv)
	ImageView mLeftIv;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.release_money_tv)
	TextView mReleaseMoneyTv;

	/**
	 * Stays null when the intent has no extras or no "info" entry.
	 */
	private LetterReleaseInfo mInfo;
	/**
	 * Pay way for the next request. doafterPay overwrites it before each send, and the reply
	 * handler only acts on values 1, 2 and 4.
	 */
	private int typeMoney = 2;
	/**
	 * Chooses what happens after a successful payment: with true the screen refreshes its
	 * subscribers and finishes, with false the success screen opens.
	 */
	private boolean isRepayment;
	/**
	 * Null until pay has been tapped. onActivityResult looks up the coupon and total views inside
	 * it.
	 */
	private View mPayRootView;

	@Override
	public int getLayoutId() {
		return R.layout.activity_letter_release_pay;
	}

	@Override
	public void initData() {
		mTvTitle.setText(getString(R.string.letter_file_release_pay));
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			mInfo = (LetterReleaseInfo) bundle.getSerializable("info");
			if (mInfo != null) {
				mReleaseMoneyTv.setText(mInfo.getAmount());
				isRepayment = mInfo.isRepayment();
			}
		}
	}

	@Override
	protected void doafterPay(int payWay) {
		typeMoney = payWay;
		sendPayRequest();
	}

	@OnClick({R.id.left_iv, R.id.tv_pay, R.id.tip_ll})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_iv:
				finish();
				break;

			case R.id.tv_pay:
				String money = mReleaseMoneyTv.getText().toString();
				// The amount as displayed is passed to the pay window, so coupon maths later
				// parses this same text.
				mPayRootView = showPayWindow(money, mReleaseMoneyTv, 1);
				break;

			case R.id.tip_ll:
				showTipDialog();
				break;
		}
		
	}

	private void showTipDialog() {
		TipShowDialog  dialog = new TipShowDialog(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	private void sendPayRequest() {
		LoadingUtil.showLoading(this, false);
		Request request = new Request();
		request.put("releaseId", mInfo.getReleaseId());
		request.setUrl("https://user.server.example/api/user/release/toPayBalance.do");
		String accessToken = BaseApplication.getAccessToken();
		request.put("accessToken", accessToken);
		// payBalance is always the full amount from mInfo; the coupon reaches the server only as
		// its id in couponIds.
		request.put("payway", typeMoney);
		request.put("payBalance",mInfo.getAmount());
		if (coupon != null) {
			request.put("couponIds", coupon.getId());
		}
		request.setCallback(new StringCallback() {
			@Override
			public void onResponse(boolean isFromCache, String body, okhttp3.Request request, @Nullable Response response) {
				// Dismissed first so the loading indicator closes whatever the reply. A non-zero
				// code of pay way 1 or 2 shows the server's message; any other ends here with no message.
				LoadingUtil.dismiss();
				
				// The pay way used for this request decides the bean type that the reply body is
				// parsed into.
				if (typeMoney == 2) {
					PayInfo payInfoBean = GsonTools.changeGsonToBean(body, PayInfo.class);
					if (payInfoBean.getCode() == 0) {
						// The pay string is URL-decoded before it goes to Alipay, and the reply's
						// release id becomes the order id passed to the success screen.
						pay(URLDecoder.decode(payInfoBean.getData().getPayInfo()), payInfoBean.getData().getReleaseId());
					} else {
						showShortToast(payInfoBean.getMessage());
					}
				} else if (typeMoney == 1) {
					WetPayInfo payInfoBean = GsonTools.changeGsonToBean(body, WetPayInfo.class);
					WetPayInfo.DataBean data = payInfoBean.getData();
					if (payInfoBean.getCode() == 0) {
						payWet(data);
					} else {
						showShortToast(payInfoBean.getMessage());
					}
				} else if (typeMoney == 4 && GsonTools.changeGsonToBean(body, PayInfo.class).getCode() == 0) {
					// the balance payment is done on the server (the only caller pays an order again)
					Refresh refresh = new Refresh();
					refresh.setRefresh(true);
					EventBus.getDefault().post(refresh);
					finish();
				}
			}

			@Override
			public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
				super.onError(isFromCache, call, response, e);
				// The message is shown before the loading indicator is dismissed; both run on any
				// network failure.
				showShortToast(getResources().getString(R.string.net_error));
				LoadingUtil.dismiss();
			}
		});
		HttpUtils.post(request);
	}

	/**
	 * 支付宝支付
	 *
	 * @param payInfo
	 */
	private void pay(String payInfo, final String orderId) {
		LogUtils.d("当前订单id:_" + orderId);
		// Only onSuccess leaves this screen. Error and cancel show a toast, and "dealing" only
		// logs, so the user stays on the page and can try again.
		Alipay alipay = new Alipay(LetterReleasePayActivity.this, payInfo, new Alipay.AlipayResultCallBack() {
			@Override
			public void onSuccess() {
				LogUtils.i("支付宝===", "支付成功");
				// The Refresh event carries true so EventBus subscribers reload; the success
				// screen gets the release info, the order id and type "0".
				if (isRepayment) {
					Refresh refresh = new Refresh();
					refresh.setRefresh(true);
					EventBus.getDefault().post(refresh);
					finish();
				} else {
					Bundle b = new Bundle();
					b.putSerializable("key_inf", mInfo);
					b.putString("orderId", orderId);
					b.putString("type", "0");
					startActivity(LetterPaySuccessActivity.class, b);
				}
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

	public void payWet(WetPayInfo.DataBean data) {
		// Without an app id in the reply the method returns with no call to WeChat and no message.
		if (data.getAppid() == null) return;
		// init runs on every payment, with the app id from this reply, before getInstance is used.
		WXPay.init(getApplicationContext(), data.getAppid());
		WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
			@Override
			public void onSuccess() {
				// Same split as the Alipay path, but the order id comes from the WeChat reply
				// data.
				if (isRepayment) {
					Refresh refresh = new Refresh();
					refresh.setRefresh(true);
					EventBus.getDefault().post(refresh);
					finish();
				} else {
					Bundle b = new Bundle();
					b.putSerializable("key_inf", mInfo);
					b.putString("orderId", data.getReleaseId());
					b.putString("type", "0");
					startActivity(LetterPaySuccessActivity.class, b);
				}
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
	/**
	 * Set by the result for request code 999; null means no coupon. sendPayRequest reads it.
	 */
	Coupon coupon = null;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The coupon is stored even when the pay window was never opened; only the display update
		// needs mPayRootView.
		if (requestCode == 999 && null != data) {
			coupon = (Coupon) data.getSerializableExtra("data");
			if (mPayRootView == null)
				return;
			final TextView tv_see_coupon =
					(TextView) mPayRootView.findViewById(R.id.tv_see_coupon);
			TextView tv_pay_money = (TextView) mPayRootView.findViewById(R.id.tv_pay_money);
			// A null coupon in the result clears the choice and shows the undiscounted amount
			// again.
			if (coupon == null) {
				if (mPayRootView != null) {

					tv_see_coupon.setText("不选择优惠券");
					tv_see_coupon.setTextColor(getResources().getColor(R.color.color_333333));
					String money = mReleaseMoneyTv.getText().toString();
					tv_pay_money.setText(money + "元");
				}
			} else {
				if (mPayRootView != null) {
					// Example: with an amount text of "100" and a coupon of 20, the coupon line
					// shows "-20.0元" and the total shows "80.0元". %.1f rounds to one decimal, and
					// parseDouble throws if the amount text is not a plain number.
					double getCouponAmount = Double.valueOf(coupon.getCouponAmount());
					tv_see_coupon.setText(
							"-" + getCouponAmount + "元");
					String money = mReleaseMoneyTv.getText().toString();
					double totalMoney = Double.parseDouble(money);
					String money_0 =String.format("%.1f",totalMoney -getCouponAmount);
					tv_pay_money.setText(
							money_0 + "元");
					tv_see_coupon.setTextColor(getResources().getColor(R.color.color_base_orange));
				}
			}


		}
	}


}
