/*
 * Base screen for letter detail pages that lets the user call or chat with the lawyer.
 * showPhoneDialog asks for confirmation and then either asks for CALL_PHONE with request code 0 or
 * calls the subclass's sendCallRequestData directly. If the permission is granted later,
 * onRequestPermissionsResult makes that same call. requestLaywerChat fetches the lawyer named by
 * mLawyerId and opens ChatActivity with the lawyer's chat identity.
 */
package com.vallafen.user.activity.letter.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.easechat.ChatActivity;
import com.vallafen.user.fragment.base.BaseScrollViewActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Description: 律师函
 */

public abstract class BaseLetterDetailActivity extends BaseScrollViewActivity {
    protected int mReleaseId;
    // 律师信息相关
    protected int mLawyerId;//律师Id


    // 拨电话弹窗
    protected void showPhoneDialog() {
        // Cancel only closes the dialog. Confirm starts the call flow, and tapping outside the
        // dialog also closes it.
        NormalAlertDialog dialog = new NormalAlertDialog.Builder(this).setTitleVisible(true)
                .setTitleText("联系律师")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(getString(R.string.call_lawyer_phone))
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setCanceledOnTouchOutside(true)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        // Without CALL_PHONE the call is not placed here: a permission request
                        // goes out with code 0, and onRequestPermissionsResult places the call if
                        // the user grants it.
                        if (ContextCompat.checkSelfPermission(BaseLetterDetailActivity.this,
                                Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(BaseLetterDetailActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            sendCallRequestData();
                        }
                        // The dialog is dismissed in both branches, so it never stays open behind
                        // the system permission prompt.
                        dialog.dismiss();
                    }
                }).build();
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the one passed at the requestPermissions call above. Any other code falls
        // through to the super call and nothing else.
        switch (requestCode) {
            case 0:
                // The length check guards against an empty grantResults, which Android can deliver
                // when the request is interrupted. A denial or an empty result shows a toast
                // asking for the permission.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendCallRequestData();
                } else {
                    showShortToast("请允许通话权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Places the actual call. It is reached from this class only once CALL_PHONE is known to be
     * granted, either directly from the dialog or after the permission result.
     */
    public abstract void sendCallRequestData();


    //初始化聊天类型
    protected void requestLaywerChat() {
        // mLawyerId has to be set by the subclass before this runs, because it is read at call
        // time and sent as the lawyerId form field.
        Request request = new Request();
        request.put("lawyerId", mLawyerId);
        request.setUrl("https://api.example/api/getLawyerInfo.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerInfo model = GsonTools.changeGsonToBean(s, LawyerInfo.class);
                // A code of 0 means success. Any other code ends the request silently, with no
                // toast and no navigation.
                if (model.getCode() == 0) {
                    LawyerInfo.DataBean item = model.getData();
                    Bundle bundle = new Bundle();
                    // The chat userId comes from the lawyer's mobile number passed through
                    // DatasUtil.entryString, not from mLawyerId.
                    bundle.putString("userId", DatasUtil.entryString(item.getMobile()));// userId
                    bundle.putString("real_logo", item.getLawyerLogo());// 律师头像
                    bundle.putString("real_name", item.getRealName());// 律师名字
                    bundle.putBoolean("has_order_status", false);
                    startActivity(ChatActivity.class, bundle);

                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Every failure, whatever its cause, shows the same no-network message.
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

}
