/*
 * Takes the invoice details for a set of orders, checks them one at a time and posts them to the
 * invoice-saving endpoint. initView binds the fields, and initData reads the order ids and total
 * from the intent extras and wires the type switch and submit button. submit validates the fields
 * and sends them together with the access token. The "code" in the JSON reply decides the outcome:
 * 0 is success, the relogin and refresh codes open the login screen, and any other code only shows
 * the server's message.
 */
package com.vallafen.user.activity.bill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.api.APIConstant;
import com.vallafen.user.bean.BillingEvent;
import com.vallafen.user.bean.Code;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.view.NormalTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 开票信息: the invoice application for the orders DrawingActivity chose ("releaseIds", a comma
 * list, and their total "invoiceAmount"): personal or company, the title and tax (or ID) number,
 * and where the invoice is mailed. On success it posts BillingEvent, which makes DrawingActivity
 * reload, and closes.
 */
public class CommitBillingDetailsActivity extends BaseSwipeBackCompatActivity {

    private RadioGroup mTypeRg;
    private EditText mHeadEt;
    private EditText mTaxEt;
    private EditText mReceiverEt;
    private EditText mMobileEt;
    private EditText mProvinceEt;
    private EditText mAddressEt;
    /**
     * Set once in initData from the "releaseIds" extra and sent unchanged; it stays null when the
     * intent carries no extras.
     */
    private String mReleaseIds;
    /**
     * Bundle.getDouble yields 0.0 when the key is absent, so a missing total shows as 0.00 and is
     * sent as 0.0.
     */
    private double mInvoiceAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_billing_details;
    }

    @Override
    public void initView() {
        mTypeRg = (RadioGroup) findViewById(R.id.bill_type_rg);
        mHeadEt = (EditText) findViewById(R.id.bill_head_et);
        mTaxEt = (EditText) findViewById(R.id.bill_tax_et);
        mReceiverEt = (EditText) findViewById(R.id.bill_receiver_et);
        mMobileEt = (EditText) findViewById(R.id.bill_mobile_et);
        mProvinceEt = (EditText) findViewById(R.id.bill_province_et);
        mAddressEt = (EditText) findViewById(R.id.bill_address_et);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, both order fields keep their defaults and the form still opens.
        if (bundle != null) {
            mReleaseIds = bundle.getString("releaseIds");
            mInvoiceAmount = bundle.getDouble("invoiceAmount");
        }
        NormalTitleBar titleBar = (NormalTitleBar) findViewById(R.id.title_ntb);
        titleBar.setTitleText(getString(R.string.screens_bill_title));
        titleBar.setBackVisibility(true);
        titleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.bill_amount_tv)).setText("发票金额：" + String.format("%.2f", mInvoiceAmount) + " 元");
        // a person gives the ID number, a company its tax number
        mTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the company button, including -1 when nothing is
                // checked, gives the ID-number hint, which matches the "0" type that submit sends.
                mTaxEt.setHint(checkedId == R.id.bill_company_rb ? R.string.screens_bill_tax_hint : R.string.screens_bill_id_hint);
            }
        });
        findViewById(R.id.bill_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String head = mHeadEt.getText().toString().trim();
        String taxNo = mTaxEt.getText().toString().trim();
        String receiver = mReceiverEt.getText().toString().trim();
        String mobile = mMobileEt.getText().toString().trim();
        String province = mProvinceEt.getText().toString().trim();
        String address = mAddressEt.getText().toString().trim();
        // The checks stop at the first failure, so each tap shows at most one toast; the fields
        // are trimmed first, so input made only of spaces counts as empty.
        if (StringUtils.isEmpty(head)) {
            showShortToast("请输入发票抬头");
            return;
        }
        if (StringUtils.isEmpty(taxNo)) {
            // The company test here is the same one that sets invoiceType below, so the prompt
            // names the number the server will get.
            showShortToast(mTypeRg.getCheckedRadioButtonId() == R.id.bill_company_rb ? "请输入税号" : "请输入身份证号");
            return;
        }
        if (StringUtils.isEmpty(receiver)) {
            showShortToast("请输入收件人");
            return;
        }
        // This test uses isPhone instead of an emptiness check, so an empty mobile number also
        // fails here with the same message.
        if (!StringUtils.isPhone(mobile)) {
            showShortToast("请输入正确的手机号码");
            return;
        }
        if (StringUtils.isEmpty(province) || StringUtils.isEmpty(address)) {
            showShortToast("请输入收件地址");
            return;
        }
        // The loading overlay is dismissed in both onResponse and onError, so every reply closes
        // it.
        LoadingUtil.showLoading(this, false);
        Request<String> request = new Request<>();
        request.setUrl(APIConstant.SAVE_USER_INVOICE);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseIds", mReleaseIds);
        request.put("invoiceAmount", mInvoiceAmount);
        // invoiceType is "1" only when the company button is checked and "0" in every other case.
        request.put("invoiceType", mTypeRg.getCheckedRadioButtonId() == R.id.bill_company_rb ? "1" : "0");
        request.put("invoiceHead", head);
        request.put("taxNo", taxNo);
        request.put("receiver", receiver);
        request.put("mobile", mobile);
        request.put("provinceAddress", province);
        request.put("detailAddress", address);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // The overlay is dismissed before parsing, so a malformed reply does not leave it
                // on screen.
                LoadingUtil.dismiss();
                try {
                    JSONObject json = new JSONObject(s);
                    int code = json.getInt("code");
                    // The server's message is shown for every code, including success, before the
                    // code is acted on.
                    showShortToast(json.getString("message"));
                    if (code == 0) {
                        // The event is posted before finish(), so subscribers get it while this
                        // screen is still closing.
                        EventBus.getDefault().post(new BillingEvent());
                        finish();
                    } else if (code == Code.RELOGIN || code == Code.REFRESH) {
                        startActivity(NewLoginActivity.class);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, so the form stays open with
                    // no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
                // Network failures get the generic no-network text instead of a server message.
                showShortToast(getString(R.string.no_net));
            }
        });
    }
}
