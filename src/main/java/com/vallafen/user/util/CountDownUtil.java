package com.vallafen.user.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts a span down once a second on a timer thread, reporting the time left split into days,
 * hours (0-23), minutes and seconds; the last report is all zeros.
 */
public class CountDownUtil {

    private Timer mTimer;

    public void startCountDown(final long millis, final CountDownListener listener) {
        cancleCountDown();
        final long end = System.currentTimeMillis() + millis;
        final Timer timer = mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    timer.cancel();
                    listener.onCountDown(0, 0, 0, 0);
                    return;
                }
                long seconds = (left + 999) / 1000;
                listener.onCountDown(seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
            }
        }, 0, 1000);
    }

    public void cancleCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface CountDownListener {
        void onCountDown(long day, long hour, long min, long second);
    }
}
