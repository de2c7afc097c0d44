/*
 * Builds a provider authority by appending ".provider" to the app's package name.
 */
package com.yuyh.library.imgsel.utils;

import android.content.Context;

public class ProviderUtil {
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
