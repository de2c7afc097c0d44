/*
 * Builds one tab per page from the bound ViewPager's adapter and keeps their styling and the
 * sliding underline in step with paging. setViewPager hooks a page-change listener that writes
 * mCurrentPosition and mCurrentOffset. notifyDataSetChanged and updateTabs read mCurrentPosition
 * to pick the styled tab, and onDraw reads both fields to place the line. The style setters only
 * take effect on tabs that already exist, so calling them before setViewPager just stores values
 * for the first build.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseFragmentAdapter;

/**
 * A row of tabs, one per page title of the bound ViewPager, with a line under the selected one.
 * A tab whose BaseFragmentAdapter badge count is above 0 shows the count in a bubble. Tabs share
 * the width when they fit and scroll when they don't.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The scroll view's only child; its children are the tabs, in page order, so a child index
     * equals a page index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;

    private ViewPager mPager;
    private int mCurrentPosition;
    /**
     * Fraction (0 to 1) of the way from mCurrentPosition's tab towards the next one, as reported
     * by the pager while dragging.
     */
    private float mCurrentOffset;
    private int mTabPadding;
    private int mTextSize = 14;
    private int mSelectTextSize = 15;
    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.NORMAL;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // When the tabs' natural widths add up to less than the strip, fillViewport stretches the
        // container to the strip's width so the weight-1 tabs share it; otherwise they keep their
        // widths and scroll.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the underline would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        mTabPadding = dp(12);
        mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.base_tab_selected));
    }

    /**
     * The cast truncates, e.g. 2 dp at density 1.75 is 3.5 px and becomes 3.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** dp on each side of a tab's title. */
    public void setTabPaddingLeftRight(int padding) {
        mTabPadding = dp(padding);
        updateTabs();
    }

    /** sp, unselected tabs. */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        updateTabs();
    }

    /** sp, the selected tab. */
    public void setSelectTextSize(int textSize) {
        mSelectTextSize = textSize;
        updateTabs();
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
        updateTabs();
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        mCurrentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only the underline moves during a drag; tab styling waits for onPageSelected.
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                mCurrentOffset = 0;
                // Restyles so the new page's tab takes the selected size and colour.
                updateTabs();
                View tab = mTabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centres the tab: left 300, width 100 in a 400-wide strip scrolls to 300 -
                    // 150 = 150; HorizontalScrollView clamps values below 0.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
        // The pager's adapter must already be set, or this returns without building any tabs.
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's titles and badge counts.
     */
    public void notifyDataSetChanged() {
        if (mPager == null || mPager.getAdapter() == null) {
            return;
        }
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The inflated layout must be a FrameLayout holding TextViews pager_tab_title and
            // pager_tab_badge, which updateTabs also looks up.
            FrameLayout tab = (FrameLayout) inflate(getContext(), R.layout.pager_sliding_tab, null);
            ((TextView) tab.findViewById(R.id.pager_tab_title)).setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection styling then arrives through onPageSelected rather than here.
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    private void updateTabs() {
        // Only a BaseFragmentAdapter supplies badge counts; any other adapter gives -1 for every
        // tab, which hides all badges.
        BaseFragmentAdapter badges = mPager != null && mPager.getAdapter() instanceof BaseFragmentAdapter
                ? (BaseFragmentAdapter) mPager.getAdapter() : null;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            TextView title = (TextView) tab.findViewById(R.id.pager_tab_title);
            boolean selected = i == mCurrentPosition;
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mSelectTextSize : mTextSize);
            title.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.base_tab_selected : R.color.base_tab_text));
            title.setTypeface(mTypeface, mTypefaceStyle);
            TextView badge = (TextView) tab.findViewById(R.id.pager_tab_badge);
            int count = badges == null ? -1 : badges.getIcon(i);
            // Counts of 0 or below hide the bubble; the text is still written either way.
            badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            badge.setText(String.valueOf(count));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No tab at the current position, e.g. before any tabs are built, means no underline.
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // Interpolates between the two tabs: current 0–100, next 100–220, offset 0.25 gives a line
        // from 25 to 130.
        if (mCurrentOffset > 0f && next != null) {
            left = left + mCurrentOffset * (next.getLeft() - left);
            right = right + mCurrentOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // The line sits along the strip's bottom edge, mIndicatorHeight tall.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }
}
