/*
 * Draws mMax numbered circles spaced evenly across the width, joined by lines, with titles below.
 * setProgress stores the data and asks for a new layout and a redraw. onMeasure fits the height to
 * the circle plus one or two text rows, and onDraw paints each step in turn.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.vallafen.user.R;

/**
 * Step indicator: numbered circles joined by a line, each step's title under it (and its subtitle,
 * if given, under that). Steps up to the current one are drawn in the accent colour.
 */
public class FlowViewHorizontal extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mLineWidth;
    private final float mTitleSize;
    private final float mGap;
    private final int mDoneColor;
    private final int mTodoColor;

    private int mProgress;
    private int mMax;
    private String[] mTitles;
    private String[] mSubTitles;

    public FlowViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = dp(9);
        mLineWidth = dp(2);
        mGap = dp(6);
        mTitleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mDoneColor = getResources().getColor(R.color.views_filter_text_checked);
        mTodoColor = getResources().getColor(R.color.views_hint_text);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Steps 1..progress of max are done. titles and subTitles (may be null) label the steps in
     * order.
     */
    public void setProgress(int progress, int max, String[] titles, String[] subTitles) {
        mProgress = progress;
        mMax = max;
        mTitles = titles;
        mSubTitles = subTitles;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textLine = mTitleSize + mGap;
        // Padding, plus the circle's diameter, plus one text row per label line (two when
        // subtitles are set), plus a bottom gap. For example, radius 9dp, 12sp titles, a 6dp gap
        // and no subtitles give 18 + 18 + 6 = 42dp plus padding, where 1sp equals 1dp.
        float height = getPaddingTop() + 2 * mRadius + textLine * (mSubTitles == null ? 1 : 2) + mGap + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no steps there is nothing to draw, and this also keeps the division below off zero.
        if (mMax <= 0) {
            return;
        }
        float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mMax;
        float cy = getPaddingTop() + mRadius;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mMax; i++) {
            // Each step gets an equal slot with its circle at the slot's centre: 300px wide, no
            // padding and 3 steps give centres at 50, 150 and 250.
            float cx = getPaddingLeft() + step * (i + 0.5f);
            // progress counts finished steps, so 0-based index i is done when i < progress; with
            // progress 2, the first two steps get the done colour.
            int color = i < mProgress ? mDoneColor : mTodoColor;
            if (i > 0) {
                mPaint.setColor(color);
                mPaint.setStrokeWidth(mLineWidth);
                canvas.drawLine(cx - step + mRadius, cy, cx - mRadius, cy, mPaint);
            }
            mPaint.setColor(color);
            canvas.drawCircle(cx, cy, mRadius, mPaint);
            mPaint.setColor(0xFFFFFFFF);
            mPaint.setTextSize(mRadius);
            // Shifting the baseline by half of ascent plus descent centres the digit vertically on
            // cy.
            canvas.drawText(String.valueOf(i + 1), cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);

            mPaint.setTextSize(mTitleSize);
            mPaint.setColor(color);
            float y = cy + mRadius + mGap + mTitleSize;
            if (mTitles != null && i < mTitles.length) {
                canvas.drawText(mTitles[i], cx, y, mPaint);
            }
            if (mSubTitles != null && i < mSubTitles.length) {
                canvas.drawText(mSubTitles[i], cx, y + mTitleSize + mGap, mPaint);
            }
        }
    }
}
