/*
 * Sends a lawsuit entrust built from six text fields to the entrust-saving endpoint after checking
 * each one in turn. initData fills in the mobile field and wires the submit button. submit
 * validates the fields, sends them with the access token and reads the "code" of the JSON reply.
 * On code 0 it takes the new entrust's id from "data" and passes it to
 * LetterPaySuccessActivity.startAction with type "1", then closes. The relogin and refresh codes
 * show the message and open login, and other codes only show the message.
 */
package com.vallafen.user.activity.engage;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.api.APIConstant;
import com.vallafen.user.bean.Code;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.view.NormalTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我要打官司: entrusts a lawsuit (name, mobile, province and city, amount, what happened) to the
 * platform's seat lawyers. On success the "委托成功" page (LetterPaySuccessActivity type "1") leads
 * to the entrust's detail.
 */
public class EngageLawsuitActivity extends BaseSwipeBackCompatActivity {

    private EditText mNameEt;
    private EditText mMobileEt;
    private EditText mProvinceEt;
    private EditText mCityEt;
    private EditText mAmountEt;
    private EditText mIntroEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_engage_lawsuit;
    }

    @Override
    public void initView() {
        mNameEt = (EditText) findViewById(R.id.engage_name_et);
        mMobileEt = (EditText) findViewById(R.id.engage_mobile_et);
        mProvinceEt = (EditText) findViewById(R.id.engage_province_et);
        mCityEt = (EditText) findViewById(R.id.engage_city_et);
        mAmountEt = (EditText) findViewById(R.id.engage_amount_et);
        mIntroEt = (EditText) findViewById(R.id.engage_intro_et);
    }

    @Override
    public void initData() {
        NormalTitleBar titleBar = (NormalTitleBar) findViewById(R.id.title_ntb);
        titleBar.setTitleText(getString(R.string.screens_engage_title));
        titleBar.setBackVisibility(true);
        titleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The mobile field starts with the logged-in user's username. It can still be edited and
        // must pass isPhone at submit.
        mMobileEt.setText(BaseApplication.getUserInfo().getUsername());
        findViewById(R.id.engage_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = mNameEt.getText().toString().trim();
        String mobile = mMobileEt.getText().toString().trim();
        String province = mProvinceEt.getText().toString().trim();
        String city = mCityEt.getText().toString().trim();
        String amount = mAmountEt.getText().toString().trim();
        String intro = mIntroEt.getText().toString().trim();
        // The checks stop at the first failure, so one tap shows at most one toast, and all input
        // is trimmed before it is checked.
        if (StringUtils.isEmpty(name)) {
            showShortToast("请输入您的称呼");
            return;
        }
        if (!StringUtils.isPhone(mobile)) {
            showShortToast("请输入正确的手机号码");
            return;
        }
        if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city)) {
            showShortToast("请输入所在省份和城市");
            return;
        }
        // The amount is only checked for being non-empty and is sent as entered text, without
        // being parsed as a number.
        if (StringUtils.isEmpty(amount)) {
            showShortToast("请输入涉案金额");
            return;
        }
        if (StringUtils.isEmpty(intro)) {
            showShortToast("请简要描述案情");
            return;
        }
        // The loading overlay is dismissed in both callbacks, before anything else is done.
        LoadingUtil.showLoading(this, false);
        Request<String> request = new Request<>();
        request.setUrl(APIConstant.SAVE_ENTRUST);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("nickName", name);
        request.put("mobile", mobile);
        request.put("province", province);
        request.put("city", city);
        request.put("amount", amount);
        request.put("intro", intro);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LoadingUtil.dismiss();
                try {
                    JSONObject json = new JSONObject(s);
                    int code = json.getInt("code");
                    if (code == 0) {
                        // A success reply without a "data" object or its "id" throws
                        // JSONException, which is only logged, so the form stays open.
                        String id = json.getJSONObject("data").getString("id");
                        LetterPaySuccessActivity.startAction(EngageLawsuitActivity.this, id, "1", null);
                        // Finishing here takes the filled form off the back stack, so leaving the
                        // success page does not return to it.
                        finish();
                    } else if (code == Code.RELOGIN || code == Code.REFRESH) {
                        // Unlike the invoice form, this screen shows the message only for the
                        // failure codes and none on success.
                        showShortToast(json.getString("message"));
                        startActivity(NewLoginActivity.class);
                    } else {
                        showShortToast(json.getString("message"));
                    }
                } catch (JSONException e) {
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
