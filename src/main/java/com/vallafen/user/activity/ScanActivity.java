/*
 * Shows a camera QR scanner and, when a code is read, posts its text as a login uuid together with
 * the signed-in user's name, closing on success. The scanner starts in onStart, stops in onStop
 * and is released in onDestroy. It reports results back to this activity through
 * QRCodeView.Delegate, which initData sets up. A button toggles the flashlight, and
 * KEY_FRONT_LIGHT tracks whether the light is on.
 */
package com.vallafen.user.activity;

import android.content.Intent;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：扫描界面
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    @Bind(R.id.zbarview)
    ZXingView mQRCodeView;
    @Bind(R.id.button_openorcloseClick)
    ImageView mButtonOpenorcloseClick;
    private String tag;
    private int position;
    private int status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }
    @Override
    public void initData() {
        mQRCodeView.setDelegate(this);
        // Each tap restarts spotting, then flips the flashlight and its icon according to
        // KEY_FRONT_LIGHT; the flag starts false, so the first tap turns the light on.
        mButtonOpenorcloseClick.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mQRCodeView.startSpot();
                        if (KEY_FRONT_LIGHT) {
                            mQRCodeView.closeFlashlight();// 关闭闪光灯
                            mButtonOpenorcloseClick.setImageResource(R.drawable.mzw_camera_open);
                        } else {
                            mQRCodeView.openFlashlight(); // 打开闪光灯
                            mButtonOpenorcloseClick.setImageResource(R.drawable.mzw_camera_close);
                        }
                        KEY_FRONT_LIGHT = !KEY_FRONT_LIGHT;
                    }
                });
        Intent intent = getIntent();
        // Extras are read only when the intent carries some; otherwise tag stays null and status
        // and position stay 0, the same defaults getIntExtra returns for a missing key.
        if (intent.getExtras() != null ){
            tag = intent.getStringExtra("event_type");
            status = intent.getIntExtra("status", 0);
            position = intent.getIntExtra("position", 0);
        }
    }

    public boolean KEY_FRONT_LIGHT = false;

    /**
     * Starting the camera here and stopping it in onStop releases it whenever the screen is hidden
     * and reopens it when the screen returns.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * 震动一下
     */
    private void vibrate() {
        // vibrate(long) needs the VIBRATE permission to be declared in the manifest.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        requestData(result);
    }

    /**
     * The scanned text is sent unchanged as uuid, with userType 0; a success code closes the
     * scanner, while a rejected code only shows the server message and leaves the activity open.
     */
    private void requestData(String uuid){
        Request request = new Request();
        request.setUrl("https://user.example/api/qrcode/appScanCodeLogin.do");
        request.put("uuid", uuid);
        request.put("userName", BaseApplication.getUserInfo().getUsername());
        request.put("userType", 0);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(json, OutBean.class);
                if (outBean.getCode() == 0){
                    ToastUitl.showShort("登录成功");
                    finish();
                }else {
                    ToastUitl.showShort(outBean.getMessage());
                }
            }

            // A network failure only shows a toast, and the activity stays open.
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * A camera failure is reported with a toast only.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        showShortToast(getString(R.string.camera_problem));
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }
}
