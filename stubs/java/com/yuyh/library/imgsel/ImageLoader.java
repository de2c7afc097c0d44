// Stand-in for ImageSelector (com.yuyh.library.imgsel): ImageLoader, how the picker draws an image file.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
