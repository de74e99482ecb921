package com.evrira.views;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down to a time in the future with a tick every interval, like android.os.CountDownTimer:
 * onTick gets the milliseconds left, onFinish runs once at the end, cancel() stops it.
 */
public abstract class CountDownTimer {

    private final long millis_in_future;
    private final long countdown_interval;
    private long stop_time_in_future;
    private boolean cancelled = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            synchronized (CountDownTimer.this) {
                if (cancelled)
                    return;
                long millis_left = stop_time_in_future - SystemClock.elapsedRealtime();
                if (millis_left <= 0) {
                    onFinish();
                } else if (millis_left < countdown_interval) {
                    // Less than one interval left: no further tick, just wait for the end.
                    handler.postDelayed(this, millis_left);
                } else {
                    long tick_start = SystemClock.elapsedRealtime();
                    onTick(millis_left);
                    // The time onTick took is taken off the next delay.
                    long delay = tick_start + countdown_interval - SystemClock.elapsedRealtime();
                    while (delay < 0)
                        delay += countdown_interval;
                    handler.postDelayed(this, delay);
                }
            }
        }
    };

    public CountDownTimer(long millis_in_future, long countdown_interval) {
        this.millis_in_future = millis_in_future;
        this.countdown_interval = countdown_interval;
    }

    public abstract void onTick(long millis_until_finished);

    public abstract void onFinish();

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(ticker);
    }

    public final synchronized CountDownTimer start() {
        cancelled = false;
        handler.removeCallbacks(ticker);
        if (millis_in_future <= 0) {
            onFinish();
            return this;
        }
        stop_time_in_future = SystemClock.elapsedRealtime() + millis_in_future;
        handler.post(ticker);
        return this;
    }
}
