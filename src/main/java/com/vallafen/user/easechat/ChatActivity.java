/*
 * Hosts a chat screen for one peer whose id comes from the "userId" extra. onCreate shows a
 * loading state, then either shows the no-data state when the id is empty or posts a request with
 * the access token and that id. On a success code, the end time, logo and name from the response
 * are merged into the intent extras, which become the arguments of a newly added ChatFragment. A
 * static activityInstance points to the live screen, and onNewIntent restarts the screen when a
 * different peer is requested.
 */
package com.vallafen.user.easechat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.FindLawyerBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.view.EmptyLayout;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天界面
 */
public class ChatActivity extends EaseBaseActivity {
    /**
     * Set in initData and cleared in onDestroy only while it still points to this instance, so
     * destroying an older instance does not wipe a newer one's reference.
     */
    public static ChatActivity activityInstance;
    private ChatFragment chatFragment;
    /**
     * Peer id after passing through DatasUtil.entryString; it is sent as the request value and
     * compared in onNewIntent.
     */
    String toChatUsername;
    private EmptyLayout mEmptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        initData();
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING_START);
        // 根据聊天用户名取拿手机号
        if (StringUtils.isEmpty(toChatUsername)) {
            // An empty id skips the request, so no fragment is added and the screen stays on the
            // no-data state.
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            requestData(toChatUsername);
        }
    }

    private void initData() {
        mEmptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
        activityInstance = this;
        // 聊天人或群id
        toChatUsername = DatasUtil.entryString(getIntent().getExtras().getString("userId"));
        // Stores this activity's class name in shared preferences under the key "className".
        SharePrefUtil.saveString("className", getClass().getName());
        try {
            // The request uses code 0, which onRequestPermissionsResult matches; if the check
            // throws, the exception is only printed and the recording-permission toast is shown.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUitl.showShort("请打开录音权限，方便语音沟通");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
        EventBus.getDefault().unregister(this);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("userId");
        // For the same peer the current chat stays open; for a different peer this screen finishes
        // and the new intent starts, so the new chat gets a fresh screen and fragment.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void finish() {
        // Every finish, including the one in onNewIntent, plays the exit animation and resets
        // BaseApplication.isFirst to false.
        super.finish();
        overridePendingTransition(R.anim.staystill,R.anim.activity_out);
        BaseApplication.isFirst=false;
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Only the first result is checked because one permission was requested; an empty
                // array, as from a cancelled request, counts as denied.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.i("录音开启成功");
                } else {
                    ToastUitl.showShort("请打开录音权限，方便语音沟通");

                }
                break;
        }
    }

    /**
     * 查询与该律师的会话信息，成功后加载聊天页面
     */
    private void requestData(String lawyerId) {
        // The request carries the access token and the peer id under "lawyerMobile", and the
        // callback below decides which state the screen ends in.
        Request request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerMobile", lawyerId);
        request.setUrl("https://user.lawservice.example/api/user/getUserImCount.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                FindLawyerBean findLawyerBean = GsonTools.changeGsonToBean(json, FindLawyerBean.class);
                // A code of 0 means success; any other code shows the server's message and falls
                // to the no-data state.
                if (findLawyerBean.getCode() == 0) {
                    chatFragment = new ChatFragment();
                    long mEndTime = findLawyerBean.getData().getEndTime();
                    Bundle extras = getIntent().getExtras();
                    String real_logo = extras.getString("real_logo");
                    String real_name = extras.getString("real_name");
                    // Extras from the launching intent win: the logo is filled from the server
                    // only when missing; for role 0 the name is filled only when missing; any
                    // other role always replaces the name with a fixed label.
                    if (StringUtils.isEmpty(real_logo)) {
                        extras.putString("real_logo", findLawyerBean.getData().getLawyerLogo());
                    }
                    int lawyerRole = findLawyerBean.getData().getLawyerRole();
                    if (lawyerRole == 0) {
                        if (StringUtils.isEmpty(real_name)) {
                            extras.putString("real_name", findLawyerBean.getData().getLawyerName());
                        }
                    } else {
                        extras.putString("real_name", "坐席律师");
                    }
                    // The end time is passed to the fragment as a decimal string under
                    // "ease_end_time".
                    extras.putString("ease_end_time", String.valueOf(mEndTime));
                    chatFragment.setArguments(extras);
                    // commitAllowingStateLoss lets the fragment be added even when the response
                    // arrives after the activity's state was saved, at the cost of the transaction
                    // not being kept across a restore.
                    getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commitAllowingStateLoss();
                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }else {
                    ToastUitl.showShort(findLawyerBean.getMessage());
                    mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                }
            }


            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Any network failure shows the no-network toast and switches the layout to the
                // network-error state, without retrying.
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(getString(R.string.no_net));
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
        HttpUtils.post(request);

    }

}
