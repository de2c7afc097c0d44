/*
 * Shows a fixed alert saying the login state is invalid. Its single button opens the login screen
 * from the given activity and then dismisses the dialog.
 */
package com.vallafen.user.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.NormalAlertDialog;

public class DialogUtil {
    /***
     * 初始化一个普通dialog，提示登录状态异常并跳转到登录页
     */
    public static void initNormalDialog(final Activity activity){
        // Touching outside does not close the dialog, so the confirm button is the only way out,
        // and it always leads to login.
        new NormalAlertDialog.Builder(activity)
                .setHeight(0.23f) //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("登录状态异常，请重新登录")
                .setContentTextColor(R.color.colorPrimaryDark)
                .setSingleMode(true)
                .setSingleButtonTextColor(R.color.colorAccent)
                .setSingleButtonText("确定")
                .setCanceledOnTouchOutside(false)
                .setSingleListener(new DialogInterface.OnSingleClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickSingleButton(NormalAlertDialog dialog, View view) {
                        // The activity parameter is final so this listener can use it to start
                        // NewLoginActivity. The current activity is left running, not finished.
                        Intent intent = new Intent();
                        intent.setClass(activity, NewLoginActivity.class);
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                }).build().show();
    }
}
