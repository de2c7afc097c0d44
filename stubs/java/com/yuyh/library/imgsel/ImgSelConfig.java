// Stand-in for ImageSelector (com.yuyh.library.imgsel): ImgSelConfig and its Builder, the picker's settings.
package com.yuyh.library.imgsel;

import java.io.Serializable;

public class ImgSelConfig implements Serializable {

    public final ImageLoader loader;
    public final boolean multiSelect;
    public final int titleBgColor;
    public final int statusBarColor;
    public final int backResId;
    public final String title;
    public final int maxNum;

    private ImgSelConfig(Builder builder) {
        this.loader = builder.loader;
        this.multiSelect = builder.multiSelect;
        this.titleBgColor = builder.titleBgColor;
        this.statusBarColor = builder.statusBarColor;
        this.backResId = builder.backResId;
        this.title = builder.title;
        this.maxNum = builder.maxNum;
    }

    public static class Builder implements Serializable {
        private ImageLoader loader;
        private boolean multiSelect = true;
        private int titleBgColor = 0xFF3F51B5;
        private int statusBarColor = 0xFF303F9F;
        private int backResId = -1;
        private String title = "Images";
        private int maxNum = 9;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder backResId(int backResId) {
            this.backResId = backResId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * The flag is dropped, so no camera cell ever appears; in the library a true value adds
         * one to the image grid.
         */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
