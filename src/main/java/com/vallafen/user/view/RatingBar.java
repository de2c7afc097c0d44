/*
 * Lays out five star images in a row and swaps each one's drawable between full and empty. The
 * stars start out not clickable; setOnRatingChangeListener turns tapping on or off for all of them
 * at once, and a tap fills the stars up to the tapped one before reporting.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallafen.user.R;
import com.vallafen.user.view.dropdownmenu.util.UIUtil;

/**
 * A row of five stars. setStar fills the first stars; once a listener is set, tapping star n fills
 * n stars and reports n.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private OnRatingChangeListener mOnRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = UIUtil.dp(context, 20);
        int gap = UIUtil.dp(context, 4);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.views_rating_bar_star_empty);
            // Star i (from 0) stands for a rating of i + 1.
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(count);
                    // Reached only while the stars are clickable, which happens only after a
                    // non-null listener was set.
                    mOnRatingChangeListener.onRatingChange(count);
                }
            });
            // Must follow setOnClickListener, which makes the view clickable again; this keeps
            // stars inert until a listener is set.
            star.setClickable(false);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = gap;
            addView(star, params);
        }
    }

    /**
     * Fills the first count stars and empties the rest.
     */
    public void setStar(int count) {
        // A count of 0 or less empties every star, 5 or more fills all; setStar(3) fills indices 0
        // to 2.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count ? R.drawable.views_rating_bar_star_full : R.drawable.views_rating_bar_star_empty);
        }
    }

    /**
     * Makes the stars tappable.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
        for (int i = 0; i < STAR_COUNT; i++) {
            getChildAt(i).setClickable(onRatingChangeListener != null);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(int ratingCount);
    }
}
