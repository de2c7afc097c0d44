package com.vallafen.user.common.commonutil;

import android.widget.Toast;

import com.vallafen.user.common.baseapp.BaseApplication;

/**
 * Short toasts shown with the application context, for code that has no activity at hand.
 */
public class ToastUitl {

    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(BaseApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
