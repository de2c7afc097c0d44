/*
 * Shows the detail of one balance entry. initData sets up the title bar, reads an order id from
 * the launching intent's extras and hands it to requestOrderData. requestOrderData posts the id to
 * the server and fills the bound text views from the parsed reply. Tapping the call view opens a
 * confirm dialog, whose right button either dials at once or first asks for CALL_PHONE; in that
 * case onRequestPermissionsResult dials once the user grants it. Request code 0 ties the
 * permission request to its result handler.
 */
package com.vallafen.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.WithdrawalsDetailBean;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.TimeUtil;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

public class WithdrawalsDetailActivity extends BaseActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_withdrawals_money)
    TextView mTvWithdrawalsMoney;
    @Bind(R.id.tv_order_type)
    TextView mTvOrderType;
    @Bind(R.id.tv_service_lawyer)
    TextView mTvServiceLawyer;
    @Bind(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @Bind(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;

    /**
     * Layout for this screen; it must contain every id bound below, because the binder treats each
     * one as required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("余额明细");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With no extras, nothing is requested and the views keep their layout text. A bundle
        // without the key yields a null id, which is still passed on to requestOrderData.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final String releaseId = bundle.getString("key_string");
            requestOrderData(releaseId);
        }
    }

    /**
     * Builds a POST carrying orderId, registers the callback and sends it through HttpUtils. The
     * callback fills the views only when the reply's code is 0; any other code shows the server's
     * message as a toast instead.
     */
    private void requestOrderData(String orderId) {
        Request request = new Request<>();
        request.setUrl("https://user.company.example/api/app/getReleaseByOrderId.do");
        request.put("orderId", orderId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                WithdrawalsDetailBean bean = GsonTools.changeGsonToBean(json, WithdrawalsDetailBean.class);
                if (bean.getCode() == 0) {
                    WithdrawalsDetailBean.DataBean dataBean = bean.getData();
                    // The amount is shown as String.valueOf of the raw value, with no currency
                    // sign or rounding added.
                    mTvWithdrawalsMoney.setText(String.valueOf(dataBean.getAmount()));
                    mTvServiceLawyer.setText(dataBean.getLawyerName());
                    mTvOrderNumber.setText(dataBean.getOrderNo());
                    mTvOrderCreateTime.setText(TimeUtil.formatData(TimeUtil.dateFormat, dataBean.getCreateTime()));
                    // The tag chooses one of five fixed category labels, with several tags sharing
                    // each label; for example, tags 4, 11 and 17 all show the same text. Tags that
                    // match no case, such as 3, 7 or 8, leave the type view with whatever text it
                    // already had.
                    int orderType = dataBean.getTag();
                    switch (orderType) {
                        case 1:
                        case 2:
                            mTvOrderType.setText("专业咨询");
                            break;
                        case 4:
                        case 11:
                        case 17:
                            mTvOrderType.setText("律师函件");
                            break;
                        case 5:
                        case 6:
                        case 10:
                        case 14:
                            mTvOrderType.setText("合同服务");
                            break;
                        case 9:
                        case 15:
                            mTvOrderType.setText("电话咨询");
                            break;
                        case 12:
                        case 13:
                        case 16:
                            mTvOrderType.setText("图文咨询");
                            break;
                    }
                } else {
                    showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Every request failure, whatever its cause, ends in the generic no-network toast
                // after the base callback's own handling.
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    @OnClick(R.id.tv_withdrawals_call)
    public void onViewClicked() {
        // Passes the fixed service number. showPhoneDialog compares against the same literal to
        // choose its prompt, so the two must stay equal.
        showPhoneDialog("4000000000");
    }

    /**
     * 显示选择拨打手机的对话框
     */
    protected void showPhoneDialog(final String phone) {
        // The left button only closes the dialog. The right button checks CALL_PHONE, then either
        // dials or requests the permission with code 0, and closes the dialog in both cases. Any
        // number other than the fixed service one gets the call_lawyer_phone string as its prompt.
        new NormalAlertDialog.Builder(WithdrawalsDetailActivity.this)
                .setTitleVisible(true)
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("4000000000".equals(phone) ?
                        "是否拨打客服电话？" : getString(R.string.call_lawyer_phone))
                .setCanceledOnTouchOutside(true)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        // When the permission is missing, the call is deferred to
                        // onRequestPermissionsResult after the user grants it. By then this dialog
                        // has already been dismissed.
                        if (ContextCompat.checkSelfPermission(WithdrawalsDetailActivity.this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // 申请CALL_PHONE权限
                            ActivityCompat.requestPermissions(WithdrawalsDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE},
                                    0);
                        } else {
                            callPhone(phone);
                        }
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE; the lint check is suppressed
     * because both callers reach this only after that permission is granted.
     */
    @SuppressLint("MissingPermission")
    public void callPhone(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the one passed to requestPermissions in showPhoneDialog. An empty
        // grantResults array, which Android delivers when the request is interrupted, counts as a
        // denial and shows the toast.
        switch (requestCode) {
            case 0:
                if ((grantResults.length >= 1)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    callPhone("4000000000");
                } else {
                    showShortToast("请允许通话权限");
                }
                break;

        }

    }
}
