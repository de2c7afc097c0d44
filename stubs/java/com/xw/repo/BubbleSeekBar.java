// Stand-in for BubbleSeekBar 3.x (com.xw.repo): a horizontal slider between app:bsb_min and app:bsb_max (defaults
// 0 and 100, start at app:bsb_progress) whose thumb shows the value in a bubble while dragged. It reports
// onProgressChanged while the value changes under the finger, then getProgressOnActionUp and getProgressOnFinally
// when the finger lifts.
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.vallafen.user.R;

public class BubbleSeekBar extends View {

    private final float min;
    private final float max;
    private float progress;
    private boolean dragging;
    private OnProgressChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, float progressFloat);

        void getProgressOnActionUp(int progress, float progressFloat);

        void getProgressOnFinally(int progress, float progressFloat);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only bsb_min, bsb_max and bsb_progress are read. The library's other bsb_ attributes,
        // such as track, thumb and bubble colors or section marks, are ignored, and the bar is
        // always drawn in the fixed gray and orange below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar);
        min = a.getFloat(R.styleable.BubbleSeekBar_bsb_min, 0f);
        max = a.getFloat(R.styleable.BubbleSeekBar_bsb_max, 100f);
        progress = Math.max(min, Math.min(max, a.getFloat(R.styleable.BubbleSeekBar_bsb_progress, min)));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(12));
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) dp(48) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + dp(12);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - dp(12);
    }

    private float thumbX() {
        return trackLeft() + (trackRight() - trackLeft()) * (progress - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - dp(12);
        float x = thumbX();
        paint.setStrokeWidth(dp(2));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(x, y, trackRight(), y, paint);
        paint.setColor(0xFFFF6D00);
        canvas.drawLine(trackLeft(), y, x, y, paint);
        canvas.drawCircle(x, y, dp(dragging ? 10 : 8), paint);
        if (dragging) {
            float bubbleY = y - dp(24);
            canvas.drawCircle(x, bubbleY, dp(12), paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(Math.round(progress)), x, bubbleY + dp(4), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                invalidate();
                if (listener != null) {
                    listener.getProgressOnActionUp(Math.round(progress), progress);
                    listener.getProgressOnFinally(Math.round(progress), progress);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        float left = trackLeft();
        float right = trackRight();
        float clamped = Math.max(left, Math.min(right, x));
        float value = right > left ? min + (max - min) * (clamped - left) / (right - left) : min;
        // Whole values only: the bubble and the listener show integers.
        value = Math.round(value);
        invalidate();
        if (value != progress) {
            progress = value;
            if (listener != null) {
                listener.onProgressChanged(Math.round(progress), progress);
            }
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
