// Stands in for com.hyphenate.util.EasyUtils of the Easemob IM SDK 3.x (not served here).
package com.hyphenate.util;

import android.app.Activity;
import android.content.Context;

public class EasyUtils {
    /** True when the given activity is the only one in its task (it is the task's root while on top). */
    public static boolean isSingleActivity(Context context) {
        return context instanceof Activity && ((Activity) context).isTaskRoot();
    }
}
