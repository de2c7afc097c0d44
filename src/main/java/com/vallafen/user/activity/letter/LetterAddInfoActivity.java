/*
 * Screen for filling in a letter's sender name, receiver name and remark, managing up to five
 * receiver addresses, and submitting them with the release info passed in the starting Intent. The
 * text fields live in a header above the receiver list. requestData loads the receivers for
 * mReleaseId into mReceiverList and the adapter, and a Refresh event on EventBus reloads them.
 * Submitting validates the fields and posts everything to the server, then either posts Refresh or
 * opens the letter detail screen before closing. EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.vallafen.user.activity.letter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.letter.adapter.ReceiverAdapter;
import com.vallafen.user.activity.letter.bean.ReceiverData;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.LetterDetailBean;
import com.vallafen.user.bean.LetterReleaseInfo;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.KeyBordUtil;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.AudioRecordManager;
import com.vallafen.user.util.SimpleTextWatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterAddInfoActivity extends BaseListActivity implements View.OnClickListener {
    /**
     * Intent extra keys are shared by both start methods and read back in initUIData and
     * sendUpdateOrderRequest.
     */
    public static final String KEY_RELAESE_ID = "key_release_id";
    public static final String KEY_INFO = "key_info";
    public static final String KEY_IS_IN_DETAIL = "key_is_in_detail";

    private EditText mEtSendName;
    private EditText mEtReceiveName;
    private EditText mEtInfo;


    private String mReleaseId;
    private boolean mIsInDetail;

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    private AudioRecordManager mRecordManager;
    private TextView mTextNumber;
    private ArrayList<ReceiverData> mReceiverList = new ArrayList<>();
    public static final String ITEM_DATA = "item_data";

    /**
     * Opens the screen for an existing letter. The item itself goes under ITEM_DATA so initUIData
     * can prefill the fields and take the release id from it, and its release fields are copied
     * into a LetterReleaseInfo under KEY_INFO for the later submit.
     */
    public static void startAction(LetterDetailBean.DataBean item, Activity activity, boolean isInDetail) {
        LetterReleaseInfo info = new LetterReleaseInfo();
        info.setName(item.getSendName());
        info.setMobile(item.getMobile());
        info.setIntro(item.getIntro());
        info.setLevel(item.getLevel());
        info.setAmount(item.getAmount() + "");
        info.setFlag(item.getFlag());
        Intent intent = new Intent();
        intent.setClass(activity, LetterAddInfoActivity.class);
        intent.putExtra(ITEM_DATA, item);
        intent.putExtra(KEY_IS_IN_DETAIL, isInDetail);
        intent.putExtra(KEY_IS_IN_DETAIL, isInDetail);
        intent.putExtra(KEY_INFO, info);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen for a release known only by its id; initUIData then reads KEY_RELAESE_ID
     * and the text fields start empty.
     */
    public static void startNormal(String releaseId, Activity activity, boolean isInDetail, LetterReleaseInfo info) {
        Intent intent = new Intent();
        intent.setClass(activity, LetterAddInfoActivity.class);
        intent.putExtra(KEY_RELAESE_ID, releaseId);
        intent.putExtra(KEY_INFO, info);
        intent.putExtra(KEY_IS_IN_DETAIL, isInDetail);
        activity.startActivity(intent);
    }

    /**
     * Registration is guarded because EventBus rejects registering the same subscriber twice.
     */
    @Override
    public void initView() {
        super.initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_add_info;
    }

    @Override
    protected void initUIData() {
        // The receiver list has no pull-to-refresh; reloads come from requestData calls and
        // Refresh events instead.
        mRefreshSwipe.setEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mLeftIv.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setText("添加函件及收件人信息");
        mTvRight.setText("提交");
        // initHeaderView must run before the intent is read, because the prefill below writes into
        // the header's EditTexts.
        initHeaderView();
        mRecordManager = new AudioRecordManager(this);

        LetterDetailBean.DataBean dataBean = (LetterDetailBean.DataBean) getIntent().getSerializableExtra(ITEM_DATA);
        // A non-null item means startAction was used; otherwise the release id comes from the
        // KEY_RELAESE_ID string extra, as put by startNormal.
        if (dataBean != null) {
            mReleaseId = dataBean.getId() + "";

            mEtSendName.setText(dataBean.getLetterSendName());
            mEtReceiveName.setText(dataBean.getLetterReceiverName());
            mEtInfo.setText(dataBean.getUserFirstRemark());
        } else {
            mReleaseId = getIntent().getStringExtra(KEY_RELAESE_ID);
        }

        // Decides after submit whether to post a Refresh event or open the detail screen; it is
        // false when the extra is absent.
        mIsInDetail = getIntent().getBooleanExtra(KEY_IS_IN_DETAIL, false);

        requestData(mReleaseId);
    }


    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new ReceiverAdapter();
    }

    private void initHeaderView() {
        // The three EditTexts and the description counter come from this header layout, which the
        // adapter shows above the receiver rows.
        View HeaderView = LayoutInflater.from(this).inflate(R.layout.letter_add_info_header, null, false);
        mEtSendName = (EditText) HeaderView.findViewById(R.id.et_send_name);
        mEtReceiveName = (EditText) HeaderView.findViewById(R.id.et_receive_address);
        mEtInfo = (EditText) HeaderView.findViewById(R.id.et_info);
        mAdapter.addHeaderView(HeaderView);
        mTextNumber = (TextView) HeaderView.findViewById(R.id.description_num_tv);
        HeaderView.findViewById(R.id.description_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the sender-name and remark fields to the record manager's speech input.
                mRecordManager.startSpeech(LetterAddInfoActivity.this, mEtSendName, mEtInfo);
            }
        });
        mEtInfo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    mTextNumber.setText(s.length() + "/200");
                } else {
                    mTextNumber.setText("0/200");
                }
            }
        });
        findViewById(R.id.btn_add_recevier).setOnClickListener(this);
        // Only the edit button of a receiver row reacts: it opens LetterEditAddressActivity with
        // that row's ReceiverData and its position under the keys "data" and "index".
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ib_edit:
                        // The click position is used directly as an index into mReceiverList, so
                        // that list must stay in the same order as the adapter's rows.
                        ReceiverData receiverBean = mReceiverList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", receiverBean);
                        bundle.putInt("index", position);
                        startActivity(LetterEditAddressActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_recevier:
                // At most five receivers are allowed: with five already listed, the add screen is
                // not opened.
                if (mReceiverList.size() >= 5) {
                    showShortToast("最多可添加5个收件人");
                } else {
                    LetterEditAddressActivity.startAdd(mReleaseId, this);
                }

                break;
            case R.id.left_iv:
                KeyBordUtil.hideSoftKeyboard(getWindow().getDecorView());
                finish();
                break;
            case R.id.tv_right:
                String send = mEtSendName.getText().toString();
                String receive = mEtReceiveName.getText().toString();
                String description = mEtInfo.getText().toString();
                // Checks run in order: sender name, receiver name, then at least one receiver. The
                // remark may be empty, and only the first failing check is shown.
                if (TextUtils.isEmpty(send)) {
                    showShortToast("请填写我方名称");
                } else if (TextUtils.isEmpty(receive)) {
                    showShortToast("请填写对方名称");
                } else if (mReceiverList.size() == 0) {
                    showShortToast("请添加至少一个收件人");
                } else {
                    sendUpdateOrderRequest(send, receive, description);
                }

                break;
        }
    }

    /**
     * Loads the receivers saved for the given release id and shows them in the list; it runs on
     * start and on each Refresh event.
     */
    public void requestData(String id) {
        Request request = new Request<>();
        request.setUrl("https://user.app.example/api/user/getUserAddressesByUserId.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", id);

        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // On code 0 the "data" field is re-read from the raw JSON string and parsed with a
                // TypeToken, so Gson builds a typed list of ReceiverData.
                if (outBean.getCode() == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String data = jsonObject.optString("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<ReceiverData>>() {
                        }.getType();
                        List<ReceiverData> datas = gson.fromJson(data, type);
                        // mReceiverList is what the edit click and the five-receiver limit read,
                        // so it is cleared and refilled before the adapter is given it.
                        mReceiverList.clear();
                        mReceiverList.addAll(datas);
                        mAdapter.setNewData(mReceiverList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (outBean.getCode() == Code.RELOGIN || outBean.getCode() == Code.REFRESH) {
                    startActivity(NewLoginActivity.class);
                } else {
                    showShortToast(getString(R.string.send_error));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
    }

    /**
     * Any Refresh event posted on EventBus reloads the receiver list, delivered on the main thread
     * so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Refresh receiver) {
        requestData(mReleaseId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so EventBus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void sendUpdateOrderRequest(String send, String receive, String des) {
        // The release info comes from the KEY_INFO extra that both start methods put; its fields
        // are resent alongside the three edited values.
        LetterReleaseInfo mInfo = (LetterReleaseInfo) getIntent().getSerializableExtra(KEY_INFO);
        Request request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.app.example/api/user/update/releaseInfo.do");
        request.put("releaseId", mReleaseId);
        request.put("letterSendName", send);
        request.put("letterReceiverName", receive);
        request.put("userFirstRemark", des);
        request.put("sendName", mInfo.getName());
        request.put("mobile", mInfo.getMobile());
        request.put("intro", mInfo.getIntro());
        request.put("level", Integer.valueOf(mInfo.getLevel()));
        request.put("amount", mInfo.getAmount());
        // flag prefers the letter type when it is set and otherwise falls back to the flag turned
        // into text.
        request.put("flag", mInfo.getLetterType() != null ? mInfo.getLetterType() : mInfo.getFlag() + "");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    // On success, a screen opened from the detail view asks listeners to reload
                    // through a Refresh event; otherwise the detail screen for mReleaseId is
                    // opened. The screen closes in both cases.
                    if (mIsInDetail) {
                        Refresh refresh = new Refresh();
                        EventBus.getDefault().post(refresh);
                    } else {
                        MixBean entity = new MixBean();
                        // mReleaseId must hold a decimal integer here, since Integer.parseInt
                        // throws on any other text.
                        entity.setReleaseId(Integer.parseInt(mReleaseId));
                        LetterDetailActivity.startAction(LetterAddInfoActivity.this,entity);
                    }
                    finish();
                } else if (outBean.getCode() == Code.RELOGIN || outBean.getCode() == Code.REFRESH) {
                    startActivity(NewLoginActivity.class);
                } else {
                    showShortToast(getString(R.string.send_error));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        // The request carries its own callback, set above, and is sent through HttpUtils rather
        // than the post helper used by requestData.
        HttpUtils.post(request);
    }

}
