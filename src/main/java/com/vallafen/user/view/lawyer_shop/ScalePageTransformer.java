package com.vallafen.user.view.lawyer_shop;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the current one: full size at the centre, MIN_SCALE one page away.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(Math.abs(position), 1f));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
