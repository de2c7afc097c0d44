/*
 * Static shortcuts that fetch drawables, colours and strings by resource id through the
 * application context from BaseApplication, so callers need no Context of their own.
 */
package com.vallafen.user.common.commonutil;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.vallafen.user.common.baseapp.BaseApplication;

public class RescourseUtils {
    public static Drawable getDrawble(@DrawableRes int resImgId) {
        return ContextCompat.getDrawable(BaseApplication.getAppContext(), resImgId);
    }

    public static int getColor(@ColorRes int res) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), res);
    }

    public static String getString(@StringRes int res) {
        // The string is resolved for the current configuration, such as the device locale.
        return BaseApplication.getAppContext().getResources().getString(res);
    }

}
