package com.vallafen.user.view.lawyer_shop;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Gallery pager: narrower than its container (which does not clip children), so the neighbouring
 * pages show beside the current one. The container hands its touches to dispatchTouchEvent; a tap
 * on a neighbouring page makes that page the current one.
 */
public class ClipViewPager extends ViewPager {

    private float mDownRawX;
    private final int mTouchSlop;

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Screen coordinates: the events may come from the container, in its own coordinates.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownRawX = ev.getRawX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getRawX() - mDownRawX) < mTouchSlop
                && getAdapter() != null && getWidth() > 0) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            float center = location[0] + getWidth() / 2f;
            int offset = Math.round((ev.getRawX() - center) / (getWidth() + getPageMargin()));
            int target = getCurrentItem() + offset;
            if (offset != 0 && target >= 0 && target < getAdapter().getCount()) {
                setCurrentItem(target);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Page changes (setCurrentItem and settling after a swipe) take duration ms.
     */
    public void setSpeedScroller(int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            field.set(this, new FixedSpeedScroller(getContext(), (Interpolator) interpolator.get(null), duration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class FixedSpeedScroller extends Scroller {
        private final int mDuration;

        FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
}
