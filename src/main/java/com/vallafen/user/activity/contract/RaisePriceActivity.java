/*
 * Raises the price of an existing release. initData fills the order id, the paid amount and the
 * reward from the intent extras. onViewClicked validates the typed increment, adds it to the
 * reward and asks for confirmation, and only the dialog's confirm button calls sendRequest. The
 * summed value waits in mAddAmount between the click and the request. On a code 0 reply the screen
 * returns RESULT_OK with its own intent and closes, while other codes show the server's message.
 */
package com.vallafen.user.activity.contract;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.dialog.CommonDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

public class RaisePriceActivity extends BaseActivity {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.edt_high_price)
    EditText mEdtHighPrice;
    @Bind(R.id.tv_orderid)
    TextView mTvOrderid;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_has_pay)
    TextView mTvHasPay;

    /**
     * Extras keys a caller must use; a missing key leaves the matching field null.
     */
    public static final String ID = "id";
    public static final String MONEY_REWARD = "money_reward";
    public static final String MONEY_PAY = "money_pay";
    public static final String ORDER_ID = "order_id";
    private String mId;
    private String mMoneyReward;
    private String mMoneyPay;
    private String mOrderId;
    /**
     * Holds the new total, reward plus increment, between the confirmation dialog and sendRequest;
     * despite the name it is not the increment alone.
     */
    private double mAddAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_raise_price;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("加价");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without extras the fields stay null and the text views keep their layout text.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mId = bundle.getString(ID);
            mMoneyReward = bundle.getString(MONEY_REWARD);
            mMoneyPay = bundle.getString(MONEY_PAY);
            mOrderId = bundle.getString(ORDER_ID);
            mTvOrderid.setText(mOrderId);
            mTvHasPay.setText(mMoneyPay + " 元");
            mTvMoney.setText(mMoneyReward + " 元");
        }
    }

    @OnClick(R.id.tv_confirm_add)
    public void onViewClicked() {
        String money = mEdtHighPrice.getText().toString();
        if (TextUtils.isEmpty(money)) {
            showShortToast("请输入您要增加的价格");
            return;
        }
        // Non-numeric input is rejected with a toast; empty input is caught above.
        try {
            // A NumberFormatException from either parse, including a reward extra that is not
            // numeric, lands in the catch below.
            double addMoney = Double.valueOf(money);
            double mMoney = Double.valueOf(mMoneyReward);
            // BigDecimal addition keeps binary rounding out of the shown total: 0.1 + 0.2 gives
            // 0.3 here, where plain double addition gives 0.30000000000000004.
            mAddAmount = BigDecimal.valueOf(addMoney).add(BigDecimal.valueOf(mMoney)).doubleValue();
        } catch (NumberFormatException e) {
            showShortToast("请输入您要增加的价格");
            return;
        }
        final CommonDialog dialog = new CommonDialog(this);
        // The message shows the computed total, so the user confirms the final amount and not the
        // increment.
        dialog.setMessage("加价后的金额为" + mAddAmount + "元，是否确认加价？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                        sendRequest();
                    }
                });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                    }
                });
        dialog.show();

    }

    private void sendRequest() {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        // addAmount carries the summed total from onViewClicked, and releaseId is the id extra.
        request.put("addAmount", mAddAmount);
        request.put("releaseId", mId);
        request.setUrl("https://user.sample-app.example/api/user/userRaise.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0){
                    showShortToast(getString(R.string.add_price_success));
                    // The launching intent is returned as the result data, so the caller gets back
                    // the extras it sent along with RESULT_OK.
                    Intent intent = getIntent();
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    showShortToast(outBean.getMessage());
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
}
