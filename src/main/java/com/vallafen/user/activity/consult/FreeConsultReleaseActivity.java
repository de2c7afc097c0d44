/*
 * A screen for posting a free consultation. The user picks a category from a dialog, types a
 * required description and optional attitude and purpose texts, and each text has a live character
 * counter; icons beside each field start speech input into it. The release button checks the
 * category and description and then posts all fields with the access token. On success the code
 * opens the payment-success screen with the returned order and user ids and closes itself.
 * Re-login or refresh codes open the login screen, and any other code shows the server message.
 * The category chosen in the dialog reaches the request only through mPosition.
 */
package com.vallafen.user.activity.consult;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.WebViewActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.DisplayUtil;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.dialog.CommonDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.AudioRecordManager;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.util.SimpleTextWatcher;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免费发布
 */
public class FreeConsultReleaseActivity extends BaseSwipeBackCompatActivity implements View.OnClickListener {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.category_ll)
    LinearLayout mCategoryLl;
    @Bind(R.id.category_text_tv)
    TextView mCategoryTextTv;
    @Bind(R.id.purpose_et)
    EditText mPurposeEt;
    @Bind(R.id.attitude_et)
    EditText mAttitudeEt;
    @Bind(R.id.description_et)
    EditText mDescriptionEt;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.description_num_tv)
    TextView mDescriptionNumTv;
    @Bind(R.id.attitude_num_tv)
    TextView mAttitudeNumTv;
    @Bind(R.id.purpose_num_tv)
    TextView mPurposeNumTv;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tgbtn_attitude)
    ToggleButton mTgbtnAttitude;
    @Bind(R.id.ll_attitude)
    LinearLayout mLlAttitude;
    @Bind(R.id.tgbtn_purpose)
    ToggleButton mTgbtnPurpose;
    @Bind(R.id.ll_purpose)
    LinearLayout mLlPurpose;
    @Bind(R.id.release_btn)
    Button mReleaseBtn;
    /**
     * Holds the 1-based index of the chosen category (dialog position + 1). It stays 0 until a
     * pick is made on this screen and is sent as "type".
     */
    private int mPosition;//类别
    /**
     * Created in initData and used by the three speech icons in onViewClicked.
     */
    private AudioRecordManager mRecordManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_consult_release;
    }

    @Override
    public void initData() {
        // Only the back icon and the category row are routed through onClick(View). The other
        // clickable views reach onViewClicked through the binder.
        mLeftIv.setOnClickListener(this);
        mLeftIv.setVisibility(View.VISIBLE);
        mCategoryLl.setOnClickListener(this);
        mTvTitle.setText(getString(R.string.free_consult_release));
        mTvRight.setVisibility(View.GONE);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.drawable.btn_question);

        mRecordManager = new AudioRecordManager(this);

        //设置编辑监听
        mDescriptionEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length over 1000, so 37 characters read "37/1000". No
                // limit is enforced here.
                mDescriptionNumTv.setText(s.length() + "/1000");
            }
        });
        mDescriptionEt.clearFocus();

        mAttitudeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // The empty branch produces the same text as length 0 would; "0/200" is the result
                // either way.
                if (!TextUtils.isEmpty(value)) {
                    mAttitudeNumTv.setText(s.length() + "/200");
                } else {
                    mAttitudeNumTv.setText("0/200");
                }
            }
        });

        mPurposeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                if (!TextUtils.isEmpty(value)) {
                    mPurposeNumTv.setText(s.length() + "/200");
                } else {
                    mPurposeNumTv.setText("0/200");
                }
            }
        });

        //切换态度、目的输入区的显示
        mTgbtnAttitude.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Hiding the area with GONE keeps its text, so checkRelease still reads and sends
                // whatever was typed there.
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

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this launcher be called with a context that is not an activity.
     * This class does not read the two extras itself.
     */
    public static void startAction(Context context, MixBean mixBean) {
        Intent intent = new Intent(context, FreeConsultReleaseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_serializable", mixBean);
        intent.putExtra("key_boolean", true);
        context.startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.category_ll:
                setCategroyData();
                break;
        }
    }

    /**
     * The checks run in order, and the first one that fails shows a toast and returns. Attitude
     * and purpose are not checked and may be sent as empty strings.
     */
    private void checkRelease() {

        String categroy = mCategoryTextTv.getText().toString();
        // The screen counts as having no category while the label is empty or still equals the
        // placeholder text, because only the dialog replaces that label.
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

    /**
     * The category is sent as mPosition, so picking the third item (position 2) sends type 3.
     */
    private void sendRequest(String description, String attitude, String purpose) {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("type", mPosition);
        request.put("intro", description);
        request.put("attitude", attitude);
        request.put("aim", purpose);

        request.setUrl("https://user.service.example/api/user/consult/free/save.do");
        request.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abcde", s);
                OutBean bean = GsonTools.changeGsonToBean(s, OutBean.class);
                // Code 0 means success. The message toast and the login redirect handle the other
                // codes.
                if (bean.getCode() == 0) {
                    showShortToast(getString(R.string.send_success));
                    Bundle bundle = new Bundle();
                    try {
                        // The body is parsed a second time to read data.userId and data.id. If
                        // either is missing, the JSONException is only printed, and the screen
                        // stays open even though the success toast has already appeared.
                        JSONObject object = new JSONObject(s);
                        JSONObject data = object.getJSONObject("data");
                        String useid = data.getString("userId");
                        String orderId = data.getString("id");
                        bundle.putString("orderId", orderId);
                        bundle.putString("type", "2");
                        bundle.putString("useid", useid);
                        startActivity(LetterPaySuccessActivity.class, bundle);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (bean.getCode() == Code.RELOGIN || bean.getCode() == Code.REFRESH) {

                    // The login screen opens on top of this one without finishing it, so the typed
                    // text is still here when the user returns.
                    startActivity(NewLoginActivity.class);
                } else {
                    showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Network failures only show a toast, and the form stays as filled so the user can
                // press release again.
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Shows the category array in a dialog whose height is the screen height minus 180. A pick
     * stores the position in preferences, shows its label and sets mPosition to position + 1.
     */
    private void setCategroyData() {
        final String[] select = getResources().getStringArray(R.array.categroy);
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("类别");
        // The saved index, default 0, only preselects an item in the dialog. It does not fill the
        // label or mPosition when the screen opens.
        int selected = SharePrefUtil.getInt("free_categroy_select", 0);
        dialog.setItems(select, selected, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharePrefUtil.saveInt("free_categroy_select", position);
                mCategoryTextTv.setText(select[position]);
                mPosition = position + 1;
                dialog.dismiss();
            }
        }, DisplayUtil.getScreenHeight(BaseApplication.getAppContext()) - 180);

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The three icons each start speech input into their matching field. The question icon opens
     * the help page in a web view with its title, and the release button runs the checks and the
     * request.
     */
    @OnClick({R.id.description_iv, R.id.iv_right, R.id.attitude_iv, R.id.purpose_iv, R.id.release_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.description_iv:
                mRecordManager.startSpeech(this, mPurposeNumTv, mDescriptionEt);
                break;
            case R.id.iv_right:
                Bundle bundle = new Bundle();
                bundle.putString("web_url", "http://www.service.example/appExplain/index.html#/freeProtocol");
                bundle.putString("TITLE", "免费咨询");
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.attitude_iv:
                mRecordManager.startSpeech(this, mPurposeNumTv, mAttitudeEt);
                break;
            case R.id.purpose_iv:
                mRecordManager.startSpeech(this, mPurposeNumTv, mPurposeEt);
                break;
            case R.id.release_btn:
                checkRelease();
                break;
        }
    }
}
