/*
 * Lays out a row of tag TextViews that wraps onto new lines, with mSpacing between tags and
 * between lines. setTags replaces the children; onMeasure runs the wrapping rule to find the
 * needed size, and onLayout runs the same rule against the final width to place each tag. Both
 * passes must break lines the same way, or laid-out tags would not match the measured height.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.view.dropdownmenu.util.UIUtil;

import java.util.List;

/**
 * Tags laid out left to right, wrapping onto new lines. Tapping a tag reports its index in the
 * list given to setTags.
 */
public class TagCloudView extends ViewGroup {

    /**
     * Used both as the horizontal gap between tags and the vertical gap between lines.
     */
    private final int mSpacing;
    private OnTagClickListener mOnTagClickListener;

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = UIUtil.dp(context, 10);
    }

    /**
     * Drops every earlier tag; the list must be non-null, and an empty list leaves no tags.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        int hPadding = UIUtil.dp(getContext(), 12);
        int vPadding = UIUtil.dp(getContext(), 5);
        for (int i = 0; i < tags.size(); i++) {
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setTextColor(getResources().getColor(R.color.views_filter_text_normal));
            tag.setBackgroundResource(R.drawable.views_tag_cloud_tag_bg);
            tag.setPadding(hPadding, vPadding, hPadding, vPadding);
            tag.setSingleLine();
            // Captured per tag so the click reports the tag's index in the list passed in.
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit every tag goes on one line.
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The floor at 0 covers padding wider than the given size; AT_MOST keeps a tag wider
            // than a line from being measured wider than the line.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A tag that is first on its line never wraps, so an over-wide tag gets its own line
            // instead of an empty one. With maxWidth 300 and spacing 10, tags of 120 and 150 fit
            // (130 + 150 = 280), but a third of 40 starts a line since 290 + 40 > 300.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpacing;
            // x already includes the gap after this tag, so the gap is taken back out of the
            // width.
            widest = Math.max(widest, x - mSpacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // y is the top of the last line, so its height is added once more.
        int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Repeats onMeasure's wrapping, with x starting at the left padding and the right edge taken
     * from the final bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + width > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + width, y + child.getMeasuredHeight());
            x += width + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int position);
    }
}
