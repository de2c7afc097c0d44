// Stands in for UMeng share SDK 6.x com.umeng.socialize.utils.Log: the SDK's logger, here android.util.Log.
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
