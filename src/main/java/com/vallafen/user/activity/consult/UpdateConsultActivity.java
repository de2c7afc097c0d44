/*
 * Lets the user edit an existing consult posting. A MixBean passed in the launching intent fills
 * the form and supplies the record id and numeric type. Live counters track the length of the
 * three text fields, and two toggles show or hide the attitude and purpose sections. The
 * microphone icons hand the matching field to the recording manager, while the release button
 * validates the form and posts the edited fields to the server. A successful reply broadcasts a
 * refresh event over EventBus and closes the screen.
 */
package com.vallafen.user.activity.consult;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.AudioRecordManager;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.SimpleTextWatcher;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class UpdateConsultActivity extends BaseSwipeBackCompatActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.category_text_tv)
    TextView mCategoryTextTv;
    @Bind(R.id.purpose_et)
    EditText mPurposeEt;
    @Bind(R.id.attitude_et)
    EditText mAttitudeEt;
    @Bind(R.id.description_et)
    EditText mDescriptionEt;
    @Bind(R.id.description_num_tv)
    TextView mDescriptionNumTv;
    @Bind(R.id.attitude_num_tv)
    TextView mAttitudeNumTv;
    @Bind(R.id.purpose_num_tv)
    TextView mPurposeNumTv;
    @Bind(R.id.tgbtn_attitude)
    ToggleButton mTgbtnAttitude;
    @Bind(R.id.ll_attitude)
    LinearLayout mLlAttitude;
    @Bind(R.id.tgbtn_purpose)
    ToggleButton mTgbtnPurpose;
    @Bind(R.id.ll_purpose)
    LinearLayout mLlPurpose;

    private AudioRecordManager mRecordManager;

    /**
     * Server id of the posting being edited, taken from the MixBean. It stays 0 when the activity
     * starts without that extra.
     */
    private int releaseId;
    /**
     * Numeric category type copied from the MixBean and later sent as "type". The category label
     * on screen is derived from this number through DatasUtil.getType, not the other way round.
     */
    private int mPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_consult;
    }

    @Override
    public void initData() {
        mTvTitle.setText("订单修改");
        // The extra is read under the same key that startAction writes. When it is absent the form
        // starts empty, and releaseId and mPosition keep their default of 0.
        if (getIntent().getSerializableExtra("key_serializable") != null) {
            MixBean mixBean = (MixBean) getIntent().getSerializableExtra("key_serializable");
            releaseId = mixBean.getId();
            mDescriptionEt.setText(mixBean.getIntro());
            mAttitudeEt.setText(mixBean.getAttitude());
            mPurposeEt.setText(mixBean.getAim());
            mCategoryTextTv.setText(DatasUtil.getType(mixBean.getType()));
            mPosition = mixBean.getType();
        }

        //初始化录音管理器
        mRecordManager = new AudioRecordManager(this);
        // The counter shows the current length against the limit, so 12 characters gives
        // "12/1000". An empty field resets it to "0/1000".
        mDescriptionEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    mDescriptionNumTv.setText(s.length() + "/1000");
                } else {
                    mDescriptionNumTv.setText("0/1000");
                }

            }
        });
        mDescriptionEt.clearFocus();

        mAttitudeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // Same scheme with a limit of 200, so 35 characters shows "35/200".
                    mAttitudeNumTv.setText(s.length() + "/200");
                } else {
                    mAttitudeNumTv.setText("0/200");
                }

            }
        });

        mPurposeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    mPurposeNumTv.setText(s.length() + "/200");
                } else {
                    mPurposeNumTv.setText("0/200");
                }

            }
        });

        // Checked shows the attitude section, and unchecked hides it with GONE so it takes no
        // space. The listener fires only on later changes, so the starting visibility comes from
        // the layout.
        mTgbtnAttitude.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLlAttitude.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        mTgbtnPurpose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLlPurpose.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

    }

    public static void startAction(Context context, MixBean serializable) {
        Intent intent = new Intent(context, UpdateConsultActivity.class);
        // The new-task flag allows callers to start this screen from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_serializable", serializable);
        context.startActivity(intent);
    }


    @OnClick({R.id.description_iv, R.id.attitude_iv, R.id.purpose_iv, R.id.release_btn,R.id.left_iv})
    public void onViewClicked(View view) {
        // Every bound click arrives here and is routed by view id. An id not listed falls through
        // without any action.
        switch (view.getId()) {
            case R.id.description_iv:
                // Each microphone icon hands its own EditText to startSpeech as the last argument,
                // while the other two arguments are the same for all three icons.
                mRecordManager.startSpeech(this, mPurposeNumTv, mDescriptionEt);
                break;
            case R.id.attitude_iv:
                mRecordManager.startSpeech(this, mPurposeNumTv, mAttitudeEt);
                break;
            case R.id.purpose_iv:
                mRecordManager.startSpeech(this, mPurposeNumTv, mPurposeEt);
                break;
            case R.id.left_iv:
                finish();
                break;
            case R.id.release_btn:
                checkRelease();
                break;
        }
    }

    /**
     * Only the category and description are mandatory; attitude and purpose are sent as typed,
     * even when empty. Each failed check shows one toast and returns, so only the first missing
     * item is reported.
     */
    private void checkRelease() {
        String categroy = mCategoryTextTv.getText().toString();
        // The category counts as missing when the label is empty or still equals the fixed string
        // tested here.
        if (StringUtils.isEmpty(categroy) || categroy.equals("请选择类别")) {
            showShortToast(R.string.tip_please_select_categroy);
            return;
        }
        String description = mDescriptionEt.getText().toString();
        if (StringUtils.isEmpty(description)) {
            showShortToast(R.string.tip_please_input_description);
            return;
        }

        String attitude = mAttitudeEt.getText().toString();
        String purpose = mPurposeEt.getText().toString();

        sendRequest(description, attitude, purpose);

    }

    private void sendRequest(String description, String attitude, String purpose) {
        Request request = new Request();
        request.setUrl("https://user.service.example/api/user/update/releaseInfo.do");
        // The access token and releaseId travel with the edited texts and the numeric type.
        // releaseId is 0 when no MixBean was supplied.
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("type",mPosition);
        request.put("intro", description);
        request.put("attitude", attitude);
        request.put("aim", purpose);
        request.put("releaseId", releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                // The reply body is parsed into OutBean and branched on its code. A code of 0
                // means success, the relogin and refresh codes open the login screen, and any
                // other code shows the server's message.
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    showShortToast("修改成功");
                    // Posting a Refresh with its flag set lets any EventBus subscriber to Refresh
                    // react to the change before this screen finishes.
                    Refresh refresh = new Refresh();
                    refresh.setRefresh(true);
                    EventBus.getDefault().post(refresh);
                    finish();
                } else if (outBean.getCode() == Code.RELOGIN || outBean.getCode() == Code.REFRESH) {
                    // Unlike the success branch, this one does not call finish.
                    startActivity(NewLoginActivity.class);
                } else {
                    showShortToast(outBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // The superclass handling runs first, and then a generic network-error toast is
                // shown whatever the cause.
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);

    }
}
