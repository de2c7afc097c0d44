package com.vallafen.user.jobs;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Taps as a finger would, for the lists whose rows and row buttons listen through the RecyclerView's touch listener. */
final class Tap {
    private Tap() {
    }

    /** Taps the centre of the view (a row of the list or a view inside it). */
    static void on(RecyclerView list, View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        list.offsetDescendantRectToMyCoords(view, rect);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
    }

    /** Taps a view of the latest popup window (the pay sheet). */
    static void inPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    static View popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }
}
