/*
 * Draws the ruling lines first, so the EditText paints its text over them. Text is pinned to the
 * top-left so the text rows line up with the lines.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.Gravity;

import com.vallafen.user.R;

/**
 * Multi-line EditText ruled like writing paper: a line under every text line, down to its bottom.
 */
public class LinesEditView extends AppCompatEditText {

    private final Paint mLinePaint = new Paint();

    public LinesEditView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LinesEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.TOP | Gravity.START);
        mLinePaint.setColor(getResources().getColor(R.color.views_line));
        mLinePaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        // Enough lines to fill the inner height when the text is short, or one per text line when
        // it is longer; 200px of inner height and a 40px line height give 5.
        int lines = Math.max(getLineCount(), (getHeight() - getPaddingTop() - getPaddingBottom()) / lineHeight);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight() + getScrollX();
        for (int i = 0; i < lines; i++) {
            // One pixel above each row's bottom, so the line stays inside that row.
            int y = getPaddingTop() + lineHeight * (i + 1) - 1;
            canvas.drawLine(left, y, right, y, mLinePaint);
        }
        super.onDraw(canvas);
    }
}
