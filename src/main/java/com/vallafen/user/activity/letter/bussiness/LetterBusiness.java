/*
 * Static helpers for letter screens that hold no state of their own. showRatingDialog shows a
 * rating dialog and reports a confirmed rating to an IDialogCallback. requestLaywerChat fetches a
 * lawyer by id and opens ChatActivity from the given activity. It follows the same flow as
 * BaseLetterDetailActivity.requestLaywerChat but takes the id and activity as arguments.
 * sendCallRequestData dials a number directly, but only when CALL_PHONE is already granted.
 */
package com.vallafen.user.activity.letter.bussiness;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.RescourseUtils;
import com.vallafen.user.dialog.RatingDialog;
import com.vallafen.user.easechat.ChatActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;

import okhttp3.Call;
import okhttp3.Response;

public class LetterBusiness {

    //评价dialog
    public static void showRatingDialog(final Activity activity, final IDialogCallback callback) {
        // Declared final so the click listener below can dismiss the same instance.
        final RatingDialog dialog = new RatingDialog(activity);
        dialog.setOnRatingformClickListener(new RatingDialog.OnRatingformClick() {
            @Override
            public void onRatingClick(int id) {
                switch (id) {
                    // The cancel icon closes the dialog without notifying the callback.
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;

                    case R.id.release_tv://确认评价
                        // The dialog is dismissed before onSure, yet the same instance is still
                        // passed on so the callback can read what was entered. A null callback
                        // simply skips notification.
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onSure(dialog);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 初始化聊天数据信息
     */
    public static void requestLaywerChat(int lawyerId, final BaseActivity activity) {
        Request request = new Request();
        request.put("lawyerId", lawyerId);
        request.setUrl("https://api.example/api/getLawyerInfo.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerInfo model = GsonTools.changeGsonToBean(s, LawyerInfo.class);
                // A code of 0 means success. Any other code does nothing.
                if (model.getCode() == 0) {
                    LawyerInfo.DataBean item = model.getData();
                    Bundle bundle = new Bundle();
                    // The chat userId is the lawyer's mobile number passed through
                    // DatasUtil.entryString.
                    bundle.putString("userId", DatasUtil.entryString(item.getMobile()));// userId
                    bundle.putString("real_logo", item.getLawyerLogo());// 律师头像
                    bundle.putString("real_name", item.getRealName());// 律师名字
                    bundle.putBoolean("has_order_status", false);
                    activity.startActivity(ChatActivity.class, bundle);

                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                activity.showShortToast(RescourseUtils.getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 打电话
     */
    public static void sendCallRequestData(String phoneNo, Activity activity) {
        // ACTION_CALL places the call without showing the dialer, and phoneNo is appended
        // unchanged to the tel: URI.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
        // This method never requests the permission. If CALL_PHONE is missing it returns without
        // calling and without any feedback, so callers must obtain the permission first.
        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(intent);
        }
    }
}
