/*
 * Converts dp to whole pixels with the context's density, rounding to the nearest.
 */
package com.vallafen.user.common.commonutil;

import android.content.Context;

public class SizeUtils {

    public static int dp2px(float dpValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
