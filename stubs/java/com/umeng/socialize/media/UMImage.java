// Stands in for UMeng share SDK 6.x com.umeng.socialize.media.UMImage: a share thumbnail, from a drawable or a URL.
// No platform receives it here, so nothing of it is kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public CompressStyle compressStyle;
    public Bitmap.CompressFormat compressFormat;

    public UMImage(Context context, int drawableRes) {
    }

    public UMImage(Context context, String url) {
    }

    public enum CompressStyle { SCALE, QUALITY }
}
