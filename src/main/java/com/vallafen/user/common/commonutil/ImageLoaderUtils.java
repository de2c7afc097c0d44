/*
 * Wraps Glide requests that load a URL or a drawable resource into an ImageView; each call starts
 * from Glide.with(context), so the request follows that context's lifecycle. The URL form caches
 * the source file on disk and fades in. The round form decodes a Bitmap and hands it to its own
 * target, which wraps it in a circular drawable.
 */
package com.vallafen.user.common.commonutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.vallafen.user.R;

/**
 * Loads pictures into ImageViews with Glide; a grey placeholder shows while loading and when the
 * load fails.
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        // DiskCacheStrategy.SOURCE keeps the downloaded original, so other sizes of the same URL
        // need no new download.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.image_loader_placeholder)
                .error(R.drawable.image_loader_placeholder)
                .crossFade()
                .into(imageView);
    }

    public static void display(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId)
                .placeholder(R.drawable.image_loader_placeholder)
                .into(imageView);
    }

    /**
     * Circle-cropped, for avatars.
     */
    public static void displayRound(Context context, final ImageView imageView, String url) {
        // asBitmap makes Glide deliver a Bitmap, which setResource below needs to build the
        // rounded drawable; centerCrop fills the area first so the circle has no empty bands.
        Glide.with(context).load(url).asBitmap()
                .centerCrop()
                .placeholder(R.drawable.image_loader_placeholder_round)
                .error(R.drawable.image_loader_placeholder_round)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circular = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circular.setCircular(true);
                        imageView.setImageDrawable(circular);
                    }
                });
    }
}
