/*
 * Edits one profile value, chosen by the intent action that startAction passes in: province and
 * city, street address, name or email. initView reads the action and sets the title and which
 * inputs are shown. initData wires the back and right-side buttons and loads the current profile
 * into the inputs. onClick validates the inputs for the current mode, and sendRequestData posts
 * only that value with the access token. A successful save opens PersonActivity and closes this
 * screen. mAction is set in initView, and the click and send paths both depend on it.
 */
package com.vallafen.user.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.ModifyInfo;
import com.vallafen.user.bean.PersonInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;

import okhttp3.Call;
import okhttp3.Response;

//地址、名字、邮箱
public class AddressModifyActivity extends BaseSwipeBackCompatActivity implements View.OnClickListener {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.modifyPwd_address_et)
    EditText mModifyPwdAddressEt;
    @Bind(R.id.modifyPwd_address_location)
    EditText mModifyPwdAddressLocation;
    @Bind(R.id.modifyPwd_address_city)
    EditText mModifyPwdAddressCity;
    @Bind(R.id.modifyPwd_email)
    EditText mModifyPwdEmail;

    /**
     * Holds the mode from the launching intent's action and is compared against the four constants
     * below in initView, onClick and sendRequestData. An action matching none of them skips
     * validation, and the request then carries only the access token.
     */
    private String mAction;
    /**
     * These fields hold values that onClick copies from the inputs after they pass validation, and
     * sendRequestData reads them back. Only the ones for the current mode are filled.
     */
    private String mAddress;
    private String mEmail;
    private String mProvince;
    private String mCity;
    /**
     * Action strings that select the edit mode; callers pass one of them to startAction.
     */
    public static final String NAME = "name_modify";
    public static final String ADDRESS = "address_modify";
    public static final String EMAIL = "email_modify";
    public static final String LOCATIN = "location_modify";
    private String mName;
    @Bind(R.id.modify_name_et)
    EditText mModifyNameEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_address;
    }

    @Override
    public void initData() {
        mIvRight.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        requestData();
    }

    /**
     * Fetches the stored profile and prefills every input, hidden ones included, so the visible
     * input starts from the saved value. A non-zero code shows the server's message. If parsing
     * yields null, nothing happens.
     */
    private void requestData() {
        Request<String> request = new Request<>();
        request.setUrl("https://user.sample.example/api/user/info.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                PersonInfo personInfo = GsonTools.changeGsonToBean(s, PersonInfo.class);
                if (personInfo != null) {
                    if (personInfo.getCode() == 0) {
                        PersonInfo.DataBean data = personInfo.getData();
                        mModifyNameEt.setText(data.getName());
                        mModifyPwdEmail.setText(data.getUserEmail());
                        // Province and city are filled only when a province is stored, so an unset
                        // location leaves both inputs as the layout had them.
                        if (data.getProvince() != null) {
                            mModifyPwdAddressLocation.setText(data.getProvince());
                            mModifyPwdAddressCity.setText(data.getCity());
                        }
                        mModifyPwdAddressEt.setText(data.getAddress());
                    } else {
                        showShortToast(personInfo.getMessage());
                    }
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * The mode travels as the intent action rather than as an extra, and initView reads it back
     * with getAction.
     */
    public static void startAction(Context context, String action) {
        Intent intent = new Intent(context, AddressModifyActivity.class);
        intent.setAction(action);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            // Each mode checks only its own inputs. A failed check shows a hint and breaks out of
            // the switch, so sendRequestData is skipped. The input text is copied into fields here
            // because sendRequestData reads it from there.
            case R.id.tv_right:
                if (mAction.equals(LOCATIN)) {
                    mProvince = mModifyPwdAddressLocation.getText().toString();
                    if (StringUtils.isEmpty(mProvince)) {
                        showShortToast(R.string.tip_input_info_province);
                        break;
                    }
                    mCity = mModifyPwdAddressCity.getText().toString();
                    if (StringUtils.isEmpty(mCity)) {
                        showShortToast(R.string.tip_input_info_city);
                        break;
                    }
                } else if (mAction.equals(ADDRESS)) {
                    mAddress = mModifyPwdAddressEt.getText().toString();
                    if (StringUtils.isEmpty(mAddress)) {
                        showShortToast(R.string.tip_please_input_address);
                        break;
                    }
                } else if (mAction.equals(NAME)) {
                    mName = mModifyNameEt.getText().toString();
                    if (StringUtils.isEmpty(mName)) {
                        showShortToast(R.string.tip_please_input_name);
                        break;
                    }
                } else if (mAction.equals(EMAIL)) {
                    mEmail = mModifyPwdEmail.getText().toString();
                    if (StringUtils.isEmpty(mEmail)) {
                        showShortToast(R.string.tip_input_info_email);
                        break;
                    }
                    // The email has to be non-empty and also pass StringUtils.isEmail. Emptiness
                    // is checked first so that an empty box gets its own hint.
                    if (!StringUtils.isEmail(mEmail)) {
                        showShortToast(R.string.tip_input_ok_email);
                        break;
                    }
                }
                sendRequestData();
                break;
        }
    }

    /**
     * Builds the modify request with only the current mode's values; for example, location mode
     * sends province and city plus accessToken. Code 0 shows a success toast, opens PersonActivity
     * and finishes this screen. Any other code shows the server's message, and a network failure
     * shows the no-network text.
     */
    private void sendRequestData() {
        Request<String> request = new Request<>();
        if (mAction.equals(LOCATIN)) {
            request.put("province", mProvince);
            request.put("city", mCity);
        } else if (mAction.equals(ADDRESS)) {
            request.put("address", mAddress);
        } else if (mAction.equals(EMAIL)) {
            request.put("userEmail", mEmail);
        } else if (mAction.equals(NAME)) {
            request.put("name", mName);
        }
        request.setUrl("https://user.sample.example/api/user/modify.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                ModifyInfo modifyInfo = GsonTools.changeGsonToBean(s, ModifyInfo.class);
                // A body that parses to null is dropped without any toast.
                if (modifyInfo == null) {
                    return;
                }
                if (modifyInfo.getCode() == 0) {
                    showShortToast(getString(R.string.modify_success));
                    startActivity(PersonActivity.class);
                    finish();
                } else {
                    showShortToast(modifyInfo.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Reads the mode from the intent, then sets the title and shows or hides inputs to match. Name
     * mode hides the other four inputs and shows the name box. The other modes leave the name
     * box's visibility as the layout defines it.
     */
    @Override
    public void initView() {
        super.initView();
        mAction = getIntent().getAction();
        if (mAction.equals(LOCATIN)) {
            mTvTitle.setText(getString(R.string.location_title));
            mModifyPwdAddressLocation.setVisibility(View.VISIBLE);
            mModifyPwdAddressCity.setVisibility(View.VISIBLE);
            mModifyPwdAddressEt.setVisibility(View.GONE);
            mModifyPwdEmail.setVisibility(View.GONE);
        } else if (mAction.equals(ADDRESS)) {
            mTvTitle.setText(getString(R.string.address_title));
            mModifyPwdAddressEt.setVisibility(View.VISIBLE);
            mModifyPwdEmail.setVisibility(View.GONE);
            mModifyPwdAddressLocation.setVisibility(View.GONE);
            mModifyPwdAddressCity.setVisibility(View.GONE);
        } else if (mAction.equals(EMAIL)) {
            mTvTitle.setText(getString(R.string.email_title));
            mModifyPwdAddressEt.setVisibility(View.GONE);
            mModifyPwdEmail.setVisibility(View.VISIBLE);
            mModifyPwdAddressLocation.setVisibility(View.GONE);
            mModifyPwdAddressCity.setVisibility(View.GONE);
        } else if (mAction.equals(NAME)) {
            mTvTitle.setText(getString(R.string.name_title));
            mModifyPwdAddressEt.setVisibility(View.GONE);
            mModifyPwdEmail.setVisibility(View.GONE);
            mModifyPwdAddressLocation.setVisibility(View.GONE);
            mModifyPwdAddressCity.setVisibility(View.GONE);
            mModifyNameEt.setVisibility(View.VISIBLE);
        }
    }
}
